/*
 * Replaces each input pixel's alpha with the brightness of the matching mask pixel and keeps the
 * input's RGB part. A mask brightness of b becomes an alpha of b. The mask must not be null at
 * construction and must match the input's width and height on each call.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

public class OpacityMaskFilter extends WholeImageFilter {

    private Image mask;

    public OpacityMaskFilter(Image mask) {
        if (mask == null) {
            throw new NullPointerException("mask must not be null");
        }
        this.mask = mask;
    }

    @Override
    public Image filterPixels(Image image, int[] inputPixels, int[] outputPixels, int width, int height) {
        int[] pixels = mask.getPixels();
        // Both size checks run before any write, so a mismatched mask throws FilterException and
        // leaves outputPixels untouched.
        if (this.mask.getWidth() != width) {
            throw new FilterException("The image mask width is not the same as the input image width");
        }
        if (this.mask.getHeight() != height) {
            throw new FilterException("The image mask height is not the same as the input image height");
        }
        for (int i = 0; i < pixels.length; i++) {
            // PixelUtils.getColor gets the mask brightness as alpha and getRGB of the input pixel
            // as the color part, so the input's own alpha does not carry over.
            outputPixels[i] = PixelUtils.getColor(PixelUtils.getBrightness(pixels[i]), PixelUtils.getRGB(inputPixels[i]));
        }
        return new Image(outputPixels, width, height);
    }

    public Image getMask() {
        return mask;
    }

    public void setMask(Image mask) {
        this.mask = mask;
    }

}
