/*
 * Draws the lights as dots on a fixed 320 by 220 white area. Every coordinate pair is drawn as a
 * black dot, and when a brightness array of the same length is set, a yellow dot whose radius
 * grows with brightness is drawn on top. paintLights stores the array and schedules a repaint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class LightCanvasJPanel extends JPanel{

	private static final long serialVersionUID = 1L;
	private static final int WIDTH = 320;
	private static final int HEIGHT = 220;
	private static final int LIGHT_RADIUS = 4;
	private static final int PADDING = 10;
	
	
	private double[][] lightsCoords;
	private double[] lights = null;
	
	public LightCanvasJPanel() {
		this(MusicPath.LIGHT_COORDS);
	}

	/**
	 * 
	 * @param lightsCoordinates
	 * {@link MusicPath#LIGHT_COORDS}
	 */
	public LightCanvasJPanel(double[][] lightsCoordinates) {
		super();
		lightsCoords = lightsCoordinates;
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
	}
	
	/**
	 * Cette méthode prend un array de la même taille que les lumières &
	 * leur brillance respectif entre 0 et 1.
	 * @param lights
	 */
	public void paintLights(double[] lights) {
		this.lights = lights;
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		
		// With no coordinates, only the white background is painted.
		if (lightsCoords == null) return;
		g.setColor(Color.BLACK);
		int xi, yi;
		for (double[] light : lightsCoords) {
			// Any pair whose length is not two throws MalformedCoordinates while painting.
			if (light.length != 2) throw new MalformedCoordinates();
			// Coordinates from 0 to 1 map inside a 10 pixel margin: x 0.5 gives 0.5*300+10 = 160,
			// and y 1.0 gives 1.0*200+10 = 210.
			xi = (int)(light[0] * (WIDTH-PADDING*2)) + PADDING;
			yi = (int)(light[1] * (HEIGHT-PADDING*2)) + PADDING;
			g.fillOval(xi - LIGHT_RADIUS, yi - LIGHT_RADIUS, LIGHT_RADIUS*2, LIGHT_RADIUS*2);
		}
		
		// A null array, or one whose length differs from the coordinates, skips the yellow layer.
		if (lights != null && lights.length == lightsCoords.length) {
			g.setColor(Color.YELLOW);
			for (int i = 0; i < lights.length; i++) {
				if (lightsCoords[i].length != 2) throw new MalformedCoordinates();
				xi = (int)(lightsCoords[i][0] * (WIDTH-PADDING*2)) + PADDING;
				yi = (int)(lightsCoords[i][1] * (HEIGHT-PADDING*2)) + PADDING;
				// A brightness of 1 gives radius 4, the same as the black dot, and 0.5 gives
				// radius 2, so dimmer lights show a smaller yellow centre.
				g.fillOval((int)(xi - LIGHT_RADIUS * lights[i]), (int)(yi - LIGHT_RADIUS * lights[i]),
						(int)(LIGHT_RADIUS * lights[i]*2), (int)(LIGHT_RADIUS * lights[i]*2));
			}
		}
	}
	
	
}
