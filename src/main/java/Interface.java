/*
 * Main window holding the state every panel reaches through its Interface reference: the music
 * list, the current tick and the child components. computeTick is the single refresh path, which
 * moves the slider, renders the lights for the tick and repaints the timeline. Closing stops the
 * animation clock, then runs the close hook, then disposes.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class Interface extends JFrame {
	
	private static final long serialVersionUID = 1L;
	protected MusicList musicList;
	protected AnimationPlayer animPlayer;
	protected TimeLineJPanel timeLinePanel;
	protected TimeLineJList timeLineList;
	protected LightCanvasJPanel lightCanvas;
	protected JSlider timeSlider;
	
	/**
	 * Position in milliseconds; the animation clock adds 10 per step and the skip buttons move it
	 * by 100.
	 */
	protected long tick = 0;
	
	public Interface(MusicList musicList, Runnable executeOnClose) {
		super("VRGNYMusicLights");
		this.musicList = musicList;
		populateWindow();
		
		
		pack();
		setMinimumSize(new Dimension(600,500));
		setSize(new Dimension(800,600));
		setLocationRelativeTo(null);
		getContentPane().requestFocus();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (animPlayer != null) animPlayer.stopTickClock();
				if (executeOnClose != null) executeOnClose.run();
				dispose();
			}
		});
	}
	
	/**
	 * Cette méthode recalcule le tic donnée par {@link #tick} et rafraichi le
	 * Canvas avec {@link LightCanvasJPanel#paintLights(double[])}.
	 */
	protected void computeTick() {
		// The slider takes an int, so the cast truncates the tick.
		timeSlider.setValue((int)tick);
		// render returns null for an empty list, and the canvas then draws only the unlit dots.
		lightCanvas.paintLights(musicList.render(tick));
		timeLineList.repaint();
		timeLinePanel.updateTick();
	}
	
	private void populateWindow() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		timeLinePanel = new TimeLineJPanel(this);
		mainPanel.add(timeLinePanel,BorderLayout.CENTER);
		lightCanvas = new LightCanvasJPanel();
		mainPanel.add(new PlayJPanel(this,lightCanvas), BorderLayout.SOUTH);
		mainPanel.add(new CommandJPanel(this),BorderLayout.EAST);
		
		
		add(mainPanel);
	}

}
