/**
 * Music classes should be used only with JPanels contained in this package
 * themself.
 */
public class MusicPattern {
	/**
	 * Segment lengths in ticks, in the order low, rise, high, fall, pause.
	 */
	private int[] pattern;
	private int totalLength;
	private int[] patternTiming = new int[5];
	private long begin; // begin time in ticks
	private long stop; // begin time + total time in ticks
	private int repeat; // number of repetitions

	/**
	 * Create a pattern from a 5 elements array and a number of repetitions.
	 * 
	 * @param pattern
	 *            array of 5 elements to create the musical pattern
	 * @param repeat
	 *            number of repetition
	 * @param begin
	 *            begin time of the pattern in ticks
	 */
	public MusicPattern(int[] pattern, int repeat, long begin) {
		if (pattern.length != 5)
			throw new InvalidPatternException();
		this.pattern = pattern;
		// Length of one repetition, e.g. {10, 5, 20, 5, 10} gives 50 ticks.
		this.totalLength = pattern[0] + pattern[1] + pattern[2] + pattern[3] + pattern[4];
		patternTiming[0] = pattern[0];
		// Running sums of the segments, e.g. {10, 15, 35, 40, 50}; the last entry equals
		// totalLength.
		for (int c = 1; c < 5; c++)
			patternTiming[c] = patternTiming[c - 1] + pattern[c];
		this.begin = begin;
		// One past the last tick, e.g. repeat 3 and begin 100 give stop 250.
		this.stop = repeat * totalLength + begin;
		this.repeat = repeat;
	}

	/**
	 * @return pattern int array used to create the Music
	 */
	public int[] getPattern() {
		return pattern;
	}

	/**
	 * @return patternTiming a vector of cumulative times giving when each
	 *         statement of the pattern ends (0 => low, 1 => rise, 2 => high,
	 *         3 => fall, 4 => pause)
	 */
	public int[] getPatternTiming() {
		return patternTiming;
	}

	/**
	 * @return stop time of the pattern in ticks
	 */
	public long getStop() {
		return stop;
	}

	/**
	 * @return begin time of the pattern in ticks
	 */
	public long getBegin() {
		return begin;
	}

	/**
	 * @return number of repetitions
	 */
	public int getRepeat() {
		return repeat;
	}

	/**
	 * @return time of one pattern step in ticks
	 */
	public int getTotalLength() {
		return totalLength;
	}

	/**
	 * Compute the pattern at a given time.
	 * 
	 * @param tick
	 *            time in ticks at which the pattern wants to be known
	 * @return pattern value at a given time (0.0-1.0)
	 */
	public double render(long tick) {
		// Both ends are exclusive. A zero totalLength makes stop equal begin, so it returns here
		// before the modulo below.
		if (tick <= begin)
			return 0.0;
		if (tick >= stop)
			return 0.0;

		int tickMod = (int) ((tick - begin) % totalLength);
		if (tickMod < patternTiming[0]) {
			return 0.0;
		} else if (tickMod < patternTiming[1]) {
			// This branch is reached only when patternTiming[1] is greater than patternTiming[0],
			// so pattern[1] is positive here. The value climbs from 0 toward 1.
			return (double) (tickMod - patternTiming[0]) / pattern[1];
		} else if (tickMod < patternTiming[2]) {
			return 1.0;
		} else if (tickMod < patternTiming[3]) {
			return 1.0 - (double) (tickMod - patternTiming[2]) / pattern[3];
		}
		// Pause segment, and any tick past the last running sum.
		return 0.0;
	}

}
