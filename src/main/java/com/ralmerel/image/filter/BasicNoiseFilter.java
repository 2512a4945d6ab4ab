/*
 * Replaces pixels that stand out from their surroundings with the mean of a window around them,
 * over a set number of passes. Each pass first scans the whole image. For every pixel it computes
 * the ARGB mean of a box reaching filterWidth columns and filterHeight rows on each side, and
 * flags the pixel when PixelUtils.getDistance to that mean exceeds the tolerance. Flagged pixels
 * are rewritten only after the scan, so every mean in a pass comes from the previous pass's
 * pixels.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The wiki example uses the three-argument constructor: tolerance 100 and a 5x5 window.
 */
@Wiki(constructorParams = "100, 2, 2")
public class BasicNoiseFilter extends WholeImageFilter {

    private int nbIterations;
    private int tolerance;
    private int filterWidth;
    private int filterHeight;

    /**
     * Sizes of 3 give a 7x7 window, and a single pass is run.
     */
    public BasicNoiseFilter(int tolerance) {
        this(tolerance, 3, 3);
    }

    public BasicNoiseFilter(int tolerance, int filterWidth, int filterHeight) {
        this(tolerance, filterWidth, filterHeight, 1);
    }

    public BasicNoiseFilter(int tolerance, int filterWidth, int filterHeight, int nbIterations) {
        this.tolerance    = tolerance;
        this.filterWidth  = filterWidth;
        this.filterHeight = filterHeight;
        this.nbIterations = nbIterations;
    }

    public int getTolerance() {
        return tolerance;
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }

    public int getFilterWidth() {
        return filterWidth;
    }

    public void setFilterWidth(int filterWidth) {
        this.filterWidth = filterWidth;
    }

    public int getFilterHeight() {
        return filterHeight;
    }

    public void setFilterHeight(int filterHeight) {
        this.filterHeight = filterHeight;
    }

    public int getNbIterations() {
        return nbIterations;
    }

    public void setNbIterations(int nbIterations) {
        this.nbIterations = nbIterations;
    }


    /**
     * Filter pixels.
     *
     * @param image     Base image
     * @param inPixels  Base pixel array
     * @param outPixels Filtered pixel array
     * @param width     Pixel array width
     * @param height    Pixel array height
     */
    @Override
    public Image filterPixels(Image image, int[] inPixels, int[] outPixels, int width, int height) {
        // The scan reads neighbours from outPixels, so it starts as a copy of the input and later
        // passes see earlier replacements.
        System.arraycopy(inPixels, 0, outPixels, 0, inPixels.length);
        Map<Integer, Integer> noisyPixels = new HashMap<>();
        // Never reset between passes, so the logged value is the largest distance seen so far.
        int maxDist = 0;

        for (int i = 0; i < nbIterations; i++) {
            int index = 0;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int sA    = 0;
                    int sR    = 0;
                    int sG    = 0;
                    int sB    = 0;
                    int cnt   = 0;

                    // The window is clipped at the borders. With sizes 2 and 2, an interior pixel
                    // averages 25 samples but the corner at (0,0) only 9. With non-negative sizes
                    // the pixel itself is always counted, so cnt is at least 1.
                    for (int fy = -filterHeight; fy <= filterHeight; fy++) {
                        for (int fx = -filterWidth; fx <= filterWidth; fx++) {
                            int p = fy + y;
                            int q = fx + x;

                            // If pixel is out of image, do nothing
                            if (p < 0 || p >= height || q < 0 || q >= width) {
                                continue;
                            }

                            // Compute mean of this pixel with its neighbour
                            int rgb = outPixels[p * width + q];
                            sA += PixelUtils.getAlpha(rgb);
                            sR += PixelUtils.getRed(rgb);
                            sG += PixelUtils.getGreen(rgb);
                            sB += PixelUtils.getBlue(rgb);
                            cnt++;
                        }
                    }

                    // Integer division truncates each mean; for example, red sums of 10 and 11
                    // over two samples give 10.
                    int argb = PixelUtils.getColor(
                            PixelUtils.clamp(sA / cnt),
                            PixelUtils.clamp(sR / cnt),
                            PixelUtils.clamp(sG / cnt),
                            PixelUtils.clamp(sB / cnt)
                    );

                    int val = PixelUtils.getDistance(outPixels[index], argb);
                    if (val > maxDist) {
                        maxDist = val;
                    }

                    if (val > tolerance) {
                        noisyPixels.put(index, argb);
                    }

                    index++;
                }
            }

            LOG.fine("Max dist = " + maxDist);

            for (Map.Entry<Integer, Integer> ent : noisyPixels.entrySet()) {
                int pixelIndex = ent.getKey();

                // Skip pixels whose four neighbours are all flagged as well
                if (noisyPixels.containsKey(pixelIndex - 1) && noisyPixels.containsKey(pixelIndex + 1) && noisyPixels.containsKey(pixelIndex - width) && noisyPixels.containsKey(pixelIndex + width)) {
                    // A flagged pixel is left unchanged in this pass when the positions one before
                    // and one after it in the array, and one row above and below, are all flagged
                    // too.
                    continue;
                }

                // Modify current pixel
                outPixels[pixelIndex] = ent.getValue();
            }

            // Flags are cleared so each pass decides anew from its own scan.
            noisyPixels.clear();
        }

        return new Image(outPixels, width, height);
    }
}
