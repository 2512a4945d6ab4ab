package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;

import java.util.logging.Logger;

/**
 * The WholeImageFilter class is the base class for image filters working on the whole image.
 * It allows to filter the entire pixels array out of the Image object.
 */
public abstract class WholeImageFilter implements ImageFilter {

    /**
     * Named after the concrete subclass, so each filter logs under its own name.
     */
    protected final Logger LOG = Logger.getLogger(this.getClass().getSimpleName());

    /**
     * Filters the given pixels. It has to be overridden in order to define the filter's processing.
     * @param image the image to filter.
     * @param pixels the image's pixels.
     * @param filterPixels a second image's pixels to avoid the re-allocation of an array for the return statement.
     * @param width the width of the image.
     * @param height the height of the image.
     * @return an Image filtered to easily get the result of this operation.
     */
    public abstract Image filterPixels(Image image, int[] pixels, int[] filterPixels, int width, int height);


    @Override
    public final Image filter(Image image) {
        int pixels[] = image.getPixels();

        int width = image.getWidth();
        int height = image.getHeight();

        // A new zeroed buffer of the input's length on every call. Filters that change the
        // dimensions, like rotate and scale, allocate their own instead.
        int filterPixels[] = new int[pixels.length];

        return filterPixels(image, pixels, filterPixels, width, height);
    }
}
