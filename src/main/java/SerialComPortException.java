/**
 * Default exception for serial port connection problems
 * 
 */
public class SerialComPortException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it; the port name goes into the message.
	 */
	public SerialComPortException(String portName) {
		super("Connection to port " + portName + " failed !");
	}
}
