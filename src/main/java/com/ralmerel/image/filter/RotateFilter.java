package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.AngleUnit;
import com.ralmerel.image.image.Image;

/**
 * The RotateFilter class rotates an image at a given angle around an origin pixel's position.
 */
@Wiki(constructorParams = {"-256, AngleUnit.DEGREE"})
public class RotateFilter extends WholeImageFilter {

    private final double angle;
    private final AngleUnit unit;

    // When true, the anchor is not fixed here; it is recomputed from the size of each image passed
    // to filterPixels.
    private final boolean center;

    // Not final because centred mode overwrites the anchor on every call.
    private int anchorX;
    private int anchorY;


    /**
     * Constructs a RotateFilter with a given rotation's angle.
     * @param angle the rotation's angle in the trigonometrical rotation direction.
     * @param unit the angle unit.
     */
    public RotateFilter(double angle, AngleUnit unit){
        this.angle = angle;
        this.unit = unit;
        center = true;
    }

    /**
     * Constructs a RotateFilter with a given rotation's angle and an origin pixel position for the rotation.
     * @param angle the rotation's angle in the trigonometrical rotation direction.
     * @param unit the angle unit.
     * @param pixelX the abscissa of the rotation's origin pixel.
     * @param pixelY the ordinate of the rotation's origin pixel.
     */
    public RotateFilter(double angle, AngleUnit unit, int pixelX, int pixelY){
        this.angle = angle;
        this.unit = unit;
        anchorX = pixelX;
        anchorY = pixelY;
        center = false;
    }

    @Override
    public Image filterPixels(Image image, int[] pixels, int[] filterPixels, int width, int height) {

        // Recomputing on each call lets one centred instance follow images of different sizes.
        if(center) {
            anchorX = width / 2;
            anchorY = height / 2;
        }

        double radAngle;
        switch (unit){
            case RADIAN:
                radAngle = this.angle;
                break;
            case DEGREE:
                // Degrees to radians, e.g. 90 gives PI / 2.
                radAngle = (this.angle / 180) * Math.PI;
                break;
            case GRADE:
                // Grades to radians, with 200 grades per PI, e.g. 100 gives PI / 2.
                radAngle = (this.angle / 200) * Math.PI;
                break;
            default:
                radAngle = this.angle;
                break;
        }

        // The cast truncates toward zero. For example, 7 * PI gives 3.5 turns, so 3 whole turns
        // are removed below and PI is left; -PI / 2 gives 0 turns and is brought to 1.5 * PI by
        // the next step.
        int modAngle = (int)(radAngle / (2 * Math.PI));

        radAngle = radAngle - (modAngle * 2 * Math.PI);
        if (radAngle < 0)
            radAngle += 2 * Math.PI;

        // Exact comparisons: only angles that land exactly on these doubles take the lossless
        // quarter-turn copies; all others are resampled below.
        if (radAngle == Math.PI)
            return rotate180Center(pixels, filterPixels, width, height);
        if (radAngle == Math.PI / 2)
            return rotate90Center(pixels, filterPixels, width, height);
        if (radAngle == Math.PI * 1.5)
            return rotate270Center(pixels, filterPixels, width, height);
        //treshold (0.01 rad)
        if (Math.abs(radAngle - (modAngle * 2 * Math.PI)) < 0.01)
            return image;


        double sin = Math.sin(radAngle);
        double cos = Math.cos(radAngle);

        // Bounding box of the rotated rectangle. For example, 100x50 at 30 degrees gives 86.6 + 25
        // = 111 wide and 43.3 + 50 = 93 high.
        int dstWidth = (int) ( (width * Math.abs(cos)) + (height * Math.abs(sin)) );
        int dstHeight = (int) ( (height * Math.abs(cos)) + (width * Math.abs(sin)));

        // Half of each difference shifts the source so it sits in the middle of the larger canvas.
        int diffHeight = dstHeight - height;
        int diffWidth = dstWidth - width;

        int[] dstPixels = new int[dstWidth * dstHeight];

        // Inverse mapping looks up one source pixel for each destination pixel, which leaves no
        // holes. Destination pixels that map outside the source keep the array's initial 0.
        for(int x = 0; x < dstWidth; x++){
            for(int y = 0; y < dstHeight; y++){
                double pX = (x - (diffWidth / 2)) - anchorX;
                double pY = (y - (diffHeight / 2)) - anchorY;
                // The casts truncate toward zero, which gives nearest-neighbour sampling.
                int pXMonde = (int) (( pX * cos - pY * sin) + anchorX);
                int pYMonde = (int) (( pX * sin + pY * cos) + anchorY);
                if(pXMonde >= 0 && pXMonde < width && pYMonde >= 0 && pYMonde < height)
                    dstPixels[(y * dstWidth) + x] = pixels[(pYMonde * width) + pXMonde];
            }
        }

        return new Image(dstPixels, dstWidth, dstHeight);
    }

    // Output dimensions are swapped. Each source column, from the rightmost, becomes one
    // destination row, so filterPixels of length width * height fits.
    private Image rotate90Center(int[] pixels, int[] dstPixels, int width, int height) {
        int currentIndex = 0;
        for(int x = width - 1 ; x >= 0 ; x--){
            for(int y = 0; y < height; y++){
                dstPixels[currentIndex++] = pixels[(y * width) + x];
            }
        }

        return new Image(dstPixels, height, width);
    }

    private Image rotate180Center(int[] pixels, int[] dstPixels, int width, int height) {
        int currentIndex = 0;
        for(int y = height - 1 ; y >= 0 ; y--){
            for(int x = width - 1; x >= 0; x--){
                dstPixels[currentIndex++] = pixels[(y * width) + x];
            }
        }

        return new Image(dstPixels, width, height);
    }

    // Same swap as the 90-degree copy, but columns are taken from the left and read bottom-up.
    private Image rotate270Center(int[] pixels, int[] dstPixels, int width, int height) {
        int currentIndex = 0;
        for(int x = 0 ; x < width ; x++){
            for(int y = height - 1; y >= 0; y--){
                dstPixels[currentIndex++] = pixels[(y * width) + x];
            }
        }

        return new Image(dstPixels, height, width);
    }
}
