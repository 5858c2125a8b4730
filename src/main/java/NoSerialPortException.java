/**
 * Exception that should be throw when no serial port is available on the
 * computer.
 */
public class NoSerialPortException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers of the port chooser must handle the case of no port.
	 */
	public NoSerialPortException() {
		super("No serial port available !");
	}

}
