package com.ralmerel.image.filter;

import com.ralmerel.image.analysis.Histogram;
import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.ColorChannel;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.Scale;
import com.ralmerel.image.utils.PixelUtils;

@Wiki(constructorParams = "Scale.LOGARITHMIC")
public class HistogramFilter implements ImageFilter {

    private static final int IMAGE_WIDTH = 256;
    private static final int IMAGE_HEIGHT = 256;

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
        int[] pixels = new int[IMAGE_WIDTH * IMAGE_HEIGHT];
        Histogram histogram = image.getHistogram();
        if (channel != null) {
            switch (channel) {
                case RED:
                    double[] normalizedRedHistogram = histogram.getNormalizedRedHistogram();
                    for (int x = 0; x < normalizedRedHistogram.length; x++) {
                        int colorHeight = getColorHeight(normalizedRedHistogram[x]);
                        for (int y = 0; y < colorHeight; y++) {
                            pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -65536;
                        }
                    }
                    break;
                case GREEN:
                    double[] normalizedGreenHistogram = histogram.getNormalizedGreenHistogram();
                    for (int x = 0; x < normalizedGreenHistogram.length; x++) {
                        int colorHeight = getColorHeight(normalizedGreenHistogram[x]);
                        for (int y = 0; y < colorHeight; y++) {
                            pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -16711936;
                        }
                    }
                    break;
                case BLUE:
                    double[] normalizedBlueHistogram = histogram.getNormalizedBlueHistogram();
                    for (int x = 0; x < normalizedBlueHistogram.length; x++) {
                        int colorHeight = getColorHeight(normalizedBlueHistogram[x]);
                        for (int y = 0; y < colorHeight; y++) {
                            pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -16776961;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            double[] normalizedRedHistogram = histogram.getNormalizedRedHistogram();
            double[] normalizedGreenHistogram = histogram.getNormalizedGreenHistogram();
            double[] normalizedBlueHistogram = histogram.getNormalizedBlueHistogram();
            for (int x = 0; x < normalizedRedHistogram.length; x++) {
                int redHeight = getColorHeight(normalizedRedHistogram[x]);
                int greenHeight = getColorHeight(normalizedGreenHistogram[x]);
                int blueHeight = getColorHeight(normalizedBlueHistogram[x]);
                for (int y = 0; y < PixelUtils.max(redHeight, greenHeight, blueHeight); y++) {
                    boolean isRedColumn = y < redHeight;
                    boolean isGreenColumn = y < greenHeight;
                    boolean isBlueColumn = y < blueHeight;
                    if (isRedColumn && isGreenColumn && isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -1271564208;
                    } else if (isRedColumn && isGreenColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -1905879040;
                    } else if (isRedColumn && isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -1905917800;
                    } else if (isGreenColumn && isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -1912563610;
                    } else if (isRedColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 1442775040;
                    } else if (isGreenColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 1426128640;
                    } else if (isBlueColumn) {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = 1426063615;
                    } else {
                        pixels[(IMAGE_HEIGHT - 1 - y) * IMAGE_WIDTH + x] = -16777216;
                    }
                }
            }
        }
        return new Image(pixels, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    private int getColorHeight(double value) {
        if (Scale.LINEAR.equals(scale)) {
            return (int) (value * IMAGE_WIDTH);
        }
        // 105.961 ~ 255 / log10(255), so a full bin reaches the top row
        return (int) (105.961 * Math.log10(value * (IMAGE_HEIGHT - 1)));
    }

    public ColorChannel getChannel() {
        return channel;
    }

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
