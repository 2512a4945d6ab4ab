package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;

/**
 * A filter that computes the new color of a pixel only based on its original
 * color.
 */
public abstract class PointFilter extends WholeImageFilter {

    @Override
    public Image filterPixels(Image image, int[] inputPixels, int[] outputPixels, int width, int height) {
        for (int i = 0; i < outputPixels.length; i++) {
            outputPixels[i] = filterPoint(inputPixels[i]);
        }
        return new Image(outputPixels, width, height);
    }

    /**
     * This method takes a pixel color as a parameter and must return a new color for that pixel value.
     */
    public abstract int filterPoint(int inPixel);

}
