/*
 * Builds a timeline panel with a header row and a scroll pane. The header row holds an editable
 * time field and a total-length label, and the scroll pane holds a time slider above a list of
 * tracks drawn by a MusicRenderer. The list model is rebuilt from interf.musicList, and the slider
 * and list are sized to the widest rendered pattern at the current zoom. A time typed in the field
 * or chosen on the slider is written to interf.tick, then interf.computeTick is called. The
 * constructor creates interf.timeSlider and interf.timeLineList, so it must run before any other
 * method, since they all use these.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Contient les musiques et un slider graphique pour le temps.
 */
public class TimeLineJPanel extends JPanel implements MouseWheelListener, FocusListener, ActionListener, ChangeListener, AdjustmentListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Reuses the default JLabel font family, in bold at size 14.
	 */
	private static final Font titleFont = new Font(new JLabel().getFont().getName(), Font.BOLD, 14);
	private static final int SCROLL_SPEED_HORIZONTAL = 30; // Vitesse de scrolling horizontale d'une musique avec la molette de la souris.
	private static final int SCROLL_SPEED_VERTICAL = 30; // Vitesse de scrolling verticale d'une musique avec la molette de la souris.

	private DefaultListModel<Music> listModel; // Contient les musiques en ordre de piste.
	/**
	 * Each zoom-in notch multiplies this by 1.1, so two notches from 1 give 1.21.
	 */
	private double zoomLevel = 1; // Facteur de zoom appliqué à la timeline.
	private JScrollPane scrollPane;
	private MusicRenderer musicRenderer;
	private Interface interf;
	private JTextField currentTick;
	private JLabel maxTicks;
	private JPanel scrollPanel;

	public TimeLineJPanel(Interface interf) {
		this.interf = interf;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		JPanel timingPanel = new JPanel();
		timingPanel.setLayout(new BoxLayout(timingPanel, BoxLayout.LINE_AXIS));
		JLabel title = new JLabel("Timeline : ");
		title.setFont(titleFont);
		timingPanel.add(title);
		// The field expects MM:ss.mmm text, which is parsed by Util.textToTick when focus leaves
		// it.
		currentTick = new JTextField("00:00.000", 8);
		currentTick.setMaximumSize(currentTick.getPreferredSize());
		currentTick.addFocusListener(this);
		currentTick.addActionListener(this);
		timingPanel.add(currentTick);
		maxTicks = new JLabel(" / 00:00.0000 (MM:ss:ms)");
		timingPanel.add(maxTicks);
		timingPanel.add(Box.createHorizontalGlue());
		add(timingPanel);
		scrollPanel = new JPanel();
		scrollPanel.setLayout(new BoxLayout(scrollPanel, BoxLayout.PAGE_AXIS));
		scrollPane = new JScrollPane(scrollPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.addMouseWheelListener(this);
		// Built-in wheel scrolling is off so that mouseWheelMoved alone handles the wheel;
		// otherwise a Ctrl-zoom would also scroll the view.
		scrollPane.setWheelScrollingEnabled(false);
		scrollPane.getHorizontalScrollBar().addAdjustmentListener(this);
		scrollPane.setPreferredSize(new Dimension(800, 400));
		add(scrollPane);
		// The slider starts with range 0..0 and disabled; updateList sets its maximum and
		// updateTimeLine enables it once patterns exist.
		interf.timeSlider = new JSlider(0,0,0,0);
		interf.timeSlider.setMajorTickSpacing(1000);
		interf.timeSlider.setMinorTickSpacing(500);
		interf.timeSlider.setPaintTicks(true);
		interf.timeSlider.setAlignmentX(Component.LEFT_ALIGNMENT);
		interf.timeSlider.setEnabled(false);
		interf.timeSlider.setUI(new CustomSliderUI(interf.timeSlider));
		// Any value change fires stateChanged, including the setValue(0) in updateTimeLine, and
		// each one overwrites interf.tick.
		interf.timeSlider.addChangeListener(this);
		scrollPanel.add(interf.timeSlider);
		listModel = new DefaultListModel<Music>();
		for (Music music : interf.musicList.getList()) {
			listModel.addElement(music);
		}
		interf.timeLineList = new TimeLineJList(listModel, interf);
		musicRenderer = new MusicRenderer(this);
		interf.timeLineList.setCellRenderer(musicRenderer);
		interf.timeLineList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		interf.timeLineList.setAlignmentX(Component.LEFT_ALIGNMENT);
		scrollPanel.add(interf.timeLineList);
	}

	/**
	 * Renvoi le niveau de zoom actuel.
	 * 
	 * @return niveau de zoom.
	 */
	public double getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * S'occupe d'actualiser l'interface du panneau.
	 */
	public void updateList() {
		MusicList musicList = interf.musicList;
		// The model is cleared and refilled, so track order always follows musicList.getList().
		listModel.clear();
		for (Music music : musicList.getList()) {
			listModel.addElement(music);
		}
		// The slider maximum becomes the latest stop tick among all tracks, or 0 when there are
		// none.
		long maxTick = 0;
		for (Music music : musicList.getList()) {
			if (music.getMusicPattern().getStop() > maxTick) {
				maxTick = music.getMusicPattern().getStop();
			}
		}
		interf.timeSlider.setMaximum((int) maxTick);
		// On lance le zoom d'une manière différée afin que l'affichage prenne en compte les musiques importées.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (musicList.getList().size() != 0) {
					updateTimeLine(0);
				}
			}
		}).start();
	}
	
	/**
	 * Actualise le tick courant.
	 */
	public void updateTick() {
		// Replaces any unsaved text in the field with the formatted interf.tick.
		currentTick.setText(Util.tickToText(interf.tick));
		long maxTick = 0;
		// Each pattern's preferred size is refreshed here, and the label shows the largest stop
		// tick among them.
		for (PatternJPanel pattern : musicRenderer.patterns) {
			pattern.refreshPreferedSize();
			long tick = pattern.getMusic().getMusicPattern().getStop();
			if (tick > maxTick) {
				maxTick = tick;
			}
		}
		maxTicks.setText(Util.tickToText(maxTick) + " (mm:ss:ms)");
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (e.getSource() == scrollPane) {
			if (e.isControlDown()) {
				if (interf.musicList.getList().size() != 0) {
					// Ctrl with the wheel rotated up (a negative rotation) zooms in: a rotation of
					// -1 multiplies zoomLevel by 1.1.
					updateTimeLine(e.getWheelRotation());
				}
			} else if (e.isShiftDown()) {
				JScrollBar sb = scrollPane.getHorizontalScrollBar();

				// Shift moves the view 30 scroll units per notch, and a plain wheel does the same
				// vertically.
				sb.setValue(sb.getValue() + (e.getWheelRotation() * SCROLL_SPEED_HORIZONTAL));
			} else {
				JScrollBar sb = scrollPane.getVerticalScrollBar();

				sb.setValue(sb.getValue() + (e.getWheelRotation() * SCROLL_SPEED_VERTICAL));
			}
		}
	}

	/**
	 * S'occuppe de réactualiser les éléments graphiques liés à un évènement modifiant le niveau de zoom.
	 * 
	 * @param wheelRot
	 *            nombre de fois que la roulette de la souris a été tournée.
	 */
	public void updateTimeLine(int wheelRot) {
		// A rotation of 2 from zoom 1 gives 1/1.21, about 0.826; 0 leaves the zoom as is.
		if (wheelRot < 0) {
			zoomLevel = zoomLevel * Math.pow(1.1, -wheelRot);
		} else if (wheelRot > 0) {
			zoomLevel = zoomLevel / Math.pow(1.1, wheelRot);
		}
		interf.timeSlider.setEnabled(musicRenderer.patterns.size() != 0);
		int maxWidth = 0;
		if (musicRenderer.patterns.size() != 0) {
			for (PatternJPanel pattern : musicRenderer.patterns) {
				pattern.refreshPreferedSize();
				// The content width is the largest getEnd among the patterns, measured after their
				// sizes are refreshed at the new zoom.
				int width = pattern.getEnd();
				if (width > maxWidth) {
					maxWidth = width;
				}
			}
		} else {
			interf.timeSlider.setValue(0);
			// With no patterns, the slider returns to 0. The width becomes the 800 px pane width
			// minus one default scroll bar width minus 1; with a 17 px bar that is 782, so no
			// horizontal scroll appears.
			maxWidth = (int) (scrollPane.getPreferredSize().width - new JScrollBar().getPreferredSize().getWidth()) - 1;
		}
		interf.timeSlider.setMaximumSize(new Dimension(maxWidth, interf.timeSlider.getPreferredSize().height));
		// Height is PATTERN_HEIGHT times the pattern count. Maximum and preferred sizes are both
		// set so BoxLayout cannot stretch the list.
		interf.timeLineList.setMaximumSize(new Dimension(maxWidth, PatternJPanel.PATTERN_HEIGHT * musicRenderer.patterns.size()));
		interf.timeLineList.setPreferredSize(new Dimension(maxWidth, PatternJPanel.PATTERN_HEIGHT * musicRenderer.patterns.size()));
		scrollPanel.setPreferredSize(new Dimension(maxWidth, PatternJPanel.PATTERN_HEIGHT * musicRenderer.patterns.size()));
		scrollPane.repaint();
		// The viewport and panel are revalidated so the scroll range follows the new preferred
		// size.
		scrollPane.getViewport().revalidate();
		scrollPanel.revalidate();
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource() == currentTick) {
			// Unparsable text yields tick 0, and rewriting the field normalises it, e.g. "1:2.5"
			// becomes "01:02.005".
			interf.tick = Util.textToTick(currentTick.getText());
			currentTick.setText(Util.tickToText(interf.tick));
			interf.computeTick();
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (e.getSource() == currentTick) {
			// The caret is placed at the end so typing continues after the existing time.
			currentTick.setCaretPosition(currentTick.getDocument().getLength());
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == currentTick) {
			// Moving focus away triggers focusLost, which commits the typed time.
			interf.getContentPane().requestFocus();
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == interf.timeSlider) {
			// One slider unit is taken as one tick.
			interf.tick = interf.timeSlider.getValue();
			interf.computeTick();
		}
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == scrollPane.getHorizontalScrollBar()) {
			// The padding equals the horizontal scroll offset, so track info follows the visible
			// left edge.
			musicRenderer.setInfoPadding(scrollPane.getHorizontalScrollBar().getValue());
			scrollPane.repaint();
			scrollPane.getViewport().revalidate();
			scrollPanel.revalidate();
		}
	}
}
