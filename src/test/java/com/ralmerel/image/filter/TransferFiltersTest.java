/*
 * Runs each per-pixel transfer filter on a one-pixel image and compares the packed ARGB result
 * with values worked out by hand. The helper wraps the pixel in a 1x1 image, filters it and reads
 * back (0, 0). Alpha comes out unchanged except from the opacity and alpha-inverting filters.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.image.ColorChannel;
import com.ralmerel.image.image.Image;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TransferFiltersTest {

    private static int apply(ImageFilter filter, int pixel) {
        return filter.filter(new Image(1, 1, pixel)).get(0, 0);
    }

    @Test
    void gammaKeepsEachChannelsTableWhenOneFactorChanges() {
        // Factor 1.0 maps each level to itself, so red stays 0x80 throughout, and green keeps 0x40
        // after blue is changed.
        GammaFilter gamma = new GammaFilter(1.0);
        gamma.setGreenGammaFactor(0.5);
        // green: 255 * (128 / 255)^2 = 64.25
        assertEquals(0xFF804080, apply(gamma, 0xFF808080));
        gamma.setBlueGammaFactor(2.0);
        // blue: 255 * sqrt(128 / 255) = 180.67
        assertEquals(0xFF8040B4, apply(gamma, 0xFF808080));
    }

    // alpha 0xC0, red 32, green 128, blue 240
    private static final int PIXEL = 0xC02080F0;

    @Test
    void brightnessAddsOrScalesWithinItsRange() {
        // i + 51, clamped
        assertEquals(0xC053B3FF, apply(new BrightnessFilter(0.2), PIXEL));
        // i * 0.5
        assertEquals(0xC0104078, apply(new BrightnessFilter(-0.5), PIXEL));
        // 1.5 lies outside the accepted range and is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new BrightnessFilter(1.5));
    }

    @Test
    void contrastScalesEachChannelAroundTheMidtone() {
        // (i - 127.5) * 1.5 + 127.5, clamped: -15.75, 128.25, 296.25
        assertEquals(0xC00080FF, apply(new ContrastFilter(0.5), PIXEL));
    }

    @Test
    void exposureFollowsItsExponential() {
        // 255 * (1 - exp(-i / 255)): 30.07, 100.64, 155.51
        assertEquals(0xC01E649B, apply(new ExposureFilter(1.0), PIXEL));
    }

    @Test
    void levelsStretchesAllChannelsOrOne() {
        // 255 * (i - 50) / 100, clamped: 32 -> 0, 100 -> 127, 200 -> 255
        assertEquals(0xFF007FFF, apply(new LevelsFilter(50, 150, 0, 255), 0xFF2064C8));
        // With a channel given, only it is stretched: blue 200 becomes 255 while red 32 and green
        // 100 stay.
        assertEquals(0xFF2064FF, apply(new LevelsFilter(50, 150, 0, 255, ColorChannel.BLUE), 0xFF2064C8));
        assertEquals(0xFF0064C8, apply(new LevelsFilter(50, 150, 0, 255, ColorChannel.RED), 0xFF2064C8));
    }

    @Test
    void opacityScalesAlphaWithinItsRange() {
        // Alpha 0xC0 = 192 halves to 96 = 0x60.
        assertEquals(0x602080F0, apply(new OpacityFilter(0.5), PIXEL));
        assertThrows(IllegalArgumentException.class, () -> new OpacityFilter(-0.1));
    }

    @Test
    void channelFiltersInvertOrKeepChannels() {
        // Alpha 192 becomes 255 - 192 = 63 = 0x3F, while the negative inverts the colours instead:
        // 32 to 223, 128 to 127, 240 to 15.
        assertEquals(0x3F2080F0, apply(new InvertAlphaFilter(), PIXEL));
        assertEquals(0xC0DF7F0F, apply(new NegativeFilter(), PIXEL));
        assertEquals(0xC0008000, apply(new MonochomaticFilter(ColorChannel.GREEN), PIXEL));
        // red * 0.5, green * 1.0, blue * 2.0, clamped
        assertEquals(0xC01080FF, apply(new RGBFilter(0.5, 1.0, 2.0), PIXEL));
        // two levels: below 128 -> 0, from 128 -> 255
        assertEquals(0xC000FFFF, apply(new PosterizeFilter(2), PIXEL));
    }

    @Test
    void greyScaleUsesTheLuminance() {
        // 0.2126 * 100 + 0.7152 * 200 + 0.0722 * 50 = 167.91
        assertEquals(0xFFA7A7A7, apply(new GreyScaleFilter(), 0xFF64C832));
    }

    @Test
    void binarizeSplitsAtTheThreshold() {
        BinarizeFilter filter = new BinarizeFilter(100);
        // Level 99 goes black and 100 white, so a value equal to the threshold counts as light.
        assertEquals(0xFF000000, apply(filter, 0xFF636363));
        assertEquals(0xFFFFFFFF, apply(filter, 0xFF646464));
    }

    @Test
    void tritoneMapsDarkMidAndLightTones() {
        // The constructor takes high, mid, low, and black, grey 127 and white map to low, mid and
        // high.
        int high = 0xFFFFFF00, mid = 0xFF0000FF, low = 0xFF00FF00;
        Image image = new Image(new int[] {0xFF000000, 0xFF7F7F7F, 0xFFFFFFFF}, 3, 1);
        assertArrayEquals(new int[] {low, mid, high}, new TritoneFilter(high, mid, low).filter(image).getPixels());
    }
}
