/*
 * Builds 256-bin counts of red, green, blue and brightness values over every pixel of an image,
 * all inside the constructor, along with copies scaled to 0..1. The getters only hand back the
 * arrays filled there, so a Histogram describes the image as it was when it was constructed.
 */
package com.ralmerel.image.analysis;

import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

public class Histogram {
    private final Image image;

    /**
     * Histograms
     */
    private final int[] redHistogram;
    private final int[] greenHistogram;
    private final int[] blueHistogram;
    /**
     * Counts per brightness level from PixelUtils.getBrightness, not a sum of the three channel
     * histograms.
     */
    private final int[] rgbHistogram;

    /**
     * Normalized histograms
     */
    private final double[] redNormalizedHistogram;
    private final double[] greenNormalizedHistogram;
    private final double[] blueNormalizedHistogram;
    /**
     * Divided by the largest bin of any of the four histograms, not only its own, so its peak can
     * be below 1.0.
     */
    private final double[] rgbNormalizedHistogram;

    /**
     * Compute histograms in the constructor.
     *
     * @param image Image to get pixels from
     */
    public Histogram(Image image) {
        this.image = image;

        this.redHistogram   = new int[256];
        this.greenHistogram = new int[256];
        this.blueHistogram  = new int[256];
        this.rgbHistogram   = new int[256];

        this.redNormalizedHistogram = new double[256];
        this.greenNormalizedHistogram = new double[256];
        this.blueNormalizedHistogram = new double[256];
        this.rgbNormalizedHistogram = new double[256];

        // Must run after all eight arrays are allocated, since it fills them in place.
        computeHistograms();
    }

    /**
     * Actual histogram computation.
     */
    private void computeHistograms() {
        // Each channel value and brightness value is used directly as an array index, so it must
        // fall in 0..255.
        int[] pixels = image.getPixels();
        int maxR = 0;
        int maxG = 0;
        int maxB = 0;
        // Largest bin across all four histograms; it scales only the brightness histogram.
        int max = 0;
        for(int i = 0 ; i < pixels.length ; i++) {
            int r = PixelUtils.getRed(pixels[i]);
            redHistogram[r]++;
            // The normalized arrays first hold the same raw counts and are scaled in place after
            // the loop.
            redNormalizedHistogram[r]++;
            if(redHistogram[r] > maxR) {
                maxR = redHistogram[r];
            }
            if(redHistogram[r] > max) {
                max = redHistogram[r];
            }

            int g = PixelUtils.getGreen(pixels[i]);
            greenHistogram[g]++;
            greenNormalizedHistogram[g]++;
            if(greenHistogram[g] > maxG) {
                maxG = greenHistogram[g];
            }
            if(greenHistogram[g] > max) {
                max = greenHistogram[g];
            }

            int b = PixelUtils.getBlue(pixels[i]);
            blueHistogram[b]++;
            blueNormalizedHistogram[b]++;
            if(blueHistogram[b] > maxB) {
                maxB = blueHistogram[b];
            }
            if(blueHistogram[b] > max) {
                max = blueHistogram[b];
            }

            // Convert to gray level (brightness)
            int gray = PixelUtils.getBrightness(pixels[i]);
            rgbHistogram[gray]++;
            rgbNormalizedHistogram[gray]++;
            if (rgbHistogram[gray] > max) {
                max = rgbHistogram[gray];
            }
        }

        // Example: if the red peak is 50 pixels, a red bin of 25 becomes 0.5. With no pixels every
        // max stays 0, so each bin becomes 0.0/0, which is NaN.
        for (int i = 0; i<256; i++) {
            redNormalizedHistogram[i] /= maxR;
            greenNormalizedHistogram[i] /= maxG;
            blueNormalizedHistogram[i] /= maxB;
            rgbNormalizedHistogram[i] /= max;
        }
    }


    /**
     * Histograms getters for each color channel.
     */
    public int[] getRedHistogram() {
        // Returns the stored array itself, so a caller's changes show up in every later call.
        return redHistogram;
    }

    public int[] getGreenHistogram() {
        return greenHistogram;
    }

    public int[] getBlueHistogram() {
        return blueHistogram;
    }

    public int[] getRGBHistogram() {
        return rgbHistogram;
    }

    /**
     * Normalized histograms getters for each color channel.
     */
    public double[] getNormalizedRedHistogram() {
        return this.redNormalizedHistogram;
    }

    public double[] getNormalizedGreenHistogram() {
        return this.greenNormalizedHistogram;
    }

    public double[] getNormalizedBlueHistogram() {
        return this.blueNormalizedHistogram;
    }

    public double[] getNormalizedRGBHistogram() {
        return rgbNormalizedHistogram;
    }
}
