/*
 * A vertical command column for the main window. Each button goes through actionPerformed, which
 * changes the window's shared music list through the Interface reference and then asks the
 * timeline panel to refresh. Edit and remove take the timeline list's selected index as the same
 * position in the music list.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CommandJPanel extends JPanel implements ActionListener{

	private static final long serialVersionUID = 1L;
	private static final Font titleFont = new Font(new JLabel().getFont().getName(), Font.BOLD, 14);
	private JButton addPattern, editPattern, removePattern,exports, imports;
	private Interface interf;
	
	public CommandJPanel(Interface interf) {
		this.interf = interf;
		
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(BorderFactory.createMatteBorder(0, 4, 0, 0, Color.LIGHT_GRAY));
		JLabel title = new JLabel("Commands :");
		title.setFont(titleFont);
		add(title);
		
		addPattern = new JButton("Add pattern");
		editPattern = new JButton("Edit pattern");
		removePattern = new JButton("Remove pattern");
		exports = new JButton("Export");
		imports = new JButton("Import");
		// The other buttons take the maximum size of the remove button, which has the longest
		// label, so the vertical BoxLayout gives all five the same width instead of sizing each
		// one to its text.
		addPattern.setMaximumSize(removePattern.getMaximumSize());
		editPattern.setMaximumSize(removePattern.getMaximumSize());
		exports.setMaximumSize(removePattern.getMaximumSize());
		imports.setMaximumSize(removePattern.getMaximumSize());
		addPattern.addActionListener(this);	editPattern.addActionListener(this);
		removePattern.addActionListener(this); exports.addActionListener(this);
		imports.addActionListener(this);
		add(addPattern);
		add(editPattern);
		add(removePattern);
		add(exports);
		add(imports);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Music music;
		int index;
		
		if (e.getSource()==addPattern) {
			// A null from the dialog means no pattern was produced, so nothing is added and
			// nothing is refreshed.
			music = (new PatternEditorJDialog(interf)).showDialog();
			if (music == null) return;
			interf.musicList.addMusic(music);
			interf.timeLinePanel.updateList();
		}
		else if (e.getSource()==editPattern) {
			index = interf.timeLineList.getSelectedIndex();
			// A value of -1 means no row is selected, and the button then does nothing.
			if (index == -1) return;
			// The selected music is handed to the dialog, and its result replaces the music at the
			// same index, so the list order is kept.
			music = (new PatternEditorJDialog(interf,interf.musicList.getList().get(index))).showDialog();
			if (music == null) return;
			interf.musicList.setMusicAt(index, music);
			interf.timeLinePanel.updateList();
		}
		else if (e.getSource()==removePattern) {
			index = interf.timeLineList.getSelectedIndex();
			if (index == -1) return;
			interf.musicList.deleteMusic(index);
			interf.timeLinePanel.updateList();
		}
		else if (e.getSource() == exports) {
			ImportExport.exportWithDialog(interf.musicList);
		}
		else if (e.getSource() == imports) {
			// A null result, from a cancelled or failed import, leaves the current musics as they
			// are, but the timeline is refreshed either way.
			MusicList importedList = ImportExport.importsWithDialog();
			// the list of the window keeps its serial link: only its musics are replaced
			if (importedList != null) {
				interf.musicList.getList().clear();
				interf.musicList.getList().addAll(importedList.getList());
			}
			interf.timeLinePanel.updateList();
		}
			
	}
	
}
