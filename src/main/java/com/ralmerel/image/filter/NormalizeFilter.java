/*
 * Stretches a greyscale image's brightness to the full range. Each brightness is shifted by
 * extrema[0] and scaled by 255 / (extrema[1] - extrema[0]) from ImageUtils.getExtrema, and alpha
 * is kept.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.ImageUtils;
import com.ralmerel.image.utils.PixelUtils;

/**
 * Normalize filter.
 *
 */
@Wiki()
public class NormalizeFilter extends WholeImageFilter {

    public NormalizeFilter() {
    }

    @Override
    public Image filterPixels(Image image, int[] inputPixels, int[] outputPixels, int width, int height) {
        int[] extrema = ImageUtils.getExtrema(inputPixels);
        // Example: extrema 50 and 150 give a factor of 2.55, so brightness 100 becomes (100 - 50)
        // * 2.55 = 127 after truncation.
        double factor = 255.0 / (extrema[1] - extrema[0]);
        int pixel;
        int alpha;
        int brightness;
        for (int i = 0; i < inputPixels.length; i++) {
            pixel = inputPixels[i];
            // Checked inside the loop, so a non-grey pixel throws after earlier output pixels have
            // already been written.
            if (!PixelUtils.isGrey(pixel)) {
                throw new IllegalArgumentException("image must be a greyscale image");
            }
            alpha = PixelUtils.getAlpha(pixel);
            brightness = (int) ((PixelUtils.getBrightness(pixel) - extrema[0]) * factor);
            outputPixels[i] = PixelUtils.getColor(alpha, brightness, brightness, brightness);
        }
        return new Image(outputPixels, width, height);
    }

}
