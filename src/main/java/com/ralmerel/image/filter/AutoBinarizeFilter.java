package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

import java.util.logging.Level;

/**
 * This filter allows to binarize automatically
 * an image without giving a specific threshold.
 * The threshold is computed iteratively from the mean
 * brightness of the pixels above and below it.
 */
@Wiki(additionalCode = "// Display the computed threshold\n" +
            "System.out.println(f.getThreshold());")
public class AutoBinarizeFilter extends WholeImageFilter {

    /**
     * Default threshold set to mid brightness.
     */
    private int threshold = 127;

    /**
     * Return the computed threshold.
     *
     * @return Computed threshold
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * Filter the image to a binary image.
     *
     * @param image     Base image
     * @param inPixels  Base pixel array
     * @param outPixels Filtered pixel array
     * @param width     Pixel array width
     * @param height    Pixel array height
     * @return Filtered image
     */
    @Override
    public Image filterPixels(Image image, int[] inPixels, int[] outPixels, int width, int height) {
        // Starts from the threshold left by the previous call, which is 127 on the first call.
        int thresh = threshold;

        // Convert to gray level (brightness)
        int[] graymap = new int[inPixels.length];
        for (int i = 0; i < inPixels.length; i++) {
            graymap[i] = PixelUtils.getBrightness(inPixels[i]);
        }

        int t0;
        do {
            t0 = thresh;

            long mB = 0;
            long mF = 0;
            int cB = 0;
            int cF = 0;
            // The field holds the threshold actually used for the split, not the newly computed
            // one.
            threshold = t0;

            for (int i = 0; i < inPixels.length; i++) {
                int v = graymap[i];
                // mB and cB gather pixels at or above the threshold, mF and cF those below.
                if (v >= threshold) {
                    mB += v;
                    cB++;
                }
                else {
                    mF += v;
                    cF++;
                }
            }
            // Every pixel on one side of the threshold: nothing left to split
            if (cB == 0 || cF == 0) {
                break;
            }
            mB = mB / cB;
            mF = mF / cF;

            // The new threshold is the midpoint of the two means, so means 200 and 60 give 130.
            // Iteration stops once it moves by 5 or less.
            thresh = (int) ((mB + mF) / 2.0);

        } while (Math.abs(thresh - t0) > 5);

        LOG.log(Level.FINE, "Computed threshold = " + threshold);

        for (int i = 0; i < outPixels.length; i++) {
            // Pixels at or above the final threshold become opaque white, the others opaque black.
            outPixels[i] = graymap[i] >= threshold ? 0xFFFFFFFF : 0xFF000000;
        }

        return new Image(outPixels, width, height);
    }
}
