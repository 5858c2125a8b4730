import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportExport {

	/**
	 * Separates the values of a pattern on its line of a .adata file
	 */
	private static final String SEPARATOR = ";";
	
	public static void exportWithDialog(MusicList list) {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Array data", "adata");
	    chooser.setFileFilter(filter);
	    chooser.setApproveButtonText("Exporter");
	    int returnVal = chooser.showOpenDialog(null);
	    if(returnVal == JFileChooser.APPROVE_OPTION) {
	       export(list,chooser.getSelectedFile().getPath());
	    }
	}
	
	private static void export(MusicList list, String path) {
		String content = "";
		// one line a pattern: its five times, repeat, begin, volume, path animation and effect duration
		for (Music music : list.getList()) {
			MusicPattern pattern = music.getMusicPattern();
			// Every time, the last one included, is followed by the separator, so the repeat value
			// comes right after it.
			for (int time : pattern.getPattern()) content += time + SEPARATOR;
			content += pattern.getRepeat() + SEPARATOR + pattern.getBegin() + SEPARATOR + music.getVolume() + SEPARATOR
					+ music.getMusicPath().getAnimation() + SEPARATOR + music.getMusicPath().getEffectDuration() + "\n";
		}
		// The extension is only added when it is missing, so choosing show writes show.adata,
		// while show.adata is kept as it is.
		if (!path.endsWith(".adata")) path += ".adata";
		BufferedWriter bufferedWriter = null;
		
		try {
			File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter replaces any earlier content of the file, and an IOException while
            // creating, writing or closing is only printed, so the caller gets no signal.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(content);
            bufferedWriter.close();
		} catch (IOException e) {e.printStackTrace();}
	}
	
	public static MusicList importsWithDialog() {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Array data", "adata");
	    chooser.setFileFilter(filter);
	    chooser.setMultiSelectionEnabled(false);
	    chooser.setApproveButtonText("Importer");
	    int returnVal = chooser.showOpenDialog(null);
	    // Only an approved choice of an existing regular file is read; an approved choice of
	    // anything else shows an error and returns null, and a cancel returns null without a
	    // message.
	    if(returnVal == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile().exists() && chooser.getSelectedFile().isFile()) {
	       return imports(chooser.getSelectedFile().getPath());
	    }
	    else if (returnVal == JFileChooser.APPROVE_OPTION) {
	    	JOptionPane.showMessageDialog(null, "You have to choose an exisiting file","Import error",JOptionPane.ERROR_MESSAGE);
	    }
	    return null;
	}
	
	private static MusicList imports(String path) {
		try {
			byte[] encoded = Files.readAllBytes(Paths.get(path));
			// The bytes are decoded with the platform default charset, the same one FileWriter
			// uses when exporting.
			String content = new String(encoded, Charset.defaultCharset());
			// The imported list has no serial link, so rendering it sends nothing to the LED
			// controller.
			MusicList list = new MusicList(null);
			Scanner lines = new Scanner(content);
			while (lines.hasNextLine()) {
				String[] values = lines.nextLine().split(SEPARATOR);
				int[] times = new int[5];
				// Indices 0 to 4 hold the pattern times, 5 the repeat, 6 the begin, 7 the volume,
				// 8 the animation and 9 the effect duration, in the order export writes them.
				for (int i = 0; i < times.length; i++) times[i] = Integer.parseInt(values[i]);
				MusicPattern musicPattern = new MusicPattern(times, Integer.parseInt(values[5]), Long.parseLong(values[6]));
				MusicPath musicPath = new MusicPath(Integer.parseInt(values[8]), Integer.parseInt(values[9]));
				list.addMusic(new Music(musicPattern, musicPath, Double.parseDouble(values[7])));
			}
			lines.close();
			return list;
		} catch (IOException e) {}
		return null;
	}

}
