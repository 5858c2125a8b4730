/*
 * Draws each row of a JList of Music on one reused panel: a one-line label with the row index,
 * volume, path name and effect duration, tinted when the row is selected, above a PatternJPanel
 * built against the shared TimeLineJPanel. Every call rebuilds the panel's children. The public
 * patterns list keeps the latest PatternJPanel made for each row index.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Renderer for music JLists
 */
public class MusicRenderer extends JPanel implements ListCellRenderer<Music> {

	private static final long serialVersionUID = 1L;

	// default background to simulate selection
	private final static Color DEFAULT_BACKGROUND = new JPanel().getBackground();
	/**
	 * Same font name and size as a default JLabel, but forced to the plain style.
	 */
	private final static Font defaultFont = new Font(new JLabel().getFont().getName(), Font.PLAIN, new JLabel().getFont()
			.getSize());

	private TimeLineJPanel timeLine;
	private int infoPadding = 0;

	// used to change selected notes if an Interface add or remove notes
	public ArrayList<PatternJPanel> patterns;

	public MusicRenderer(TimeLineJPanel timeLine) {
		this.timeLine = timeLine;
		patterns = new ArrayList<PatternJPanel>();
	}

	/**
	 * Set a padding for rendered info.
	 * 
	 * @param infoPadding
	 *            padding
	 */
	public void setInfoPadding(int infoPadding) {
		this.infoPadding = infoPadding;
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends Music> list, Music music, int index,
			boolean isSelected, boolean cellHasFocus) {
		// The same panel is returned for every row, so the previous row's children must be dropped
		// before this one is built; a null value leaves the panel empty.
		this.removeAll();

		if (music == null)
			return this;

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.LINE_AXIS));

		// The rigid area set by setInfoPadding shifts the label right by infoPadding pixels, zero
		// by default.
		infoPanel.add(Box.createRigidArea(new Dimension(infoPadding, 0)));
		JLabel infoLabel = new JLabel("Pattern " + String.valueOf(index) + " : " + "(vol : "
				+ String.valueOf(music.getVolume()) + ", " + "effect : "
				+ MusicPath.pathNames[music.getMusicPath().getAnimation()] + ", " + "effect duration : "
				+ Util.tickToText(music.getMusicPath().getEffectDuration()) + ")");
		infoLabel.setFont(defaultFont);
		infoPanel.add(infoLabel);
		infoPanel.add(Box.createHorizontalGlue());

		if (isSelected)
			infoPanel.setBackground(Color.LIGHT_GRAY);
		else
			infoPanel.setBackground(DEFAULT_BACKGROUND);
		add(infoPanel);

		PatternJPanel pattern = new PatternJPanel(music, timeLine);
		// Replaces the entry at index when one exists; otherwise appends, which puts it at
		// position index only when rows are first rendered in ascending order.
		if (patterns.size() > index)
			patterns.set(index, pattern);
		else
			patterns.add(pattern);
		add(pattern);

		return this;
	}

}
