package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;

/**
 * This filter can be used to combine several filters in one.
 *
 * It will automatically apply all the filters in the specified order.
 * The order matters, so be organized with your filtering order be
 * cause some filter can have different results depending on the order.
 *
 */
@Wiki(constructorParams = "new TritoneFilter(0xFF00FFFF, 0xFF000088, 0xFF000033), new NegativeFilter()")
public class CompoundFilter implements ImageFilter {

    /**
     * List of filters to apply
     */
    private final ImageFilter[] filters;

    /**
     * Create a compound filter composed on several sub-filters.
     * Here a list of filters is needed.
     *
     * @param filters Filters to chain together
     */
    public CompoundFilter(ImageFilter... filters) {
        // Keeps the given array itself, so later changes to a passed array alter the chain.
        this.filters = filters;
    }

    /**
     * Filter the whole image.
     *
     * @param image Base image
     * @return Filtered image
     */
    @Override
    public Image filter(Image image) {
        // Each filter receives the previous one's output. With no filters, the input image
        // instance itself is returned.
        Image ret = image;
        for (ImageFilter filter : filters) {
            ret = filter.filter(ret);
        }

        return ret;
    }
}
