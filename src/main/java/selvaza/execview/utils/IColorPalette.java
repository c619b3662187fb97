package selvaza.execview.utils;

import java.awt.Color;

/**
 * Source of colours that are handed out one after another.
 */
public interface IColorPalette {
    /**
     * ColorManager calls this once for every new key, and each call advances the palette.
     */
    Color getNextColor();
}
