/*
 * Modal editor that gathers a pattern's five phase times, repeat count and begin time, plus a
 * volume and a path with its effect duration, and yields a Music through showDialog. The inputs
 * live in one Component array by fixed index: 0–4 phase times, 5 repeat, 6 begin, 7 volume slider,
 * 8 path combo, 9 effect duration, 10–11 read-only pattern and total times. Losing focus on a text
 * field calls updateFields, which normalizes the entries and recomputes the two totals; Ok runs it
 * once more, then builds the Music or leaves null.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

public class PatternEditorJDialog extends JDialog implements ActionListener, FocusListener {

	private static final long serialVersionUID = 1L;

	private static final Font titleFont = new Font(new JLabel().getFont().getName(), Font.BOLD, 14);
	private static final String[] fieldsNames = { "Low time : ", "Rise time : ", "High time : ", "Fall time : ",
			"Low time : ", "Repeat : ", "Begin time : ", "Volume : ", "Path : ", "Duration : ", "Pattern time : ",
			"Total time : " };

	private Component[] fields;
	private JButton ok;
	private JButton cancel;

	private void generateComponents() {
		fields = new Component[fieldsNames.length];

		// The order of indices must match fieldsNames and the indices read in actionPerformed,
		// updateFields and updateFeildsToMusic.
		for (int i = 0; i < 7; i++) {
			fields[i] = new JTextField(10);
			fields[i].addFocusListener(this);
		}

		// Volume slider from 0 to 10, starting at 8; actionPerformed divides by the maximum, so 8
		// gives a volume of 0.8.
		fields[7] = new JSlider(0, 10, 8);
		((JSlider) fields[7]).setMajorTickSpacing(2);
		((JSlider) fields[7]).setMinorTickSpacing(1);
		((JSlider) fields[7]).setPaintTicks(true);

		fields[8] = new JComboBox<String>(MusicPath.pathNames);

		fields[9] = new JTextField(10);
		fields[9].addFocusListener(this);

		// Disabled display fields for pattern time and total time, written only by updateFields.
		for (int i = 10; i < 12; i++) {
			fields[i] = new JTextField(10);
			fields[i].setEnabled(false);
			fields[i].addFocusListener(this);
			fields[i].setForeground(Color.DARK_GRAY);
		}
	}

	/**
	 * Result of showDialog: starts as the music being edited, becomes a new Music on a valid Ok
	 * and null on Cancel or an invalid Ok; closing the window keeps the starting value.
	 */
	private Music music = null;

	public PatternEditorJDialog(Frame parent) {
		this(parent, null);
	}

	public PatternEditorJDialog(Frame parent, Music musicPrev) {
		super(parent, "Pattern editor", true);
		generateComponents();

		JPanel mainPanel = new JPanel(new BorderLayout());
		getContentPane().add(mainPanel);

		JPanel titlePanel = new JPanel(new FlowLayout());
		JLabel title = new JLabel("Pattern parameters : ");
		title.setFont(titleFont);
		titlePanel.add(title);
		mainPanel.add(titlePanel, BorderLayout.NORTH);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.LINE_AXIS));
		mainPanel.add(centerPanel, BorderLayout.CENTER);

		centerPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		JPanel labelsPanel = new JPanel();
		labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.PAGE_AXIS));
		centerPanel.add(labelsPanel);

		JPanel fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.PAGE_AXIS));
		centerPanel.add(fieldsPanel);
		centerPanel.add(Box.createRigidArea(new Dimension(5, 0)));

		JLabel[] fieldsLabels = new JLabel[fieldsNames.length];
		for (int i = 0; i < fields.length; i++) {
			fieldsPanel.add(fields[i]);
			fieldsLabels[i] = new JLabel(fieldsNames[i]);
			fieldsLabels[i].setAlignmentX(JLabel.RIGHT_ALIGNMENT);
			// Caps each label at its field's height so the labels column and the fields column,
			// both vertical boxes, line up row by row.
			fieldsLabels[i].setMaximumSize(new Dimension(fieldsLabels[i].getPreferredSize().width, fields[i]
					.getPreferredSize().height));
			labelsPanel.add(fieldsLabels[i]);
		}

		JPanel buttonsPanel = new JPanel(new FlowLayout());
		mainPanel.add(buttonsPanel, BorderLayout.SOUTH);
		ok = new JButton("Ok");
		ok.addActionListener(this);
		buttonsPanel.add(ok);
		cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		buttonsPanel.add(cancel);

		setResizable(false);
		pack();
		setLocationRelativeTo(null);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		music = musicPrev;

		// Fields are filled from the edited music only when one is given; updateFields runs either
		// way so the repeat field and the read-only totals start consistent.
		if (musicPrev != null)
			updateFeildsToMusic();

		updateFields();
	}

	private void updateFeildsToMusic() {
		// Writes the existing values back by index; the volume is multiplied by 10 and truncated
		// for the slider, so 0.75 shows as 7.
		int[] pattern = music.getMusicPattern().getPattern();
		((JTextField) fields[0]).setText(String.valueOf(pattern[0]));
		((JTextField) fields[1]).setText(String.valueOf(pattern[1]));
		((JTextField) fields[2]).setText(String.valueOf(pattern[2]));
		((JTextField) fields[3]).setText(String.valueOf(pattern[3]));
		((JTextField) fields[4]).setText(String.valueOf(pattern[4]));

		((JTextField) fields[5]).setText(String.valueOf(music.getMusicPattern().getRepeat()));
		((JTextField) fields[6]).setText(String.valueOf(music.getMusicPattern().getBegin()));
		((JSlider) fields[7]).setValue((int) (music.getVolume() * 10.0));

		MusicPath path = music.getMusicPath();
		((JComboBox<String>) fields[8]).setSelectedIndex(path.getAnimation());
		((JTextField) fields[9]).setText(String.valueOf(path.getEffectDuration()));
	}

	public Music showDialog() {
		// The dialog is modal, so this blocks until actionPerformed or the window close disposes
		// it.
		setVisible(true);
		return music;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ok) {
			// Normalizing first guarantees the repeat field holds an integer of at least 1 before
			// it is parsed below.
			updateFields();
			// MusicPattern
			int lowTime = (int) Util.textToTick(((JTextField) fields[0]).getText());
			int raiseTime = (int) Util.textToTick(((JTextField) fields[1]).getText());
			int highTime = (int) Util.textToTick(((JTextField) fields[2]).getText());
			int fallTime = (int) Util.textToTick(((JTextField) fields[3]).getText());
			int pauseTime = (int) Util.textToTick(((JTextField) fields[4]).getText());
			int repeats = Integer.parseInt(((JTextField) fields[5]).getText());
			long beginTime = Util.textToTick(((JTextField) fields[6]).getText());

			// MusicPath
			int animationId = ((JComboBox<String>) fields[8]).getSelectedIndex();
			int effectDuration = (int) Util.textToTick(((JTextField) fields[9]).getText());

			// create and keep
			MusicPattern musicPattern = new MusicPattern(new int[] { lowTime, raiseTime, highTime, fallTime, pauseTime },
					repeats, beginTime);
			MusicPath musicPath = new MusicPath(animationId, effectDuration);
			double volume = (double) ((JSlider) fields[7]).getValue() / ((JSlider) fields[7]).getMaximum();

			// no pattern
			if (lowTime == 0 && raiseTime == 0 && highTime == 0 && fallTime == 0 && pauseTime == 0 || repeats <= 0
					|| beginTime < 0 || effectDuration < 0) {
				// All five phase times zero, a repeat count below 1, or a negative begin or effect
				// duration give no Music; the MusicPattern built above is then dropped.
				music = null;
				dispose();
			} else {
				music = new Music(musicPattern, musicPath, volume);
				dispose();
			}
		} else if (e.getSource() == cancel) {
			music = null;
			dispose();
		}
	}

	public void updateFields() {
		for (int i = 0; i < fields.length; i++) {
			// Every text field except the repeat field, including begin, effect duration and the
			// two totals, passes through Util.formatTime; the repeat field is reset to 1 when it
			// is not an integer or is below 1, so "0" or "abc" becomes "1".
			if (fields[i] instanceof JTextField && i != 5) {
				((JTextField) fields[i]).setText(Util.formatTime(((JTextField) fields[i]).getText()));
			} else if (i == 5) {
				try {
					int n = Integer.parseInt(((JTextField) fields[i]).getText());
					if (n < 1) {
						((JTextField) fields[i]).setText("1");
					}
				} catch (NumberFormatException e) {
					((JTextField) fields[i]).setText("1");
				}
			}
		}

		long lowTime = Util.textToTick(((JTextField) fields[0]).getText());
		long raiseTime = Util.textToTick(((JTextField) fields[1]).getText());
		long highTime = Util.textToTick(((JTextField) fields[2]).getText());
		long fallTime = Util.textToTick(((JTextField) fields[3]).getText());
		long pauseTime = Util.textToTick(((JTextField) fields[4]).getText());
		int repeats = Integer.parseInt(((JTextField) fields[5]).getText());

		// Pattern time is the sum of the five phases and total time is that sum times repeats;
		// phases of 10, 5, 20, 5 and 10 ticks with 3 repeats give 50 and 150.
		long patterTime = (lowTime + raiseTime + highTime + fallTime + pauseTime);
		((JTextField) fields[10]).setText(Util.tickToText(patterTime));
		long totalTime = patterTime * repeats;
		((JTextField) fields[11]).setText(Util.tickToText(totalTime));
	}

	@Override
	public void focusGained(FocusEvent e) {

	}

	@Override
	public void focusLost(FocusEvent e) {
		// Recomputing on every focus loss keeps the read-only totals current as the user moves
		// between fields.
		updateFields();
	}

}
