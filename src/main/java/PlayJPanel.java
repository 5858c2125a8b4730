/*
 * Lays out the visualizer: a title on top, the given light canvas in the center, and a new
 * AnimationPlayer at the bottom.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Contains the light visualizer and the animations player buttons
 * 
 */
public class PlayJPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final static Font titleFont = new Font(new JLabel().getFont().getName(), Font.BOLD, 14);

	public PlayJPanel(Interface interf, LightCanvasJPanel lightCanvas) {
		super(new BorderLayout());
		setBorder(BorderFactory.createMatteBorder(4, 0, 0, 0, Color.LIGHT_GRAY));

		JLabel title = new JLabel("Visualizer :");
		title.setFont(titleFont);
		add(title, BorderLayout.NORTH);

		// center panel with light canvas
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.LINE_AXIS));
		// Glue placed only before the canvas pushes it to the right edge when the row has spare
		// width.
		centerPanel.add(Box.createHorizontalGlue());
		centerPanel.add(lightCanvas);
		add(centerPanel, BorderLayout.CENTER);

		// The player is stored on the Interface so other code reaches it there; building another
		// PlayJPanel replaces it.
		interf.animPlayer = new AnimationPlayer(interf);
		add(interf.animPlayer, BorderLayout.SOUTH);
	}

}
