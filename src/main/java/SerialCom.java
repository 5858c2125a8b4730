import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Serial communication with the LED strip controller.
 */
public class SerialCom {

	private static final int BAUD_RATE = 115200;
	private static final int OPEN_TIMEOUT = 2000; // ms

	private SerialPort serialPort;
	private OutputStream output;

	/**
	 * Open a serial port at 115200 bauds, 8N1.
	 * 
	 * @param portName
	 *            name of the port, as given by {@link SerialPortChooserDialog}
	 * @throws SerialComPortException
	 *             if the port can't be opened
	 */
	public SerialCom(String portName) {
		try {
			serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("VRGNYMusicLights",
					OPEN_TIMEOUT);
			serialPort.setSerialPortParams(BAUD_RATE, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
					SerialPort.PARITY_NONE);
			output = serialPort.getOutputStream();
		} catch (Exception e) {
			if (serialPort != null)
				serialPort.close();
			throw new SerialComPortException(portName);
		}
	}

	/**
	 * Send one frame: the command byte {@link SerialCommands#LIGHTS}, then one
	 * byte a light, its brightness scaled from 0..1 to 0..254.
	 * 
	 * @param lights
	 *            brightness of each light (0.0-1.0)
	 */
	public synchronized void sendLights(double[] lights) {
		byte[] frame = new byte[lights.length + 1];
		frame[0] = SerialCommands.LIGHTS;
		for (int i = 0; i < lights.length; i++)
			frame[i + 1] = (byte) Math.round(lights[i] * 254);
		try {
			output.write(frame);
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Close the serial port.
	 */
	public synchronized void close() {
		serialPort.close();
	}

}
