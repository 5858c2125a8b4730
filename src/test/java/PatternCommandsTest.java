/*
 * Drives the Add, Edit and Remove pattern commands through the pattern editor dialog and checks
 * the music list, the timeline list and the time slider's range. The command helper clicks without
 * blocking, since the editor is modal. It fills the editor's text fields by position, picks a path
 * and closes the editor with the named button. Then it waits for the command's click handler to
 * return. The tests cover adding, cancelling, an all-zero pattern, raising a zero repeat to one,
 * editing the selected entry and removing it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The pattern commands of the Commands column and the editor they open.
 */
public class PatternCommandsTest {

	private Interface interf;

	@Before
	public void openWindow() throws Exception {
		interf = Gui.openWindow();
	}

	@After
	public void closeWindow() throws Exception {
		Gui.close(interf);
	}

	/**
	 * Clicks a command; when an editor opens, types the texts in its fields
	 * (five times, repeat, begin, duration), picks the path and clicks closeWith.
	 */
	private void command(String command, String closeWith, int path, String... texts) throws Exception {
		// Clicked through invokeLater, so this thread can reach the modal editor while the command
		// waits on it.
		AtomicBoolean handled = Gui.click(Gui.button(interf, command));
		if (closeWith != null) {
			// Waits up to 5 s for the editor window to show.
			PatternEditorJDialog editor = (PatternEditorJDialog) Gui.windowWith(PatternEditorJDialog.class);
			Gui.onEdt(() -> {
				// The fields are taken in component-tree order, which must match the order of
				// texts; a null text leaves that field as loaded.
				List<JTextField> fields = Gui.all(editor, JTextField.class);
				for (int i = 0; i < texts.length; i++)
					if (texts[i] != null) fields.get(i).setText(texts[i]);
				// The path constant is used directly as the combo index, so the combo entries are
				// expected in MusicPath constant order.
				Gui.all(editor, JComboBox.class).get(0).setSelectedIndex(path);
			});
			// This click is not awaited itself: closing the editor lets the command finish, which
			// sets handled.
			Gui.click(Gui.button(editor, closeWith));
		}
		Gui.waitUntil(handled::get);
	}

	private List<Music> musics() {
		return interf.musicList.getList();
	}

	@Test
	public void addPatternJoinsTheListAndTheTimeline() throws Exception {
		// Both "00:00.500" and "500" are accepted as times. The slider maximum 3500 is begin 500
		// plus two cycles of 200+300+500+300+200 = 1500.
		command("Add pattern", "Ok", MusicPath.CENTER_IN, "200", "300", "00:00.500", "300", "200", "2", "500", "1000");

		assertEquals(1, musics().size());
		assertEquals(1, interf.timeLineList.getModel().getSize());
		Music music = musics().get(0);
		assertArrayEquals(new int[] { 200, 300, 500, 300, 200 }, music.getMusicPattern().getPattern());
		assertEquals(2, music.getMusicPattern().getRepeat());
		assertEquals(500, music.getMusicPattern().getBegin());
		assertEquals(0.8, music.getVolume(), 1e-9);
		assertEquals(MusicPath.CENTER_IN, music.getMusicPath().getAnimation());
		assertEquals(1000, music.getMusicPath().getEffectDuration());
		assertEquals(3500, interf.timeSlider.getMaximum());
	}

	@Test
	public void editorAddsNothingOnCancelOrAZeroPatternAndRaisesRepeatToOne() throws Exception {
		// Cancel adds nothing, and neither does Ok on a pattern whose five times are all zero.
		command("Add pattern", "Cancel", MusicPath.ALL, "200", "300", "500", "300", "200", "2", "0", "0");
		command("Add pattern", "Ok", MusicPath.ALL, "0", "0", "0", "0", "0", "2", "0", "0");
		assertEquals(0, musics().size());

		// A repeat of 0 is stored as 1.
		command("Add pattern", "Ok", MusicPath.ALL, "100", "0", "0", "0", "0", "0", "0", "0");
		assertEquals(1, musics().size());
		assertEquals(1, musics().get(0).getMusicPattern().getRepeat());
	}

	@Test
	public void editPatternReplacesTheSelectedOne() throws Exception {
		command("Add pattern", "Ok", MusicPath.VERTICAL_UP, "200", "300", "500", "300", "200", "2", "500", "1000");
		// With closeWith null the helper only waits for the click; if an editor opened instead,
		// the modal dialog would block the click and the wait would fail after 5 s.
		command("Edit pattern", null, 0); // nothing selected: no editor
		Gui.onEdt(() -> interf.timeLineList.setSelectedIndex(0));

		AtomicBoolean handled = Gui.click(Gui.button(interf, "Edit pattern"));
		PatternEditorJDialog editor = (PatternEditorJDialog) Gui.windowWith(PatternEditorJDialog.class);
		List<JTextField> fields = Gui.all(editor, JTextField.class);
		// The editor loads the entry as time texts: the first low time 200 shows as "00:00.200".
		// Fields 5 to 7 are repeat, begin and duration.
		assertEquals("00:00.200", fields.get(0).getText());
		assertEquals("2", fields.get(5).getText());
		assertEquals("00:00.500", fields.get(6).getText());
		assertEquals("00:01.000", fields.get(7).getText());
		// Only the high time changes, so begin and path must come through the edit unchanged.
		Gui.onEdt(() -> fields.get(2).setText("900"));
		Gui.click(Gui.button(editor, "Ok"));
		Gui.waitUntil(handled::get);

		assertEquals(1, musics().size());
		Music music = musics().get(0);
		assertArrayEquals(new int[] { 200, 300, 900, 300, 200 }, music.getMusicPattern().getPattern());
		assertEquals(500, music.getMusicPattern().getBegin());
		assertEquals(MusicPath.VERTICAL_UP, music.getMusicPath().getAnimation());
	}

	@Test
	public void removePatternTakesTheSelectedOneOff() throws Exception {
		command("Add pattern", "Ok", MusicPath.ALL, "100", "0", "0", "0", "0", "1", "0", "0");
		command("Add pattern", "Ok", MusicPath.ALL, "200", "0", "0", "0", "0", "1", "0", "0");
		// Removing index 0 must leave the second pattern, told apart by its first low time of 200.
		Gui.onEdt(() -> interf.timeLineList.setSelectedIndex(0));
		command("Remove pattern", null, 0);

		assertEquals(1, musics().size());
		assertEquals(200, musics().get(0).getMusicPattern().getPattern()[0]);
		assertEquals(1, interf.timeLineList.getModel().getSize());
	}

}
