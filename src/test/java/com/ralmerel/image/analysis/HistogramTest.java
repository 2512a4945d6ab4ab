/*
 * Builds the histogram of a three-pixel Image and checks both the raw counts, per red, green and
 * blue level and per brightness level, and the normalized arrays.
 */
package com.ralmerel.image.analysis;

import com.ralmerel.image.image.Image;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HistogramTest {

    @Test
    void countsAndNormalizesEachChannelAndBrightness() {
        // two black pixels and (100, 50, 200), whose brightness is 21.26 + 35.76 + 14.44 = 71.46
        Histogram histogram = new Image(new int[] {0xFF000000, 0xFF000000, 0xFF6432C8}, 3, 1).getHistogram();

        assertEquals(2, histogram.getRedHistogram()[0]);
        assertEquals(1, histogram.getRedHistogram()[100]);
        assertEquals(1, histogram.getGreenHistogram()[50]);
        assertEquals(1, histogram.getBlueHistogram()[200]);
        assertEquals(2, histogram.getRGBHistogram()[0]);
        assertEquals(1, histogram.getRGBHistogram()[71]);

        // Normalized bins are divided by the largest count of the same histogram, not by the pixel
        // count: red bin 0 holds 2, so 2 / 2 = 1.0 and bin 100 gives 1 / 2 = 0.5.
        assertEquals(1.0, histogram.getNormalizedRedHistogram()[0]);
        assertEquals(0.5, histogram.getNormalizedRedHistogram()[100]);
        assertEquals(0.5, histogram.getNormalizedGreenHistogram()[50]);
        assertEquals(0.5, histogram.getNormalizedBlueHistogram()[200]);
        assertEquals(0.5, histogram.getNormalizedRGBHistogram()[71]);
        // The pixel's brightness lands only in bin 71, so the bin above stays empty.
        assertEquals(0.0, histogram.getNormalizedRGBHistogram()[72]);
    }
}
