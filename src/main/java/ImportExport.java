import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportExport {

	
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
		if (!path.endsWith(".adata")) path += ".adata";
		BufferedWriter bufferedWriter = null;
		
		try {
			File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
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
			String content = new String(encoded, Charset.defaultCharset());
		} catch (IOException e) {}
		return null;
	}

}
