/*
 * Starts the whole program with Main.main against a serial port made by a socat pseudo-terminal
 * pair, so the test reads the controller's end of the link. RXTX is told, through its system
 * property, to list the program's end as a serial port. One test checks the title and controls of
 * the window that opens. The other reads a raw frame from the controller's end and compares it
 * byte by byte with the list's rendering. It then checks that the port is held while the window is
 * open and can be opened again once it closes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start, on the serial port of a LED strip controller made
 * of a socat pty pair.
 */
public class MainTest {

	private static Process socat;
	private static String program, controller;
	private Interface interf;

	@BeforeClass
	public static void plugController() throws Exception {
		File dir = Files.createTempDirectory("led").toFile();
		program = dir + "/program";
		controller = dir + "/controller";
		// raw,echo=0 passes bytes unchanged and echoes nothing back; the link options give both
		// ptys fixed paths.
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + program, "pty,raw,echo=0,link=" + controller)
				.start();
		// socat creates its links after it starts, so their existence is polled.
		Gui.waitUntil(() -> new File(program).exists() && new File(controller).exists());
		System.setProperty("gnu.io.rxtx.SerialPorts", program);
	}

	@AfterClass
	public static void unplugController() {
		socat.destroy();
	}

	private void start() throws Exception {
		Main.main(new String[0]);
		// Main.main does not return the window, so it is found as the showing window holding a
		// CommandJPanel.
		interf = (Interface) Gui.windowWith(CommandJPanel.class);
	}

	@After
	public void closeWindow() throws Exception {
		// interf is null when a test has already closed the window itself.
		if (interf != null) Gui.close(interf);
	}

	@Test
	public void startOpensTheWindow() throws Exception {
		start();

		assertEquals("VRGNYMusicLights", interf.getTitle());
		for (String command : new String[] { "Add pattern", "Edit pattern", "Remove pattern", "Export", "Import" })
			Gui.button(interf, command);
		assertEquals(5, Gui.all(interf.animPlayer, JButton.class).size());
		assertEquals(1, Gui.all(interf, LightCanvasJPanel.class).size());
		assertEquals("00:00.000", Gui.all(interf.timeLinePanel, JTextField.class).get(0).getText());
		assertEquals(1, Gui.all(interf.timeLinePanel, JSlider.class).size());
	}

	/**
	 * readFully blocks without end if no frame arrives, hence the timeout.
	 */
	@Test(timeout = 30000)
	public void framesGoToTheControllerUntilTheWindowCloses() throws Exception {
		start();
		try (DataInputStream in = new DataInputStream(new FileInputStream(controller))) {
			interf.musicList.addMusic(new Music(new MusicPattern(new int[] { 0, 1000, 0, 1000, 0 }, 1, 0),
					new MusicPath(MusicPath.VERTICAL_DOWN, 1000), 1));
			double[] lights = interf.musicList.render(1000);
			byte[] frame = new byte[lights.length + 1];
			in.readFully(frame);

			// 109 lights give a frame of 110 bytes: the command byte and one byte per light.
			assertEquals(109, lights.length);
			assertEquals(SerialCommands.LIGHTS, frame[0]);
			// Masking with 0xFF reads the signed byte as 0..255, so 254 reads as 254 and not -2.
			assertEquals(254, frame[1] & 0xFF); // the top row, at full brightness
			for (int i = 0; i < lights.length; i++) {
				assertEquals(Math.round(lights[i] * 254), frame[i + 1] & 0xFF);
				assertNotEquals(SerialCommands.LIGHTS, frame[i + 1]);
			}
		}

		// While the window holds the port, a second open must fail with an exception whose message
		// names the port.
		try {
			new SerialCom(program);
			fail("the port should be held by the window");
		} catch (SerialComPortException e) {
			assertTrue(e.getMessage().contains(program));
		}
		Gui.close(interf);
		interf = null;
		// After the window closes, the port opens again and is closed at once.
		new SerialCom(program).close();
	}

}
