/*
 * Paints one Music's pattern as a trapezoid wave along the timeline, one trapezoid per repetition,
 * over a white band from the pattern's begin to its stop. Tick values become pixels through
 * Util.transformZoom with the timeline's current zoom. The stop pixel is cached in end and used as
 * the preferred width, so refreshPreferedSize must be called after the zoom changes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Music classes should be used only with JPanels contained in this package
 * themself.
 */
public class PatternJPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final static int HEIGHT = 50;
	private final static int PADDING = 2;
	public final static int ZOOM_MULTIPLIER = 10;
	/**
	 * One single-space label line taller than the drawn wave.
	 */
	public final static int PATTERN_HEIGHT = HEIGHT + new JLabel(" ").getPreferredSize().height;

	private Music music;
	private TimeLineJPanel timeLine;
	private int end; // end of the pattern including repetitions, in pixels

	public PatternJPanel(Music music, TimeLineJPanel timeLine) {
		this.music = music;
		this.timeLine = timeLine;
		end = Util.transformZoom(music.getMusicPattern().getStop(), timeLine.getZoomLevel());
		setPreferredSize(new Dimension(end, HEIGHT));
	}

	/**
	 * Recompute pattern end time
	 */
	public void refreshPreferedSize() {
		end = Util.transformZoom(music.getMusicPattern().getStop(), timeLine.getZoomLevel());
		setPreferredSize(new Dimension(end, HEIGHT));
	}

	/**
	 * @return end time of the pattern
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * @return music used to generate the panel
	 */
	public Music getMusic() {
		return music;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.WHITE);
		int begin = Util.transformZoom(music.getMusicPattern().getBegin(), timeLine.getZoomLevel());
		g.fillRect(begin, 0, end - begin, HEIGHT);

		MusicPattern pattern = music.getMusicPattern();
		g.setColor(Color.BLACK);
		// Each repetition starts totalLength ticks after the previous one; y = HEIGHT - PADDING is
		// the low level and y = PADDING the high level, since y grows downward. With phases 10, 5,
		// 20, 5 and 10, patternTiming is 10, 15, 35, 40 and 50, so the second repetition's rise
		// runs from tick 60 to 65 after begin.
		for (int i = 0; i < pattern.getRepeat(); i++) {
			int repeatAddition = Util.transformZoom(pattern.getTotalLength() * i, timeLine.getZoomLevel()) + begin;
			g.drawLine(repeatAddition, HEIGHT - PADDING, repeatAddition
					+ Util.transformZoom(pattern.getPatternTiming()[0], timeLine.getZoomLevel()), HEIGHT - PADDING);
			g.drawLine(repeatAddition + Util.transformZoom(pattern.getPatternTiming()[0], timeLine.getZoomLevel()),
					HEIGHT - PADDING, repeatAddition + Util.transformZoom(pattern.getPatternTiming()[1], timeLine.getZoomLevel()),
					PADDING);
			
			g.drawLine(repeatAddition + Util.transformZoom(pattern.getPatternTiming()[1], timeLine.getZoomLevel()),
					PADDING, repeatAddition + Util.transformZoom(pattern.getPatternTiming()[2], timeLine.getZoomLevel()),
					PADDING);
			g.drawLine(repeatAddition + Util.transformZoom(pattern.getPatternTiming()[2], timeLine.getZoomLevel()),
					PADDING, repeatAddition + Util.transformZoom(pattern.getPatternTiming()[3], timeLine.getZoomLevel()),
					HEIGHT - PADDING);
			g.drawLine(repeatAddition + Util.transformZoom(pattern.getPatternTiming()[3], timeLine.getZoomLevel()),
					HEIGHT - PADDING, repeatAddition + Util.transformZoom(pattern.getPatternTiming()[4], timeLine.getZoomLevel()),
					HEIGHT - PADDING);

		}

	}
}
