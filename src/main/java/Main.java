public class Main {

	public static void main(String[] args) throws InterruptedException{
		MusicList musicList = new MusicList(null);

		Interface i = new Interface(musicList,new Runnable() {
			@Override
			public void run() {

			}
		});
		i.setVisible(true);
		
	}

}
