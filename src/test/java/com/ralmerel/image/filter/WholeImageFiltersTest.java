package com.ralmerel.image.filter;

import com.ralmerel.image.image.ColorChannel;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.Kernel;
import com.ralmerel.image.image.Scale;
import com.ralmerel.image.utils.PixelUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WholeImageFiltersTest {

    private static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

    /**
     * Opaque grey with all three channels at level; a level above 255 would spill into the next
     * channel.
     */
    private static int grey(int level) {
        return 0xFF000000 | level << 16 | level << 8 | level;
    }

    @Test
    void autoBinarizeMovesTheThresholdToTheMidpointOfBothMeans() {
        AutoBinarizeFilter filter = new AutoBinarizeFilter();
        Image image = new Image(new int[] {grey(0), grey(0), grey(0), grey(0), grey(120), grey(200)}, 6, 1);
        // 127: means 200 and 24 -> 112; 112: means 160 and 0 -> 80; 80: the same split -> 80
        Image binary = filter.filter(image);
        assertEquals(80, filter.getThreshold());
        // Against the final threshold of 80, both 120 and 200 turn white.
        assertArrayEquals(new int[] {BLACK, BLACK, BLACK, BLACK, WHITE, WHITE}, binary.getPixels());

        // a uniform image leaves one side of 127 empty: the threshold stays
        AutoBinarizeFilter uniform = new AutoBinarizeFilter();
        assertEquals(new Image(2, 1, WHITE), uniform.filter(new Image(2, 1, grey(200))));
        assertEquals(127, uniform.getThreshold());
        // A uniform image below 127 likewise keeps the threshold and turns entirely black.
        assertEquals(new Image(2, 1, BLACK), new AutoBinarizeFilter().filter(new Image(2, 1, grey(50))));
    }

    @Test
    void basicNoiseAveragesOverWidthAlongRowsAndHeightAlongColumns() {
        // horizontal stripes: black on even rows, white on odd rows
        int[] pixels = new int[25];
        for (int i = 0; i < 25; i++) {
            pixels[i] = (i / 5) % 2 == 0 ? BLACK : WHITE;
        }
        Image stripes = new Image(pixels, 5, 5);
        // Averaging along the rows only meets rows of a single colour, so the stripes stay as they
        // are.
        assertEquals(stripes, new BasicNoiseFilter(10, 3, 0).filter(stripes));

        // every pixel is flagged; only those with a neighbour index outside the image are changed:
        // the first and last rows, each the mean of itself and its one neighbouring row
        Image smoothed = new BasicNoiseFilter(10, 0, 1).filter(stripes);
        for (int x = 0; x < 5; x++) {
            // (0 + 255) / 2 truncates to 127.
            assertEquals(grey(127), smoothed.get(x, 0));
            assertEquals(WHITE, smoothed.get(x, 1));
            assertEquals(BLACK, smoothed.get(x, 2));
            assertEquals(grey(127), smoothed.get(x, 4));
        }
    }

    @Test
    void compoundAppliesItsFiltersInOrder() {
        // negative: 0xFFEFDFCF, then red only
        Image image = new Image(1, 1, 0xFF102030);
        // Order matters: red only first, then negative, would give 0xFFEFFFFF instead.
        assertEquals(0xFFEF0000, new CompoundFilter(new NegativeFilter(), new MonochomaticFilter(ColorChannel.RED)).filter(image).get(0, 0));
    }

    @Test
    void masksNeedTheImageSize() {
        Image image = new Image(new int[] {0xFF123456, 0xFF123456}, 2, 1);
        Image mask = new Image(new int[] {0xFF00FF00, 0xFF404040}, 2, 1);
        // The mask is applied by bitwise AND per pixel: 0x56 & 0x40 = 0x40 and 0x12 & 0x40 = 0.
        assertArrayEquals(new int[] {0xFF003400, 0xFF000040}, new MaskFilter(mask).filter(image).getPixels());
        // alpha = brightness of the mask: 0.7152 * 255 = 182.38, then 64
        assertArrayEquals(new int[] {0xB6123456, 0x40123456}, new OpacityMaskFilter(mask).filter(image).getPixels());

        Image wider = new Image(3, 1);
        // A mask of another size is refused only when filtering, not when the filter is built.
        assertThrows(FilterException.class, () -> new MaskFilter(mask).filter(wider));
        assertThrows(FilterException.class, () -> new OpacityMaskFilter(mask).filter(new Image(2, 2)));
    }

    @Test
    void normalizeStretchesGreyLevelsAndRefusesColour() {
        // levels 0..85 stretched by 3
        Image image = new Image(new int[] {grey(0), grey(30), 0x80555555}, 3, 1);
        // Alpha 0x80 is kept, and the highest level 0x55 = 85 is stretched to 255.
        assertArrayEquals(new int[] {grey(0), grey(90), 0x80FFFFFF}, new NormalizeFilter().filter(image).getPixels());
        // A pixel whose channels differ is not grey, so the filter throws.
        assertThrows(IllegalArgumentException.class, () -> new NormalizeFilter().filter(new Image(1, 1, 0xFF102030)));
    }

    @Test
    void substractClampsEachChannelAndNeedsTheSameSize() {
        Image image = new Image(1, 1, 0x80506070);
        Image other = new Image(1, 1, 0xFF106080);
        // Each colour is subtracted and clamped at 0: 0x50 - 0x10 = 0x40, 0x70 - 0x80 < 0; alpha
        // comes from the filtered image.
        assertEquals(0x80400000, new SubstractFilter(other).filter(image).get(0, 0));
        // Unlike the masks, a size mismatch here raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SubstractFilter(new Image(2, 1)).filter(image));
    }

    @Test
    void standardDeviationIsScaledToTheLargest() {
        // neighbourhoods {0, 0}, {0, 0, 90}, {0, 90}: root of summed squares 0, 73.48, 63.64
        Image image = new Image(new int[] {grey(0), grey(0), grey(90)}, 3, 1);
        // 63.64 / 73.48 * 255 = 220.8
        assertArrayEquals(new int[] {grey(0), grey(255), grey(220)}, new StandardDeviationFilter().filter(image).getPixels());
    }

    @Test
    void histogramDrawsOneChannelAllChannelsOrALogScale() {
        // red and green all in bin 0; blue: two in bin 0, one in bin 255 (half the highest)
        Image image = new Image(new int[] {BLACK, BLACK, 0xFF0000FF}, 3, 1);

        // One column per level; bars rise from the bottom, scaled to the highest bin, so the half
        // bin fills rows 128 and below.
        Image blue = new HistogramFilter(ColorChannel.BLUE).filter(image);
        assertEquals(256, blue.getWidth());
        assertEquals(0xFF0000FF, blue.get(0, 0));
        assertEquals(0xFF0000FF, blue.get(255, 128));
        assertEquals(0, blue.get(255, 127));
        assertEquals(0, blue.get(1, 255));

        Image all = new HistogramFilter().filter(image);
        assertEquals(-1271564208, all.get(0, 0));
        assertEquals(1426063615, all.get(255, 255));
        assertEquals(0, all.get(255, 127));

        // 105.961 * log10(255 * v): 254.9 for a full bin, 223.1 for a half one
        Image log = new HistogramFilter(Scale.LOGARITHMIC).filter(image);
        // A bar of height h starts at row 256 - h: 1.1 for a full bin, so row 2 is first drawn,
        // and 32.9 for the half one, so row 33.
        assertEquals(0, log.get(0, 1));
        assertEquals(-1271564208, log.get(0, 2));
        assertEquals(0, log.get(255, 32));
        assertEquals(1426063615, log.get(255, 33));
    }

    @Test
    void blurAveragesTheNeighbourhoodInsideTheImage() {
        Image dot = new Image(3, 3, BLACK);
        dot.set(1, 1, WHITE);
        Image blurred = new BlurFilter().filter(dot);
        // 255 / 4 = 63.75 at a corner, 255 / 9 = 28.33 in the middle, each rounded; alpha stays full
        assertEquals(64, PixelUtils.getRed(blurred.get(0, 0)));
        assertEquals(28, PixelUtils.getBlue(blurred.get(1, 1)));
        assertEquals(255, PixelUtils.getAlpha(blurred.get(1, 0)));
    }

    @Test
    void gaussianBlurWeighsTheWholeSquareAroundEachPixel() {
        Image dot = new Image(3, 3, BLACK);
        dot.set(0, 0, WHITE);
        Image blurred = new GaussianBlurFilter(3).filter(dot);
        // sigma 1: weight e^-((dx^2 + dy^2) / 2) = 1, 0.6065 (one step), 0.3679 (diagonal), 0.1353, 0.0821, 0.0183
        // (0, 0): 255 / (1 + 2 * 0.6065 + 0.3679 + 2 * 0.1353 + 2 * 0.0821 + 0.0183) = 84.04
        assertEquals(84, PixelUtils.getRed(blurred.get(0, 0)));
        // (1, 1) sees the white corner on its diagonal: 255 * 0.3679 / (1 + 4 * 0.6065 + 4 * 0.3679) = 19.15
        assertEquals(19, PixelUtils.getRed(blurred.get(1, 1)));

        // The weights must add up to 1, or a uniform image would come out brighter or darker.
        double sum = 0;
        for (double weight : new GaussianBlurFilter(1).getKernel().getMatrix()) {
            sum += weight;
        }
        assertEquals(1.0, sum, 1e-9);
        // radius 0: a single weight
        assertEquals(dot, new GaussianBlurFilter(0).filter(dot));
        // a uniform opaque image: each average is the value itself
        Image uniform = new Image(8, 8, grey(100));
        assertEquals(uniform, new GaussianBlurFilter(3).filter(uniform));
    }

    @Test
    void convolveLeavesAZeroSumKernelUnaveraged() {
        // Only the kernel is supplied; the convolution itself comes from ConvolveFilter.
        ConvolveFilter laplacian = new ConvolveFilter() {
            @Override
            public Kernel getKernel() {
                // These weights sum to 0, so the result cannot be divided by their sum; negative
                // totals clamp to 0.
                return new Kernel(new double[] {0, 1, 0, 1, -4, 1, 0, 1, 0}, 3, 3);
            }
        };
        Image image = new Image(3, 3, grey(100));
        image.set(1, 1, grey(50));
        // middle: 4 * 100 - 4 * 50 = 200; an edge: 100 + 100 + 50 - 4 * 100 < 0; alpha kept
        Image edges = laplacian.filter(image);
        assertEquals(grey(200), edges.get(1, 1));
        assertEquals(BLACK, edges.get(1, 0));
        assertEquals(BLACK, edges.get(0, 0));
    }
}
