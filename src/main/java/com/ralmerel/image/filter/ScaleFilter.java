/*
 * Resizes an image either to fixed target dimensions or by width and height ratios, which are
 * turned into dimensions from the image each time it is filtered. Enlarging in INTERPOLATION or
 * AUTO mode scatters each source pixel onto the larger grid, then fills the gaps by blending along
 * rows and then along columns. Every other case, shrinking included, samples the nearest source
 * pixel. The setters switch between the dimension form and the ratio form by resetting the other
 * form's fields to -1.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

/**
 * The ScaleFilter class enlarges or shrinks an image, with or without interpolation.
 */
@Wiki(constructorParams = {"35, 35"})
public class ScaleFilter extends WholeImageFilter {

    // -1 means no fixed size was given; computeNewDimension replaces these whenever a ratio is
    // set.
    private int newWidth = -1;
    private int newHeight = -1;

    // -1 marks the ratio form as unused; computeNewDimension tests for exactly -1.
    private double widthRatio = -1;
    private double heightRatio = -1;

    public enum Mode {
        NO_INTERPOLATION,
        INTERPOLATION,
        AUTO
    }

    private final Mode mode;

    /**
     * Constructs a ScaleFilter using the AUTO mode and a given image's dimension.
     * @param newWidth the image's new width.
     * @param newHeight the image's new height.
     */
    public ScaleFilter(int newWidth, int newHeight){
        this(newWidth, newHeight, Mode.AUTO);
    }

    /**
     * Constructs a ScaleFilter using a given mode and a given image's dimension.
     * @param newWidth the image's new width.
     * @param newHeight the image's new height.
     * @param mode the scaling mode.
     */
    public ScaleFilter(int newWidth, int newHeight, Mode mode){
        this.newWidth = newWidth;
        this.newHeight = newHeight;
        this.mode = mode;
    }

    public ScaleFilter(double ratio){
        this(ratio, ratio);
    }

    public ScaleFilter(double ratio, Mode mode){
        this(ratio, ratio, mode);
    }

    public ScaleFilter(double widthRatio, double heightRatio){
        this(widthRatio, heightRatio, Mode.AUTO);
    }

    public ScaleFilter(double widthRatio, double heightRatio, Mode mode){
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.mode = mode;
    }

    @Override
    public Image filterPixels(Image image, int[] pixels, int[] filterPixels, int width, int height) {

        // This overwrites newWidth and newHeight from the ratios, so a ratio-based filter's fields
        // keep the size of the last image it filtered.
        computeNewDimension(image);

        // When the size is unchanged, the input Image object itself is returned, not a copy.
        if(newWidth == width && newHeight == height)
            return image;

        int[] dstPixels = new int[newWidth * newHeight];

        // INTERPOLATION mode only interpolates when neither dimension shrinks; otherwise it also
        // takes the nearest-pixel branch.
        if((mode.equals(Mode.INTERPOLATION) || mode.equals(Mode.AUTO)) && newWidth >= width && newHeight >= height){//With interpolation

            // marks the pixels already defined
            boolean[] defined = new boolean[dstPixels.length];

            double widthCoef = (double) newWidth / width;
            double heightCoef = (double) newHeight / height;

            for(int y = 0; y < height; y++){
                for(int x = 0; x < width; x++) {
                    // Places the source pixel so the first and last columns reach both ends of the
                    // wider row: with width 2 and newWidth 4 (coefficient 2), x=0 gives 0 +
                    // 4*0.999/4 = 0.999, so column 0, and x=1 gives 2 + 4*1.999/4 = 3.999, so
                    // column 3, leaving columns 1 and 2 to fill.
                    int dstX = (int) (((x * widthCoef) + ((widthCoef * widthCoef) * (x + 0.999)) / newWidth));
                    int dstY = (int) (((y * heightCoef) + ((heightCoef * heightCoef) * (y + 0.999)) / newHeight));

                    dstPixels[(dstY * newWidth) +dstX] = pixels[(y * width) + x];
                    defined[(dstY * newWidth) + dstX] = true;
                }
            }

            // In the row pass, each run of undefined pixels between two defined ones is filled
            // with mixes weighted i/nbUndefPixels; in the example above, columns 2 and 1 get
            // weights 1/2 and 0. Filled pixels are marked defined, so the column pass uses them as
            // anchors.
            for(int y = 0; y < newHeight; y++){
                Integer previousPixel = null;
                int nbUndefPixels = 0;
                for (int x = 0; x < newWidth; x++) {
                    if (previousPixel == null && defined[(y * newWidth) + x])
                        previousPixel = dstPixels[(y * newWidth) + x];
                    // the first defined pixel also fills the undefined ones before it with its colour
                    if (previousPixel != null && defined[(y * newWidth) + x]) {
                        for (int i = nbUndefPixels - 1; i >= 0; i--) {
                            dstPixels[(y * newWidth) + x - nbUndefPixels + i] = PixelUtils.mixColors((double) i / nbUndefPixels, previousPixel, dstPixels[(y * newWidth) + x]);
                            defined[(y * newWidth) + x - nbUndefPixels + i] = true;
                        }
                        previousPixel = dstPixels[(y * newWidth) + x];
                        nbUndefPixels = 0;
                    }
                    else
                        nbUndefPixels++;
                }
            }
            // The column pass fills rows that received no source pixel at all, blending between
            // the defined pixels above and below in the same way. It does not update the defined
            // flags, since nothing reads them afterwards.
            for(int x = 0; x < newWidth; x++){
                Integer previousPixel = null;
                int nbUndefPixels = 0;
                for (int y = 0; y < newHeight; y++) {
                    if (previousPixel == null && defined[(y * newWidth) + x])
                        previousPixel = dstPixels[(y * newWidth) + x];
                    if (previousPixel != null && defined[(y * newWidth) + x]) {
                        for (int i = nbUndefPixels - 1; i >= 0; i--)
                            dstPixels[((y - nbUndefPixels + i) * newWidth) + x] = PixelUtils.mixColors((double) i / nbUndefPixels, previousPixel, dstPixels[(y * newWidth) + x]);
                        previousPixel = dstPixels[(y * newWidth) + x];
                        nbUndefPixels = 0;
                    }
                    else
                        nbUndefPixels++;
                }
            }
        }
        else{//Without interpolation
            // This is nearest-pixel sampling: with width 4 and newWidth 2, destination x=1 reads
            // source x=(1*4)/2=2.
            for (int x = 0; x < newWidth; x++) {
                for (int y = 0; y < newHeight; y++) {
                    int srcX = (x * image.getWidth()) / newWidth;
                    int srcY = (y * image.getHeight()) / newHeight;
                    dstPixels[(y * newWidth) + x] = pixels[(srcY * image.getWidth()) + srcX];
                }
            }
        }

        return new Image(dstPixels, newWidth, newHeight);
    }

    // Either ratio differing from -1 triggers the conversion, which truncates: a ratio of 0.5 on a
    // width of 35 gives 17.
    private void computeNewDimension(Image image) {
        if(widthRatio != -1 || heightRatio != -1){
            newWidth = (int) (image.getWidth() * widthRatio);
            newHeight = (int) (image.getHeight() * heightRatio);
        }
    }


    public void setRatio(double ratio){
        setRatio(ratio, ratio);
    }

    public void setRatio(double widthRatio, double heightRatio){
        this.newWidth = -1;
        this.newHeight = -1;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public void setDimension(int newWidth, int newHeight){
        this.newWidth = newWidth;
        this.newHeight = newHeight;
        this.widthRatio = -1;
        this.heightRatio = -1;
    }
}
