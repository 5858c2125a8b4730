public class MusicPath {

	/**
	 * Coordonnées des lumières dans l'interface
	 */
	public static final double[][] LIGHT_COORDS = {
		{0.0383,0.0},{0.0766,0.0},{0.1150,0.0},{0.1533,0.0},{0.1916,0.0},
		{0.2300,0.0},{0.2683,0.0},{0.3060,0.0},{0.3450,0.0},{0.3830,0.0},
		{0.4216,0.0},{0.4600,0.0},{0.4983,0.0},{0.0333,0.25},{0.0666,0.25},
		{0.0999,0.25},{0.1333,0.25},{0.3016,0.25},{0.3366,0.25},{0.3733,0.25},
		{0.4099,0.25},{0.4466,0.25},{0.4833,0.25},{0.5199,0.25},{0.3366,0.3},
		{0.3366,0.35},{0.0,0.3075},{0.0,0.3650},{0.0,0.4225},{0.5366,0.0},
		{0.5750,0.0},{0.6133,0.0},{0.6516,0.0},{0.6900,0.0},{0.7283,0.0},
		{0.7666,0.0},{0.8050,0.0},{0.8433,0.0},{0.8816,0.0},{0.9200,0.0},
		{0.9583,0.0},{0.5566,0.25},{0.5933,0.25},{0.6299,0.25},{0.6666,0.25},
		{0.8366,0.25},{0.8699,0.25},{0.9032,0.25},{0.9366,0.25},{0.9699,0.25},
		{1.0,0.06},{1.0,0.115},{1.0,0.17},{1.0,0.225},{1.0,0.28},
		{1.0,0.335},{1.0,0.39},{0.3366,0.4},{0.3366,0.45},{0.3366,0.5},
		{0.3366,0.75},{0.3366,0.8},{0.0,0.48},{0.0,0.5375},{0.0,0.595},
		{0.0,0.6525},{0.0,0.71},{0.0,0.7675},{1.0,0.445},{1.0,0.5},
		{1.0,0.555},{1.0,0.61},{1.0,0.665},{1.0,0.72},{1.0,0.775},
		{0.0383,1.0},{0.0766,1.0},{0.1150,1.0},{0.1533,1.0},{0.1916,1.0},
		{0.2300,1.0},{0.2683,1.0},{0.3060,1.0},{0.3450,1.0},{0.3830,1.0},
		{0.4216,1.0},{0.4600,1.0},{0.4983,1.0},{0.3366,0.85},{0.3366,0.9},
		{0.3366,0.95},{0.0, 0.8255},{0.0,0.8835},{0.0,0.9415},{0.5366,1.0},
		{0.5750,1.0},{0.6133,1.0},{0.6516,1.0},{0.6900,1.0},{0.7283,1.0},
		{0.7666,1.0},{0.8050,1.0},{0.8433,1.0},{0.8816,1.0},{0.9200,1.0},
		{0.9583,1.0}, {1.0,0.83},{1.0,0.885},{1.0,0.94},
	};
	
	/**
	 * Indexed by the animation constants below, so the two orders must stay aligned.
	 */
	public static final String[] pathNames = {"Vertical down","Vertical up","Horizontal right to left","Horizontal left to right",
				"Diagonal up right to down left","Diagonal down left to up right","Diagonal up left to down right","Diagonal down right to up left",
				"Center out","Center in","Flashing"};
	public static final int VERTICAL_DOWN = 0 , VERTICAL_UP = 1,
			HORIZONTAL_TO_LEFT = 2, HORIZONTAL_TO_RIGHT = 3,
			DIAGONAL_TOP_RIGHT_DOWN_LEFT = 4, DIAGONAL_DOWN_LEFT_TOP_RIGHT = 5,
			DIAGONAL_TOP_LEFT_DOWN_RIGHT = 6, DIAGONAL_DOWN_RIGHT_TOP_LEFT = 7,
			CENTER_OUT = 8, CENTER_IN = 9, ALL = 10;
	
	/**
	 * {@link #VERTICAL_DOWN}  {@link #VERTICAL_UP}  {@link #HORIZONTAL_TO_LEFT}  {@link #HORIZONTAL_TO_RIGHT} etc.
	 */
	private int animation;
	/**
	 *  La duration d'effet de l'animation
	 */
	private int effectDuration;
	/**
	 * Coordonner des lumieres dans l'interface
	 */
	private double[][] lightsCoords;
	
	/**
	 * 
	 * @param animation
	 * {@link #VERTICAL_DOWN};  {@link #VERTICAL_UP};  {@link #HORIZONTAL_TO_LEFT};  {@link #HORIZONTAL_TO_RIGHT};
 	 * {@link #DIAGONAL_TOP_RIGHT_DOWN_LEFT};  {@link #DIAGONAL_DOWN_LEFT_TOP_RIGHT};
 	 * {@link #DIAGONAL_TOP_LEFT_DOWN_RIGHT};  {@link #DIAGONAL_DOWN_RIGHT_TOP_LEFT};
 	 * {@link #CENTER_OUT};  {@link #CENTER_IN};  {@link #ALL}
	 * @param effectDuration
	 * @see #MusicPath(int, int, double[][])
	 */
	public MusicPath(int animation, int effectDuration) {
		// Shares LIGHT_COORDS itself rather than a copy.
		this(animation,effectDuration, LIGHT_COORDS);
	}
	
	/**
	 * Cet object definit la path que une chanson doit faire sur l'interface.
	 * @param animation
	 * {@link #VERTICAL_DOWN};  {@link #VERTICAL_UP};  {@link #HORIZONTAL_TO_LEFT};  {@link #HORIZONTAL_TO_RIGHT};
 	 * {@link #DIAGONAL_TOP_RIGHT_DOWN_LEFT};  {@link #DIAGONAL_DOWN_LEFT_TOP_RIGHT};
 	 * {@link #DIAGONAL_TOP_LEFT_DOWN_RIGHT};  {@link #DIAGONAL_DOWN_RIGHT_TOP_LEFT};
 	 * {@link #CENTER_OUT};  {@link #CENTER_IN};  {@link #ALL}
	 * @param effectDuration
	 * La duration d'effet de l'animation.
	 * @param lightsCoords
	 * Coordonner des lumieres dans l'interface<br>
	 */
	public MusicPath(int animation, int effectDuration, double[][] lightsCoords) {
		this.animation=animation;
		this.effectDuration=effectDuration;
		this.lightsCoords=lightsCoords;
	}
	
	public int getAnimation() {
		return animation;
	}
	
	public int getEffectDuration() {
		return effectDuration;
	}
	
	/**
	 * Cette methode calcule pour tout les lights de la liste le delais en tick
	 * la chanson doit avoir pour qu'il soit au bon point de son pattern.
	 * @return les delais en tick (negatifs ou nuls) de chaque lumiere
	 */
	public int[] calculateTickDelais() {
		// One delay per light, in lightsCoords order.
		int[] ticksDelais = new int[lightsCoords.length];
		for (int i = 0; i < ticksDelais.length; i++) {
			// Starts at 0, which is what ALL and any unknown value keep, so every light follows
			// the pattern at the same time.
			ticksDelais[i] = 0;
			if (    animation == VERTICAL_DOWN ||
					animation == VERTICAL_UP ||
				animation == HORIZONTAL_TO_LEFT ||
					animation == HORIZONTAL_TO_RIGHT ||
				animation == DIAGONAL_TOP_RIGHT_DOWN_LEFT ||
					animation == DIAGONAL_DOWN_LEFT_TOP_RIGHT ||
				animation == DIAGONAL_TOP_LEFT_DOWN_RIGHT ||
					animation == DIAGONAL_DOWN_RIGHT_TOP_LEFT ||
				animation == CENTER_OUT ||
					animation == CENTER_IN) {
				switch (animation) {
				// Subtracting gives a delay in [-effectDuration, 0]. With effectDuration 500, a
				// light at y=1 gets -500 and shows what y=0 lights showed 500 ticks earlier.
				case VERTICAL_DOWN : ticksDelais[i] -= tickLateVerticalDown(lightsCoords[i][1]); break;
				case VERTICAL_UP : ticksDelais[i] -= tickLateVerticalUp(lightsCoords[i][1]); break;
				case HORIZONTAL_TO_LEFT : ticksDelais[i] -= tickLateHorizontalToLeft(lightsCoords[i][0]); break;
				case HORIZONTAL_TO_RIGHT : ticksDelais[i] -= tickLateHorizontalToRight(lightsCoords[i][0]); break;
				// (1-x+y)/2: top right (1,0) gives 0 and bottom left (0,1) gives effectDuration.
				case DIAGONAL_TOP_RIGHT_DOWN_LEFT : ticksDelais[i] -= tickLateDiagTRDL(lightsCoords[i][0], lightsCoords[i][1]); break;
				// (1+x-y)/2: bottom left (0,1) gives 0 and top right gives effectDuration.
				case DIAGONAL_DOWN_LEFT_TOP_RIGHT : ticksDelais[i] -= tickLateDiagDLTR(lightsCoords[i][0], lightsCoords[i][1]); break;
				// (x+y)/2: top left (0,0) gives 0 and bottom right gives effectDuration.
				case DIAGONAL_TOP_LEFT_DOWN_RIGHT : ticksDelais[i] -= tickLateDiagTLDR(lightsCoords[i][0], lightsCoords[i][1]); break;
				// (2-x-y)/2: bottom right (1,1) gives 0 and top left gives effectDuration.
				case DIAGONAL_DOWN_RIGHT_TOP_LEFT : ticksDelais[i] -= tickLateDiagDRTL(lightsCoords[i][0], lightsCoords[i][1]); break;
				// 2*squared distance to (0.5,0.5). With effectDuration 400, the center gets 0, an
				// edge midpoint -200 and a corner -400.
				case CENTER_OUT : ticksDelais[i] -= tickLateCenterOut(lightsCoords[i][0], lightsCoords[i][1]); break;
				// Reverse of center out. Corners get 0 and the center gets -effectDuration.
				case CENTER_IN : ticksDelais[i] -= tickLateCenterIn(lightsCoords[i][0], lightsCoords[i][1]); break;
				}
			}
			else if (animation == ALL) {
				//Nothing todo
			}
		}
		
		return ticksDelais;
	}
	
	
	// *** fonctions determinant le delais en tick pour que la chanson tombe sur le bon point *** //
	private int tickLateVerticalDown(double y) {return (int)(y*effectDuration);}
	/**
	 * Values are truncated to int. y=1 gives 0, so the bottom row leads.
	 */
	private int tickLateVerticalUp(double y) {return (int)((1-y)*effectDuration);}
	private int tickLateHorizontalToRight(double x) {return (int)(x*effectDuration);}
	/**
	 * x=1 gives 0, so the rightmost lights lead.
	 */
	private int tickLateHorizontalToLeft(double x) {return (int)((1-x)*effectDuration);}
	/*
	 * La courbe fonction [0,1]x[0,1] -> [0,effectD]: z = (1-x+y)/2
	 */
	private int tickLateDiagTRDL(double x, double y) {return (int)((1-x+y)/2*effectDuration);}
	/*
	 * La courbe fonction [0,1]x[0,1] -> [0,effectD]: z = (1+x-y)/2
	 */
	private int tickLateDiagDLTR(double x, double y) {return (int)((1+x-y)/2*effectDuration);}
	/*
	 * La courbe fonction [0,1]x[0,1] -> [0,effectD]: z = (x+y)/2
	 */
	private int tickLateDiagTLDR(double x, double y) {return (int)((x+y)/2*effectDuration);}
	/*
	 * La courbe fonction [0,1]x[0,1] -> [0,effectD]: z = (2-x-y)/2
	 */
	private int tickLateDiagDRTL(double x, double y) {return (int)((2-x-y)/2*effectDuration);}
	/*
	 * La fonction z = ((x-0.5)^2+(y-0.5)^2)*2
	 */
	private int tickLateCenterOut(double x, double y) {return (int)(((x-0.5)*(x-0.5)+(y-0.5)*(y-0.5))*2*effectDuration);}
	/*
	 * La fonction z = (0.5-(x-0.5)^2-(y-0.5)^2)*2
	 */
	private int tickLateCenterIn(double x, double y) {return (int)((0.5-(x-0.5)*(x-0.5)-(y-0.5)*(y-0.5))*2*effectDuration);}


	/**
	 * Equals the length of the arrays that calculateTickDelais returns.
	 */
	public int getNumberOfLights() {
		return lightsCoords.length;
	}
}
