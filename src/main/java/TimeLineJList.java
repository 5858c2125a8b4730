import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Music classes should be used only in this package.
 */
public class TimeLineJList extends JList<Music> {

	private static final long serialVersionUID = 1L;

	private final static int MARK_WIDTH = 2;
	private Interface interf;

	public TimeLineJList(ListModel<Music> dataModel, Interface interf) {
		super(dataModel);
		this.interf = interf;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		g.setColor(Color.BLACK);
		// draw a vertical mark at the current tick
		int maxHeight = getPreferredSize().height;
		// Uses the same tick-to-pixel transform as the pattern panels, so the mark lines up with
		// them.
		int mark = Util.transformZoom(interf.tick, interf.timeLinePanel.getZoomLevel());
		// Drawn after super.paintComponent so it sits on top of the cells.
		g.fillRect(mark, 0, MARK_WIDTH, maxHeight);
	}

}
