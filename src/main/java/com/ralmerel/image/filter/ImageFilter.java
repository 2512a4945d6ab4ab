/*
 * Contract for filters: take an Image and return a filtered Image.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;

public interface ImageFilter {

    Image filter(Image image);

}
