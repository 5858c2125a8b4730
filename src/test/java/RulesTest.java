import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rules that the jobs rest on: time texts, path delays, pattern phases and
 * the sum of a list's patterns.
 */
public class RulesTest {

	@Test
	public void timeTextsConvertToTicksAndBack() {
		assertEquals(75250, Util.textToTick("01:15.250"));
		assertEquals(1005, Util.textToTick("0:1.5"));
		assertEquals(2300, Util.textToTick("2.300"));
		assertEquals(42, Util.textToTick("42"));
		assertEquals(0, Util.textToTick("a:b"));
		assertEquals(0, Util.textToTick(""));
		assertEquals("01:15.250", Util.tickToText(75250));
		assertEquals("00:01.005", Util.formatTime("0:1.5"));
	}

	@Test
	public void pathsDelayEachLightAlongTheirWay() {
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
		for (int animation = 0; animation < delays.length; animation++)
			assertArrayEquals(MusicPath.pathNames[animation], delays[animation],
					new MusicPath(animation, 1000, corners).calculateTickDelais());
	}

	@Test
	public void listSumsItsPatternsBoundedToOne() {
		MusicList list = new MusicList(null);
		assertNull(list.render(0));
		MusicPattern high = new MusicPattern(new int[] { 0, 0, 1000, 0, 0 }, 1, 0);
		list.addMusic(new Music(high, new MusicPath(MusicPath.ALL, 0), 0.4));
		list.addMusic(new Music(high, new MusicPath(MusicPath.ALL, 0), 0.3));
		assertEquals(0.7, list.render(500)[0], 1e-9);
		list.addMusic(new Music(high, new MusicPath(MusicPath.ALL, 0), 0.5));
		assertEquals(1.0, list.render(500)[108], 1e-9);
	}

}
