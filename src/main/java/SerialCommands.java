public class SerialCommands {

	/**
	 * Command byte that begins a frame of lights: one byte a light follows,
	 * none of which equals this command byte.
	 */
	public static final byte LIGHTS = (byte) 0xFF;

}
