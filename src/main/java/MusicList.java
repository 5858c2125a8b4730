import java.util.ArrayList;

public class MusicList {
	
	private ArrayList<Music> musics;
	
	/**
	 * La communication sérial vers le contolleur de bande de LED
	 */
	private SerialCom serialCom;
	
	public MusicList(SerialCom serialCom) {
		this.serialCom = serialCom;
		musics = new ArrayList<Music>();
	}
	
	public ArrayList<Music> getList() {
		return musics;
	}
	
	public void addMusic(Music music) {
		musics.add(music);
	}
	
	public void setMusicAt(int index, Music music) {
		musics.set(index, music);
	}
	
	public void deleteMusic(int index) {
		musics.remove(index);
	}
	
	/**
	 * Cette methode additionne les rendus de toutes les musiques de la liste,
	 * bornés entre 0 et 1.
	 * @param tick
	 * @return les brillances des lumières, ou <code>null</code> si la liste est vide
	 */
	public double[] render(long tick) {
		if (musics.size() == 0) return null;
		// The first music's fresh array serves as the accumulator. All musics must have the same
		// number of lights.
		double[] lights = musics.get(0).render(tick);
		double[] tmpRender;
		for (int i = 1 ; i < musics.size() ; i++) {
			tmpRender = musics.get(i).render(tick);
			for (int j = 0 ; j < lights.length ; j++) {
				lights[j] += tmpRender[j];
				if (lights[j] < 0) lights[j] = 0;
				if (lights[j] > 1) lights[j] = 1;
			}
		}
		// Every render, including each clock tick, sends the frame to the LED controller when a
		// link exists.
		if (serialCom != null) serialCom.sendLights(lights);
		return lights;
	}
	
}
