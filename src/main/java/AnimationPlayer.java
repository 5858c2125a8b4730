import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel of five transport buttons that move Interface.tick. While playing, a background clock adds
 * TICK_JUMP to the tick about every TICK_JUMP ms.
 */
public class AnimationPlayer extends JPanel implements ActionListener{

	private static final long serialVersionUID = 1L;
	private Interface interf;
	
	/**
	 * Les bouton pour les fonctions de l'animation
	 */
	private JButton backward, stop, play, pause, forward;
	
	/**
	 * Boolean telle que si <code>true</code> l'animation est en train de ticker, sinon l'animation est en pause.
	 */
	private boolean go = false;
	/**
	 * Boolean telle que si <code>true</code> le "clock" après le prochain tick va s'arrêter.
	 */
	private boolean stopClock = false;
	
	/**
	 * La duration d'un tick en ms
	 */
	private static final int TICK_JUMP = 10;
	
	/**
	 * Une thread tout seul qui appelle {@link Interface#computeTick()} sur le thread de Swing et s'execute toue un pas par {@value #TICK_JUMP} seulement si {@link #go} est <code>true</code>
	 */
	private Thread tickClock = new Thread(new Runnable() {
		@Override
		public void run() {
			// Runs until stopTickClock() is called. While paused, it checks again every 100 ms
			// instead of spinning.
			while (!stopClock) {
				if (!go) {
					try {Thread.sleep(100);}catch (InterruptedException e) {}
					continue;
				}
				// invokeAndWait blocks until computeTick and the increment have run on the Swing
				// thread. So the tick is only changed on that thread, as in actionPerformed.
				long before = System.currentTimeMillis();
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							interf.computeTick();
							interf.tick+=TICK_JUMP;
						}
					});
				} catch (Exception e) {e.printStackTrace();}
				long after = System.currentTimeMillis();
				// Sleeps for what is left of the step. For example, a tick that took 3 ms sleeps 7
				// ms.
				if (after - before < TICK_JUMP) {
					try {Thread.sleep(TICK_JUMP - after + before);}catch (InterruptedException e) {}
				}
				else if (after - before > TICK_JUMP) {
					// Reports the overrun beyond one step. For example, a tick taking 14 ms prints
					// 4. No step is skipped, so playback runs slower than real time.
					System.err.println("Animation were slowed down by "+String.valueOf(after-before-TICK_JUMP)+" ticks !");
				}
			}
		}
	});

	/**
	 * Pour arrêter la thread {@link #tickClock}.
	 */
	public void stopTickClock() {
		// The thread ends after its current pass, which may include a sleep of up to 100 ms.
		stopClock = true;
	}
	
	/**
	 * C'est un panel en BoxLayout.LINE_AXIS
	 * avec des boutons play.
	 * @param interf
	 */
	public AnimationPlayer(Interface interf) {
		this(interf,BoxLayout.LINE_AXIS);
	}
	
	/**
	 * @param interf
	 * @param directionBoxLayout soit {@link BoxLayout#X_AXIS} ou d'autres constantes de BoxLayout
	 */
	public AnimationPlayer(Interface interf, int directionBoxLayout) {
		this.interf = interf;
		setLayout(new BoxLayout(this, directionBoxLayout));
		add(Box.createHorizontalGlue());
		
		backward = new JButton(new ImageIcon(getClass().getResource("/icons/backward.png")));
		backward.addActionListener(this);
		add(backward);
		stop = new JButton(new ImageIcon(getClass().getResource("/icons/stop.png")));
		stop.addActionListener(this);
		add(stop);
		play = new JButton(new ImageIcon(getClass().getResource("/icons/play.png")));
		play.addActionListener(this);
		add(play);
		pause = new JButton(new ImageIcon(getClass().getResource("/icons/pause.png")));
		pause.addActionListener(this);
		add(pause);
		forward = new JButton(new ImageIcon(getClass().getResource("/icons/forward.png")));
		forward.addActionListener(this);
		add(forward);
		
		add(Box.createHorizontalGlue());
		// The clock starts with the panel, so stopTickClock() must be called when the window
		// closes, or the thread keeps looping.
		tickClock.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == backward) {
			// Steps back 100 ms and clamps at 0.
			interf.tick-=100;
			if (interf.tick < 0) interf.tick = 0;
			interf.computeTick();
		}
			else if (e.getSource() == stop) {
				go = false;
				// Unlike pause, stop also rewinds to 0 and redraws.
				interf.tick = 0;
				interf.computeTick();
			}
			else if (e.getSource() == play) {
				go = true;
			}
			else if (e.getSource() == pause) {
				go = false;
			}
			else if (e.getSource() == forward) {
				// Steps forward 100 ms with no upper bound.
				interf.tick+=100;
				interf.computeTick();
			}
	}
	
}
