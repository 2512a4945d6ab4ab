package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

/**
 * The SubstractFilter class substracts the color components of an image with those of an other one.
 */
@Wiki(constructorParams = "new Image(\"D:\\\\red_nebuleuse.png\")")
public class SubstractFilter extends WholeImageFilter{

    /**
     * Not final: it can be replaced through the setter, and its dimensions are checked again on
     * every call.
     */
    private Image imageToSubstract;

    /**
     * Constructs a SubstractFilter by setting the image that will be subtracted to the image to filter.
     * @param imageToSubstract the image used to apply the subtraction.
     */
    public SubstractFilter(Image imageToSubstract){
        this.imageToSubstract = imageToSubstract;
    }

    /**
     * Filters a give Image component by component by substracting it with the set imageToSubstract.
     * @param image the image to process.
     * @param pixels the image's pixels.
     * @param filterPixels the pixels in which to store the filtered image.
     * @param width the width of the image.
     * @param height the height of the image.
     * @return an Image resulted from the substraction between imageToSubstract and the image to filter.
     */
    @Override
    public Image filterPixels(Image image, int[] pixels, int[] filterPixels, int width, int height) {
        // Both pixel arrays are indexed by the same i, so their dimensions must match.
        if (!imageToSubstract.getDimension().equals(image.getDimension())) {
            throw new IllegalArgumentException("The imageToSubstract and the image to filter have different dimensions.");
        }

        int[] imageToSubstractPixels = imageToSubstract.getPixels();

        for(int i = 0; i < pixels.length; i++){
            int pixel = pixels[i];

            // Differences can be negative, e.g. 50 - 200 = -150, so each component goes through
            // PixelUtils.clamp before packing.
            int r = PixelUtils.clamp(PixelUtils.getRed(pixel) - PixelUtils.getRed(imageToSubstractPixels[i]));
            int g = PixelUtils.clamp(PixelUtils.getGreen(pixel) - PixelUtils.getGreen(imageToSubstractPixels[i]));
            int b = PixelUtils.clamp(PixelUtils.getBlue(pixel) - PixelUtils.getBlue(imageToSubstractPixels[i]));

            // Alpha comes from the filtered image only; the subtracted image's alpha is ignored.
            filterPixels[i] = PixelUtils.getColor(PixelUtils.getAlpha(pixel), r, g, b);
        }

        return new Image(filterPixels, width, height);
    }

    /**
     * Gives the subtraction image.
     * @return the subtraction image.
     */
    public Image getImageToSubstract() {
        return imageToSubstract;
    }

    /**
     * Sets a new image for subtraction.
     * @param imageToSubstract the new image for subtraction.
     */
    public void setImageToSubstract(Image imageToSubstract) {
        this.imageToSubstract = imageToSubstract;
    }
}
