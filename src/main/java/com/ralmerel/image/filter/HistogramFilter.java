/*
 * Draws an image's histogram as a new 256×256 bar chart with one column per bin, using the
 * normalized arrays from image.getHistogram(). With a channel set, only that channel is drawn, in
 * opaque pure color. With a null channel, all three bars are overlaid and each cell's color
 * depends on which bars reach it. Bar heights come from getColorHeight, which is linear or
 * logarithmic depending on scale, and rows are flipped so that bars grow up from the bottom row.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.analysis.Histogram;
import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.ColorChannel;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.Scale;
import com.ralmerel.image.utils.PixelUtils;

@Wiki(constructorParams = "Scale.LOGARITHMIC")
public class HistogramFilter implements ImageFilter {

    /**
     * Each histogram bin index becomes an x column, and getColorHeight scales values against
     * IMAGE_HEIGHT.
     */
    private static final int IMAGE_WIDTH = 256;
    private static final int IMAGE_HEIGHT = 256;

    /**
     * Used by the constructors that take no scale; a null channel from the other constructors
     * selects the three-channel overlay.
     */
    public static final Scale DEFAULT_SCALE = Scale.LINEAR;

    private ColorChannel channel;
    private Scale scale;

    public HistogramFilter() {
        this(null, DEFAULT_SCALE);
    }

    public HistogramFilter(ColorChannel channel) {
        this(channel, DEFAULT_SCALE);
    }

    public HistogramFilter(Scale scale) {
        this(null, scale);
    }

    public HistogramFilter(ColorChannel channel, Scale scale) {
        this.channel = channel;
        this.scale = scale;
    }

    @Override
    public final Image filter(Image image) {
        // Zero-filled, so every cell above a bar stays 0x00000000.
        int[] pixels = new int[IMAGE_WIDTH * IMAGE_HEIGHT];
        Histogram histogram = image.getHistogram();
        if (channel != null) {
            switch (channel) {
                case RED:
                    double[] normalizedRedHistogram = histogram.getNormalizedRedHistogram();
                    for (int x = 0; x < normalizedRedHistogram.length; x++) {
                        int colorHeight = getColorHeight(normalizedRedHistogram[x]);
                        for (int y = 0; y < colorHeight; y++) {
                            // y counts up from the bottom: y 0 lands in row 255, so a bar of
                            // height h fills rows 255 up to 256 - h.
                            pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0xFFFF0000;
                        }
                    }
                    break;
                case GREEN:
                    double[] normalizedGreenHistogram = histogram.getNormalizedGreenHistogram();
                    for (int x = 0; x < normalizedGreenHistogram.length; x++) {
                        int colorHeight = getColorHeight(normalizedGreenHistogram[x]);
                        for (int y = 0; y < colorHeight; y++) {
                            pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0xFF00FF00;
                        }
                    }
                    break;
                case BLUE:
                    double[] normalizedBlueHistogram = histogram.getNormalizedBlueHistogram();
                    for (int x = 0; x < normalizedBlueHistogram.length; x++) {
                        int colorHeight = getColorHeight(normalizedBlueHistogram[x]);
                        for (int y = 0; y < colorHeight; y++) {
                            pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0xFF0000FF;
                        }
                    }
                    break;
                // Any other channel value draws nothing and returns an empty chart.
                default:
                    break;
            }
        } else {
            double[] normalizedRedHistogram = histogram.getNormalizedRedHistogram();
            double[] normalizedGreenHistogram = histogram.getNormalizedGreenHistogram();
            double[] normalizedBlueHistogram = histogram.getNormalizedBlueHistogram();
            // x indexes all three arrays, so they are expected to have the same length as the red
            // one.
            for (int x = 0; x < normalizedRedHistogram.length; x++) {
                int redHeight = getColorHeight(normalizedRedHistogram[x]);
                int greenHeight = getColorHeight(normalizedGreenHistogram[x]);
                int blueHeight = getColorHeight(normalizedBlueHistogram[x]);
                // Rows are filled up to the tallest of the three bars, and each cell is colored by
                // the set of bars whose height exceeds y.
                for (int y = 0; y < PixelUtils.max(redHeight, greenHeight, blueHeight); y++) {
                    boolean isRedColumn = y < redHeight;
                    boolean isGreenColumn = y < greenHeight;
                    boolean isBlueColumn = y < blueHeight;
                    // The tests run from all three channels, through each pair, to single
                    // channels, so every combination of covering bars gets its own fixed color.
                    if (isRedColumn && isGreenColumn && isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0xB4357850;
                    } else if (isRedColumn && isGreenColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0x8E669800;
                    } else if (isRedColumn && isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0x8E660098;
                    } else if (isGreenColumn && isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0x8E009866;
                    } else if (isRedColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0x55FF0000;
                    } else if (isGreenColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0x5500FF00;
                    } else if (isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0x550000FF;
                    } else {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 0xFF000000;
                    }
                }
            }
        }
        return new Image(pixels, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    /**
     * Converts a normalized bin value into a bar height in pixels. Linear: 0.5 gives 128.
     * Logarithmic: 0.01 gives 105.961 * log10(2.55), about 43. Any value below 1/255 gives a
     * negative height, and 0 gives negative infinity, which casts to Integer.MIN_VALUE. Either way
     * the drawing loops fill no rows.
     */
    private int getColorHeight(double value) {
        // Calling equals on the constant handles a null scale, which falls through to the
        // logarithmic branch.
        if (Scale.LINEAR.equals(scale)) {
            return (int) (value * IMAGE_HEIGHT);
        }
        // 105.961 ~ 255 / log10(255), so a full bin reaches the top row
        return (int) (105.961 * Math.log10(value * (IMAGE_HEIGHT - 1)));
    }

    public ColorChannel getChannel() {
        return channel;
    }

    /**
     * Takes effect on the next filter call; null switches to the three-channel overlay.
     */
    public void setChannel(ColorChannel channel) {
        this.channel = channel;
    }

    public Scale getScale() {
        return scale;
    }

    public void setScale(Scale scale) {
        this.scale = scale;
    }

}
