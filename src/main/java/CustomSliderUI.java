import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Apparence du slider de temps de la timeline.
 */
public class CustomSliderUI extends BasicSliderUI {

	public CustomSliderUI(JSlider slider) {
		super(slider);
	}

}
