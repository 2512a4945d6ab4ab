package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.Orientation;

/**
 * Flip image horizontally or vertically depending on the given
 * orientation.
 */
@Wiki(constructorParams = "Orientation.VERTICAL")
public class FlipFilter extends WholeImageFilter {

    /**
     * Base orientation of the filter.
     * Flip vertically (mirror) or horizontally.
     */
    private final Orientation orientation;

    /**
     * Create a flip filter according to the base orientation.
     *
     * @param orientation Orientation to flip the image
     */
    public FlipFilter(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Filter the whole image.
     *
     * @param image     Base image
     * @param inPixels  Base pixel array
     * @param outPixels Filtered pixel array
     * @param width     Pixel array width
     * @param height    Pixel array height
     * @return Filtered image
     */
    @Override
    public Image filterPixels(Image image, int[] inPixels, int[] outPixels, int width, int height) {
        // The constant comes first, so a null orientation falls through to the horizontal mirror
        // instead of throwing.
        if (Orientation.VERTICAL.equals(orientation)) {
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Swaps rows top to bottom; with height 4, row 0 takes row 3.
                    outPixels[y * width + x] = inPixels[(height - y - 1) * width + x];
                }
            }
        }
        else {
            // Mirrors columns. Every output index is written exactly once, so outPixels need not
            // be pre-filled.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    outPixels[y * width + x] = inPixels[y * width + (width - x - 1)];
                }
            }
        }

        return new Image(outPixels, width, height);
    }
}
