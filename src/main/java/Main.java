/*
 * Asks for a serial port, warns when there is no LED controller link, and opens the main window
 * with a close hook that closes the link if one was made.
 */
import javax.swing.JOptionPane;

public class Main {

	public static void main(String[] args) throws InterruptedException{
		SerialCom serialCom = null;
		String noLinkReason = "No serial port chosen !";
		try {
			String portName = SerialPortChooserDialog.showSerialPortChooserDialog();
			if (portName != null) serialCom = new SerialCom(portName);
		} catch (NoSerialPortException e) {
			noLinkReason = e.getMessage();
		}
		if (serialCom == null) JOptionPane.showMessageDialog(null, noLinkReason + " The LED strip controller won't light.",
				"Serial port", JOptionPane.WARNING_MESSAGE);
		// A final copy, so that the anonymous close hook can capture it.
		final SerialCom ledController = serialCom;
		MusicList musicList = new MusicList(serialCom);

		Interface i = new Interface(musicList,new Runnable() {
			@Override
			public void run() {
				if (ledController != null) ledController.close();
			}
		});
		i.setVisible(true);
		
	}

}
