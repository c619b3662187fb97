package selvaza.execview.utils;

import java.awt.Color;
import java.util.Vector;

/**
 * Class that provides easy access to an array of different colors that can be
 * used for different tasks.
 * 
 */
public class MyColorPalette implements IColorPalette {
	// specific constants for the palette size and composition
	private static final int NO_OF_BASIC_COLORS = 12;

	private static final int NO_OF_BRIGHTER_COLORS = 4;

	private static final int NO_OF_SATURATED_COLORS = 5;

	private static final float BASIC_HUE = 0.0F;

	private static final float BASIC_SATURATION = 0.5F;

	private static final float BASIC_BRIGHTNESS = 0.6F;

	static Vector palette = null;

	int currIndex = 0;

	// initialization of static class members (have only once instance)
	static {
		// the colour palette
		palette = new Vector();

		// the components specify the Hue, the Saturation, and the Brightness
		// values
		float h = BASIC_HUE;
		float s = BASIC_SATURATION;
		float b = BASIC_BRIGHTNESS;
		// A step of 1/12 spaces twelve hues evenly from 0 to about 0.917, all at saturation 0.5
		// and brightness 0.6.
		float step = 1F / NO_OF_BASIC_COLORS;

		// compute this many different basic colors
		for (int i = 0; i < NO_OF_BASIC_COLORS; i++) {
			palette.add(Color.getHSBColor(h, s, b));

			h += step;
		}
	}

	
	/** Reset the index into the palette. */
	public void reset() {
        // reset the current index into the palette
        currIndex = 0;
	}
    
	
	/** 
	 * Return the next colour in the given palette. If the end of the palette
	 * is reached, start from the beginning again.
	 */
	public Color getNextColor() {
        Color col = (Color) palette.elementAt(currIndex);
        // The palette is static and shared, but each instance keeps its own index. With 12
        // colours, index 11 wraps back to 0.
        currIndex = ++currIndex % palette.size();
        
		return col;
	}
}
