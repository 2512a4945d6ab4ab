package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TransferFiltersTest {

    private static int apply(ImageFilter filter, int pixel) {
        return filter.filter(new Image(1, 1, pixel)).get(0, 0);
    }

    @Test
    void gammaKeepsEachChannelsTableWhenOneFactorChanges() {
        GammaFilter gamma = new GammaFilter(1.0);
        gamma.setGreenGammaFactor(0.5);
        // green: 255 * (128 / 255)^2 = 64.25
        assertEquals(0xFF804080, apply(gamma, 0xFF808080));
        gamma.setBlueGammaFactor(2.0);
        // blue: 255 * sqrt(128 / 255) = 180.67
        assertEquals(0xFF8040B4, apply(gamma, 0xFF808080));
    }
}
