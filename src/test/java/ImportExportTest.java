/*
 * Tests exporting the music list to an .adata file and importing it back through the window's
 * Export and Import commands, with the file chooser driven by the Gui helpers. Each test gets a
 * fresh temporary directory and a fresh window, which is closed afterwards. The round-trip test
 * records rendered frames at set ticks, exports, empties the list with Remove pattern, imports,
 * and expects the same list object to render identical frames. The other test imports a missing
 * file and expects an error message and an unchanged list.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Export and Import of the list as a .adata file.
 */
public class ImportExportTest {

	private Interface interf;
	private File dir;

	@Before
	public void openWindow() throws Exception {
		dir = Files.createTempDirectory("adata").toFile();
		interf = Gui.openWindow();
	}

	@After
	public void closeWindow() throws Exception {
		Gui.close(interf);
	}

	/**
	 * Clicks the command and chooses the file in the file chooser it opens;
	 * the flag it returns is set once the click is handled.
	 */
	private AtomicBoolean command(String command, File file) throws Exception {
		// The click goes through invokeLater, so this thread can look for the modal chooser while
		// the command is still blocked inside it.
		AtomicBoolean handled = Gui.click(Gui.button(interf, command));
		// windowWith polls for up to 5 s until a showing window holds a JFileChooser.
		JFileChooser chooser = Gui.all(Gui.windowWith(JFileChooser.class), JFileChooser.class).get(0);
		// Approving the selection closes the modal chooser, which lets the clicked command carry
		// on with the chosen file.
		Gui.onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		return handled;
	}

	@Test
	public void exportThenImportGivesTheSameListBack() throws Exception {
		// Kept as a reference, so the later checks see whatever the window's commands did to this
		// same list.
		MusicList list = interf.musicList;
		list.addMusic(new Music(new MusicPattern(new int[] { 200, 300, 500, 300, 200 }, 3, 500),
				new MusicPath(MusicPath.DIAGONAL_TOP_LEFT_DOWN_RIGHT, 1000), 0.8));
		list.addMusic(new Music(new MusicPattern(new int[] { 0, 100, 0, 400, 0 }, 2, 1200),
				new MusicPath(MusicPath.CENTER_OUT, 700), 0.3));
		// The timeline list is refreshed so it shows the two patterns added directly to the list,
		// which the removals below select by index.
		Gui.onEdt(interf.timeLinePanel::updateList);
		long[] ticks = { 0, 600, 1250, 1500, 2100, 4000 };
		double[][] frames = new double[ticks.length][];
		for (int i = 0; i < ticks.length; i++)
			frames[i] = list.render(ticks[i]);

		// The file is named without an extension, yet show.adata is read next, so export is
		// expected to add it and to write one line per pattern.
		Gui.waitUntil(command("Export", new File(dir, "show"))::get);
		assertEquals(2, Files.readAllLines(new File(dir, "show.adata").toPath()).size());

		// Index 0 is selected before each removal, because the second pattern is expected to be at
		// index 0 once the first is gone.
		Gui.onEdt(() -> interf.timeLineList.setSelectedIndex(0));
		Gui.click(Gui.button(interf, "Remove pattern"));
		Gui.onEdt(() -> interf.timeLineList.setSelectedIndex(0));
		Gui.click(Gui.button(interf, "Remove pattern"));
		// The removal clicks are not awaited one by one; this wait covers both.
		Gui.waitUntil(() -> list.getList().isEmpty());

		Gui.waitUntil(command("Import", new File(dir, "show.adata"))::get);
		// Import must fill the existing list rather than replace it.
		assertSame(list, interf.musicList); // and so its serial link
		assertEquals(2, list.getList().size());
		assertEquals(2, interf.timeLineList.getModel().getSize());
		for (int i = 0; i < ticks.length; i++)
			assertArrayEquals(frames[i], list.render(ticks[i]), 1e-9);
	}

	@Test
	public void importOfAMissingFileSaysSoAndKeepsTheList() throws Exception {
		// One pattern, so a size of 1 at the end shows that the failed import left the list alone.
		interf.musicList.addMusic(new Music(new MusicPattern(new int[] { 100, 0, 0, 0, 0 }, 1, 0),
				new MusicPath(MusicPath.ALL, 0), 1));

		// The modal message keeps the command busy, so the flag stays false until OK is clicked.
		AtomicBoolean handled = command("Import", new File(dir, "missing.adata"));
		Window message = Gui.windowWith(JOptionPane.class);
		assertTrue(Gui.all(message, JLabel.class).stream()
				.anyMatch(label -> "You have to choose an exisiting file".equals(label.getText())));
		Gui.click(Gui.button(message, "OK"));
		Gui.waitUntil(handled::get);
		assertEquals(1, interf.musicList.getList().size());
	}

}
