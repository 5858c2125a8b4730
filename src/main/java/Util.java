/**
 * Ensemble de fonctions utiles.
 */
public class Util {
	/**
	 * Convertit une chaine de caractère au format MM:ss.mmm en entier correspondant.
	 * 
	 * @param str
	 *            la chaine à convertir.
	 * @return le tick, du début du fichier, correspondant au timing de str.
	 */
	public static long textToTick(String str) {
		if (str == null || str.equals("")) {
			return 0;
		}
		// More than three parts, or any non-numeric part, yields 0.
		String[] strs = str.split(":|\\.");
		long ticks = 0;
		try {
			switch (strs.length) {
			case 3:
				// Parts map from the right: three parts are minutes, seconds and milliseconds. The
				// last part is plain milliseconds, so "0:1.5" gives 1005, not 1500.
				ticks += Integer.parseInt(strs[2]);
				ticks += Integer.parseInt(strs[1]) * 1000;
				ticks += Integer.parseInt(strs[0]) * 60000;
				break;
			case 2:
				ticks += Integer.parseInt(strs[1]);
				ticks += Integer.parseInt(strs[0]) * 1000;
				break;
			case 1:
				ticks += Integer.parseInt(strs[0]);
				break;
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return ticks;
	}

	/**
	 * Convertit un tick au format MM:ss.mmm
	 * 
	 * @param tick
	 *            le nombre de tick depuis le début du fichier.
	 * @return une chaine au format MM:ss.mmm indiquant le temps correspondant à tick
	 */
	public static String tickToText(long tick) {
		String str = "";
		// Minutes show as 99 above 5900000, while seconds and milliseconds still come from the
		// remainder, e.g. 61500 gives "01:01.500".
		if (tick > 5900000) {
			str += "99:";
		} else {
			str += String.format("%02d", (int) (tick / 60000.0)) + ":";
		}
		tick -= (int) (tick / 60000.0) * 60000;
		str += String.format("%02d", (int) (tick / 1000.0)) + ".";
		tick -= (int) (tick / 1000.0) * 1000;
		str += String.format("%03d", (tick));
		return str;
	}

	/**
	 * Pour formater une chaine du format MM:ss.mmm en un format standardisé. Ex: formatTime("0:1.5") = 00:01.005
	 * 
	 * @param str
	 *            la chaine à formater.
	 * @return la chaine formatée au format MM:ss.mmm
	 */
	public static String formatTime(String str) {
		return tickToText(textToTick(str));
	}

	/**
	 * Transforme un ngombre de tick en pixel selon un niveau de zoom donné.
	 * 
	 * @param n
	 *            le nombre de tick.
	 * @param zoom
	 *            le niveau de zoom donné
	 * @return le nombre de pixel pour n tick.
	 */
	public static int transformZoom(long n, double zoom) {
		// The result is truncated toward zero.
		return (int) (((double) n / PatternJPanel.ZOOM_MULTIPLIER) * zoom);
	}
}
