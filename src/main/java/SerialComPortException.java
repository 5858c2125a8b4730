/**
 * Default exception for serial port connection problems
 * 
 */
public class SerialComPortException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SerialComPortException(String portName) {
		super(new StringBuilder("Connection to port ").append(portName).append(" failed !").toString());
	}
}
