package selvaza.execview.utils;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Class that provides easy access to an array of different colors that can be
 * used for different tasks, and assigns a color to key objects.
 * 
 */
public class ColorManager {
	// the hash map storing the corresponding colour to an arbitrary object
	static Hashtable map = null;

	// the palette from which the colours are retrieved one by one
	static IColorPalette palette = null;

	// the default colour palette
	static final String DEFAULT_PALETTE_NAME = "selvaza.execview.utils.MyColorPalette";

	// initialization of static class members (have only once instance)
	static {
		map = new Hashtable();
		try {
			// The palette class is loaded by name. If loading fails, palette stays null and
			// getColorFor relies on setPalette being called first.
			palette = (IColorPalette) Class.forName(DEFAULT_PALETTE_NAME)
					.newInstance();
		}
		catch (Exception e) {
			System.err.println("Palette class not found. " + e.getMessage());
		}
	}

	/**
	 * Set the colour palette to be used.
	 * 
	 * @param aPalette
	 *            the colour palette to be used
	 */
	public static void setPalette(IColorPalette aPalette) {
		// Colours already assigned stay in the map. Only keys not seen before draw from the new
		// palette.
		palette = aPalette;
	}

	/**
	 * Return the colour assigned to the given object. If no colour exists for
	 * the specified object, create one.
	 * 
	 * @param obj
	 *            the object for which the colour is requested
	 * @return the colour for the specified object; if the object is null, null
	 *         is returned
	 */
	public static Color getColorFor(Object obj) {
		Color color = null;

		// Null keys get null and are never stored.
		if (obj != null) {
			// check if already colour assigned to this object passed
			Object value = map.get(obj);

			// Keys are matched by equals and hashCode, so equal keys share one colour for the life
			// of the class.
			if (value == null) {
				// new colour
				color = palette.getNextColor();
				
				// store in hashtable
				map.put(obj, color);
			}
			else {
				// not new, return existing colour
				color = (Color) value;
			}
		}

		return color;
	}

	/**
     * Return the gray value corresponding to the given color. A gray colour
     * is defined as a colour with saturation 0.0.
     * 
     * @param c the colour for which a gray value is requested
     * @return the gray colour for the specified colour
     */
	public static Color getGrayColor(Color c) {
		// Only hue and brightness are kept, and saturation is forced to 0.
		float hsb[] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        float brightness = hsb[2];

        // thin out dark gray colours
        if (brightness > 0.90F) {
            // Example: brightness 0.95 becomes 0.80, while 0.85 stays as it is.
            brightness = 0.80F;
        }

        return Color.getHSBColor(hsb[0], 0.0F, brightness);
	}
	
	/**
	 * Return a brighter shade of the given color. Because of aesthetical
	 * considerations, the brightness does not depend on the brightness of the
	 * given color, but on a predefined constant.
	 * 
	 * @param c
	 *            the color which is brightened
	 * @return a brighter Color corresponding to the specified color
	 */
	public static Color brighter(Color c) {
		float hsb[] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(),
				null);

		// Brightness is fixed at 0.9 whatever the input, so a colour already brighter than 0.9
		// comes back darker.
		return Color.getHSBColor(hsb[0], hsb[1], 0.9F);
	}

	/**
     * Return a very dark gray color. 
     */
	public static Color getDefaultForeground() {
		float hsb[] = Color.RGBtoHSB(Color.black.getRed(),
                                     Color.black.getGreen(), 
									 Color.black.getBlue(),
                                     null);

		// Black converts to hue 0 and saturation 0, so the result is a gray at brightness 0.1.
		return Color.getHSBColor(hsb[0], hsb[1], 0.1F);
	}

	/**
	 * Return a very light gray color. 
	 */
	public static Color getSelectedForeground() {
		float hsb[] = Color.RGBtoHSB(Color.white.getRed(),
                                     Color.white.getGreen(), 
									 Color.white.getBlue(),
                                     null);

		// White converts to hue 0 and saturation 0, so the result is a gray at brightness 0.9.
		return Color.getHSBColor(hsb[0], hsb[1], 0.9F);
	}

}
