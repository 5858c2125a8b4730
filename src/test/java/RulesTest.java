/*
 * Unit tests, with no window, for the rules the program rests on. They cover time texts and ticks,
 * the delay each path gives a light by its place, a pattern's phase over its cycles, and a list's
 * sum of patterns capped at 1.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rules that the program rests on: time texts, path delays, pattern phases and
 * the sum of a list's patterns.
 */
public class RulesTest {

	@Test
	public void timeTextsConvertToTicksAndBack() {
		// 01:15.250 is 75 s and 250 ms, so 75250 ticks. In "0:1.5" the fraction counts whole
		// milliseconds, not tenths, so it gives 1005. Text that doesn't parse, and the empty text,
		// both give 0.
		assertEquals(75250, Util.textToTick("01:15.250"));
		assertEquals(1005, Util.textToTick("0:1.5"));
		assertEquals(2300, Util.textToTick("2.300"));
		assertEquals(42, Util.textToTick("42"));
		assertEquals(0, Util.textToTick("a:b"));
		assertEquals(0, Util.textToTick(""));
		// Formatting pads minutes and seconds to two digits and milliseconds to three, and
		// formatTime parses the text and then formats it.
		assertEquals("01:15.250", Util.tickToText(75250));
		assertEquals("00:01.005", Util.formatTime("0:1.5"));
	}

	@Test
	public void pathsDelayEachLightAlongTheirWay() {
		// Four corners of the unit square and its center. VERTICAL_DOWN gives 0 at y 0 and -1000
		// at y 1, so y grows downward and the delay is minus the duration times the light's
		// progress along the path.
		double[][] corners = { { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 }, { 0.5, 0.5 } };
		int[][] delays = {
				{ 0, 0, -1000, -1000, -500 }, // VERTICAL_DOWN
				{ -1000, -1000, 0, 0, -500 }, // VERTICAL_UP
				{ -1000, 0, -1000, 0, -500 }, // HORIZONTAL_TO_LEFT
				{ 0, -1000, 0, -1000, -500 }, // HORIZONTAL_TO_RIGHT
				{ -500, 0, -1000, -500, -500 }, // DIAGONAL_TOP_RIGHT_DOWN_LEFT
				{ -500, -1000, 0, -500, -500 }, // DIAGONAL_DOWN_LEFT_TOP_RIGHT
				{ 0, -500, -500, -1000, -500 }, // DIAGONAL_TOP_LEFT_DOWN_RIGHT
				{ -1000, -500, -500, 0, -500 }, // DIAGONAL_DOWN_RIGHT_TOP_LEFT
				{ -1000, -1000, -1000, -1000, 0 }, // CENTER_OUT
				{ 0, 0, 0, 0, -1000 }, // CENTER_IN
				{ 0, 0, 0, 0, 0 }, // ALL
		};
		// Rows follow the animation constants in order, and each path's name serves as the
		// assertion message.
		for (int animation = 0; animation < delays.length; animation++)
			assertArrayEquals(MusicPath.pathNames[animation], delays[animation],
					new MusicPath(animation, 1000, corners).calculateTickDelais());
	}

	@Test
	public void patternCountsItsCyclesFromItsBegin() {
		// low 200, rise 300, high 500, fall 300, low 200, three times from 00:00.500
		MusicPattern pattern = new MusicPattern(new int[] { 200, 300, 500, 300, 200 }, 3, 500);
		// A cycle lasts 1500 ms. At 850, 350 ms in, 150 ms of the 300 ms rise have passed, giving
		// 0.5. At 1250, 750 ms in, the light is high. 5000 is begin plus three cycles, where it
		// stops.
		assertEquals(0.0, pattern.render(500), 1e-9);
		assertEquals(0.0, pattern.render(600), 1e-9); // first low
		assertEquals(0.5, pattern.render(850), 1e-9); // rise
		assertEquals(1.0, pattern.render(1250), 1e-9); // high
		assertEquals(0.5, pattern.render(1650), 1e-9); // fall
		assertEquals(1.0, pattern.render(500 + 1500 * 2 + 700), 1e-9); // third cycle
		assertEquals(0.0, pattern.render(5000), 1e-9); // stop

		Music music = new Music(pattern, new MusicPath(MusicPath.VERTICAL_DOWN, 1000), 0.8);
		// The first light is on the top row, which has no delay, so it gives the high value times
		// the 0.8 volume.
		assertEquals(0.8, music.render(1250)[0], 1e-9); // top row, no delay
	}

	@Test
	public void listSumsItsPatternsBoundedToOne() {
		MusicList list = new MusicList(null);
		// An empty list renders null, not an array of zeros.
		assertNull(list.render(0));
		MusicPattern high = new MusicPattern(new int[] { 0, 0, 1000, 0, 0 }, 1, 0);
		list.addMusic(new Music(high, new MusicPath(MusicPath.ALL, 0), 0.4));
		list.addMusic(new Music(high, new MusicPath(MusicPath.ALL, 0), 0.3));
		// 0.4 + 0.3 = 0.7. Adding 0.5 would make 1.2, which is capped at 1.0; index 108 is the
		// last of the 109 lights.
		assertEquals(0.7, list.render(500)[0], 1e-9);
		list.addMusic(new Music(high, new MusicPath(MusicPath.ALL, 0), 0.5));
		assertEquals(1.0, list.render(500)[108], 1e-9);
	}

}
