package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WholeImageFiltersTest {

    private static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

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
        assertArrayEquals(new int[] {BLACK, BLACK, BLACK, BLACK, WHITE, WHITE}, binary.getPixels());
    }

    @Test
    void basicNoiseAveragesOverWidthAlongRowsAndHeightAlongColumns() {
        // horizontal stripes: black on even rows, white on odd rows
        int[] pixels = new int[25];
        for (int i = 0; i < 25; i++) {
            pixels[i] = (i / 5) % 2 == 0 ? BLACK : WHITE;
        }
        Image stripes = new Image(pixels, 5, 5);
        assertEquals(stripes, new BasicNoiseFilter(10, 3, 0).filter(stripes));

        // every pixel is flagged; only those with a neighbour index outside the image are changed:
        // the first and last rows, each the mean of itself and its one neighbouring row
        Image smoothed = new BasicNoiseFilter(10, 0, 1).filter(stripes);
        for (int x = 0; x < 5; x++) {
            assertEquals(grey(127), smoothed.get(x, 0));
            assertEquals(WHITE, smoothed.get(x, 1));
            assertEquals(BLACK, smoothed.get(x, 2));
            assertEquals(grey(127), smoothed.get(x, 4));
        }
    }
}
