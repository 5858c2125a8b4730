/**
 * Default exception for serial callbacks methods errors
 * 
 */
public class SerialComWrongCallbackMethod extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, with a fixed message that carries no detail.
	 */
	public SerialComWrongCallbackMethod() {
		super("Wrong callback method format !");
	}
}
