/*
 * Exercises playback: the player buttons, the time field, the time slider and Ctrl-wheel zoom.
 * Each check looks at interf.tick, the slider, the time text, or whether the visualizer paints a
 * lit light. Every test starts with one pattern that lights all lights fully from 00:00.000 to
 * 00:03.000: a 1000 ms high, three times, on the ALL path with no delay.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Playing the timeline on the visualizer, and moving in time.
 */
public class PlayTest {

	private Interface interf;

	@Before
	public void openWindowWithAPattern() throws Exception {
		interf = Gui.openWindow();
		Gui.onEdt(() -> {
			// lit from 00:00.000 to 00:03.000, all at once
			interf.musicList.addMusic(new Music(new MusicPattern(new int[] { 0, 0, 1000, 0, 0 }, 3, 0),
					new MusicPath(MusicPath.ALL, 0), 1));
			interf.timeLinePanel.updateList();
		});
	}

	@After
	public void closeWindow() throws Exception {
		Gui.close(interf);
	}

	/** Whether the visualizer, as it paints itself, shows a lit light */
	private boolean visualizerLit() throws Exception {
		// The visualizer paints into an offscreen 320x220 image on the Swing thread, and any pure
		// yellow pixel counts as a lit light.
		BufferedImage image = new BufferedImage(320, 220, BufferedImage.TYPE_INT_RGB);
		Gui.onEdt(() -> interf.lightCanvas.paint(image.getGraphics()));
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == Color.YELLOW.getRGB())
					return true;
		return false;
	}

	@Test
	public void playerButtonsMoveThePlayback() throws Exception {
		// The player buttons are found in component order: backward, stop, play, pause, forward.
		List<JButton> buttons = Gui.all(interf.animPlayer, JButton.class);
		JButton backward = buttons.get(0), stop = buttons.get(1), play = buttons.get(2), pause = buttons.get(3),
				forward = buttons.get(4);

		// Forward steps 100 ms. Two backward steps from 100 end at 0, not -100, so stepping back
		// stops at zero.
		Gui.onEdt(forward::doClick);
		assertEquals(100, interf.tick);
		Gui.onEdt(backward::doClick);
		Gui.onEdt(backward::doClick);
		assertEquals(0, interf.tick);
		// Tick 0 is the pattern's begin, where a pattern renders 0, so nothing is lit.
		assertFalse(visualizerLit());

		AtomicBoolean offSwingThread = new AtomicBoolean();
		// Records whether any slider change during playback comes from a thread other than the
		// Swing thread.
		interf.timeSlider.addChangeListener(e -> {
			if (!SwingUtilities.isEventDispatchThread())
				offSwingThread.set(true);
		});
		Gui.onEdt(play::doClick);
		Gui.waitUntil(() -> interf.tick >= 300);
		Gui.onEdt(pause::doClick);
		// The short sleep lets late slider changes from the playback arrive before the flag is
		// read.
		Thread.sleep(50);
		assertFalse("playback moved the slider off the Swing thread", offSwingThread.get());
		long paused = interf.tick;
		// An unchanged tick after 200 ms shows that pause stops the clock.
		Thread.sleep(200);
		assertEquals(paused, interf.tick);
		assertTrue(visualizerLit());

		Gui.onEdt(stop::doClick);
		assertEquals(0, interf.tick);
		assertFalse(visualizerLit());
	}

	@Test
	public void timeFieldSliderAndWheelMoveInTime() throws Exception {
		JTextField time = Gui.all(interf.timeLinePanel, JTextField.class).get(0);
		// The field gets real focus through mouse clicks, which needs a display.
		Gui.focusByClick(time);
		Gui.onEdt(() -> {
			// The short form "0:01.250" is expected back in full as "00:01.250".
			time.setText("0:01.250");
			time.postActionEvent(); // Enter
		});
		Gui.waitUntil(() -> interf.tick == 1250);
		// An empty task on the Swing thread lets the events queued there run before the text is
		// read.
		Gui.onEdt(() -> {});
		assertEquals("00:01.250", time.getText());
		assertEquals(1250, interf.timeSlider.getValue());
		assertTrue(visualizerLit());

		// Setting the slider on the Swing thread updates the tick and the text before the call
		// returns.
		Gui.onEdt(() -> interf.timeSlider.setValue(3000));
		assertEquals(3000, interf.tick);
		assertEquals("00:03.000", time.getText());
		// 3000 ms is the end of the third cycle, so the lights are off again.
		assertFalse(visualizerLit());

		JScrollPane scrollPane = Gui.all(interf.timeLinePanel, JScrollPane.class).get(0);
		double zoom = interf.timeLinePanel.getZoomLevel();
		// One wheel notch up, with Ctrl held, is expected to zoom in by a factor of 1.1.
		Gui.onEdt(() -> scrollPane.dispatchEvent(new MouseWheelEvent(scrollPane, MouseWheelEvent.MOUSE_WHEEL, 0,
				InputEvent.CTRL_DOWN_MASK, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		assertEquals(zoom * 1.1, interf.timeLinePanel.getZoomLevel(), 1e-9);
	}

}
