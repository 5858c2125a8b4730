/**
 * Unchecked error thrown when a light coordinate is not an x, y pair.
 */
public class MalformedCoordinates extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public MalformedCoordinates() {
		super("Wrong format of coordinates given");
	}
	
}
