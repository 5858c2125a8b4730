import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Drives the windows of the program as a user would, for the tests.
 */
public class Gui {

	/**
	 * invokeAndWait blocks until the runnable has run on the Swing thread, so it must not be
	 * called from that thread.
	 */
	public static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/**
	 * A click that may open a modal dialog: it doesn't wait for the dialog to
	 * close, and the flag it returns is set once the click is handled.
	 */
	public static AtomicBoolean click(AbstractButton button) {
		AtomicBoolean handled = new AtomicBoolean();
		// A modal dialog opened by doClick keeps doClick from returning until it closes, so the
		// click runs later on the Swing thread and the test thread stays free to drive the dialog.
		SwingUtilities.invokeLater(() -> {
			button.doClick();
			handled.set(true);
		});
		return handled;
	}

	/** Clicks on a component with the mouse until it has the focus. */
	public static void focusByClick(Component component) throws Exception {
		Robot robot = new Robot();
		waitUntil(() -> {
			Point point = component.getLocationOnScreen();
			// A few pixels inside the top-left corner, so the press lands on the component and not
			// beside it.
			robot.mouseMove(point.x + 5, point.y + 5);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			// Gives the focus change time to arrive before it is checked.
			robot.delay(100);
			return component.isFocusOwner();
		});
	}

	/**
	 * Polls every 10 ms up to 500 times, about 5 s, and checks once more so a condition met during
	 * the last sleep still passes.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		if (!condition.getAsBoolean())
			throw new AssertionError("waited 5 s in vain");
	}

	/**
	 * Depth first, root before children; callers rely on this order when they take items by index.
	 */
	public static <T extends Component> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents())
				found.addAll(all(child, type));
		return found;
	}

	public static AbstractButton button(Component root, String text) {
		for (AbstractButton button : all(root, AbstractButton.class))
			if (text.equals(button.getText()))
				return button;
		throw new AssertionError("no button " + text);
	}

	/** The visible window that holds a component of the given type, once it shows. */
	public static Window windowWith(Class<? extends Component> type) throws InterruptedException {
		Window[] found = new Window[1];
		waitUntil(() -> {
			// A window, once found, stays found across polls; when several match, the last in
			// getWindows order wins.
			for (Window window : Window.getWindows())
				if (window.isShowing() && !all(window, type).isEmpty())
					found[0] = window;
			return found[0] != null;
		});
		return found[0];
	}

	/** The window as Main opens it when no serial port is chosen. */
	public static Interface openWindow() throws Exception {
		Interface[] interf = new Interface[1];
		onEdt(() -> {
			interf[0] = new Interface(new MusicList(null), null);
			interf[0].setVisible(true);
		});
		return interf[0];
	}

	public static void close(Window window) throws Exception {
		// Closing goes through the window's own close handling, as the title bar button would,
		// rather than a plain dispose.
		onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

}
