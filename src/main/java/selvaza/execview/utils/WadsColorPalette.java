package selvaza.execview.utils;

import java.awt.Color;
import java.util.Vector;

/**
 * Class that provides easy access to an array of different colors that can be
 * used for different tasks.
 * 
 */
public class WadsColorPalette implements IColorPalette {
	// the colour palette
	static Vector palette = null;

	public static final Color RED = new Color(173, 35, 35);

	public static final Color BLUE = new Color(42, 75, 215);

	public static final Color GREEN = new Color(29, 105, 20);

	public static final Color BROWN = new Color(129, 74, 25);

	public static final Color PURPLE = new Color(129, 38, 192);

	public static final Color LIGHT_GREEN = new Color(129, 197, 122);

	public static final Color LIGHT_BLUE = new Color(157, 175, 255);

	public static final Color CYAN = new Color(41, 208, 208);

	public static final Color ORANGE = new Color(255, 146, 51);

	public static final Color YELLOW = new Color(255, 238, 51);

	public static final Color TAN = new Color(233, 222, 187);

	public static final Color PINK = new Color(255, 205, 243);

	static {
		// the colour palette
		palette = new Vector();

		// The order of adding is the order colours are handed out: light tones first, then strong
		// ones.
		palette.add(TAN);
		palette.add(PINK);
		palette.add(LIGHT_GREEN);
		palette.add(LIGHT_BLUE);
		palette.add(RED);
		palette.add(BLUE);
		palette.add(GREEN);
		palette.add(BROWN);
		palette.add(PURPLE);
		palette.add(CYAN);
		palette.add(ORANGE);
		palette.add(YELLOW);
		
	}

    // current index into the palette
    int currIndex = 0;
    
	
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
        // The palette is static and shared, but each instance keeps its own index, so every new
        // instance starts at TAN.
        Color col = (Color) palette.elementAt(currIndex);
        // After YELLOW, the twelfth colour, the index wraps back to TAN.
        currIndex = ++currIndex % palette.size();
        
		return col;
	}
}
