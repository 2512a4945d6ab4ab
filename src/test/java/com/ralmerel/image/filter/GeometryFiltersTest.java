package com.ralmerel.image.filter;

import com.ralmerel.image.image.AngleUnit;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.Orientation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GeometryFiltersTest {

    /**
     * Distinct opaque values let each assertion tell exactly where every source pixel ended up.
     */
    private static final int A = 0xFF000001, B = 0xFF000002, C = 0xFF000003, D = 0xFF000004, E = 0xFF000005, F = 0xFF000006;

    /** a b c / d e f */
    private static final Image SOURCE = new Image(new int[] {A, B, C, D, E, F}, 3, 2);

    @Test
    void flipsBothOrientations() {
        Image image = new Image(new int[] {A, B, C, D}, 2, 2);
        // VERTICAL swaps the rows, HORIZONTAL swaps the columns.
        assertArrayEquals(new int[] {C, D, A, B}, new FlipFilter(Orientation.VERTICAL).filter(image).getPixels());
        assertArrayEquals(new int[] {B, A, D, C}, new FlipFilter(Orientation.HORIZONTAL).filter(image).getPixels());
    }

    @Test
    void rotatesByRightAnglesCounterclockwise() {
        // Positive angles turn counterclockwise: the right column c f becomes the top row of a 2x3
        // image.
        assertEquals(new Image(new int[] {C, F, B, E, A, D}, 2, 3), new RotateFilter(90, AngleUnit.DEGREE).filter(SOURCE));
        assertEquals(new Image(new int[] {F, E, D, C, B, A}, 3, 2), new RotateFilter(Math.PI, AngleUnit.RADIAN).filter(SOURCE));
        Image clockwise = new Image(new int[] {D, A, E, B, F, C}, 2, 3);
        // 300 grades equal 270 degrees, the same quarter turn clockwise as -90 degrees.
        assertEquals(clockwise, new RotateFilter(300, AngleUnit.GRADE).filter(SOURCE));
        assertEquals(clockwise, new RotateFilter(-90, AngleUnit.DEGREE).filter(SOURCE));
        // A full turn gives back an image equal to the source.
        assertEquals(SOURCE, new RotateFilter(360, AngleUnit.DEGREE).filter(SOURCE));
    }

    @Test
    void rotatesByAFreeAngleIntoALargerImage() {
        // a 4x4 square turned by 45 degrees spans 4 * sqrt(2) = 5.66 pixels; the output's corners on the right fall outside it
        Image rotated = new RotateFilter(45, AngleUnit.DEGREE).filter(new Image(4, 4, A));
        assertEquals(5, rotated.getWidth());
        assertEquals(5, rotated.getHeight());
        // The centre keeps the source colour, while pixels the turned square does not cover stay
        // 0.
        assertEquals(A, rotated.get(2, 2));
        assertEquals(0, rotated.get(4, 0));
        assertEquals(0, rotated.get(4, 4));
    }

    @Test
    void scalesDownFromTheRatioOfEachImage() {
        ScaleFilter half = new ScaleFilter(0.5);
        // The factor is applied to each image's own size, so a 4x4 image at 0.5 becomes 2 wide.
        assertEquals(2, half.filter(new Image(4, 4, A)).getWidth());
        // nearest pixel: columns 0 and 2 of row 0
        assertEquals(new Image(new int[] {A, C}, 2, 1), half.filter(new Image(new int[] {A, B, C, D, E, F, A, B}, 4, 2)));
    }

    @Test
    void scalesUpWithoutInterpolation() {
        // Integer arguments are the target width and height; without interpolation each source
        // pixel fills a 2x2 block.
        Image scaled = new ScaleFilter(4, 2, ScaleFilter.Mode.NO_INTERPOLATION).filter(new Image(new int[] {A, B}, 2, 1));
        assertEquals(new Image(new int[] {A, A, B, B, A, A, B, B}, 4, 2), scaled);
    }

    @Test
    void scalesUpInterpolatingOnlyBetweenPlacedPixels() {
        // red 0, 60, 120, 180 along each row
        int c0 = 0xFF000000, c1 = 0xFF3C0000, c2 = 0xFF780000, c3 = 0xFFB40000;
        int[] row = {c0, c1, c2, c3};
        int[] pixels = new int[16];
        for (int i = 0; i < 16; i++) {
            pixels[i] = row[i % 4];
        }
        // Double arguments are factors per axis: 4 * 2.0 = 8 wide, 4 * 1.5 = 6 high.
        Image scaled = new ScaleFilter(2.0, 1.5).filter(new Image(pixels, 4, 4));
        assertEquals(8, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        // columns placed at 0, 2, 5, 7 and rows at 0, 2, 4, 5: a gap starts from the colour before it
        // and moves toward the one after it, so column 4 is halfway between 60 and 120
        int[] expectedRow = {c0, c0, c1, c1, 0xFF5A0000, c2, c2, c3};
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                assertEquals(expectedRow[x], scaled.get(x, y), "(" + x + ", " + y + ")");
            }
        }
    }

    @Test
    void scalesUpWhitePixelsAndGapsBeforeTheFirstPlacedPixel() {
        // white and black placed at 0 and 3: halfway, 255 / 2 = 127.5
        int white = 0xFFFFFFFF, black = 0xFF000000;
        assertEquals(new Image(new int[] {white, white, 0xFF7F7F7F, black}, 4, 1), new ScaleFilter(4, 1).filter(new Image(new int[] {white, black}, 2, 1)));

        // red 0 and 240 placed at 1 and 5: position 0 takes the first colour, the gap from 1 to 5 steps by 240 / 3
        int red = 0xFFF00000;
        int[] expected = {black, black, black, 0xFF500000, 0xFFA00000, red};
        assertEquals(new Image(expected, 6, 1), new ScaleFilter(6, 1).filter(new Image(new int[] {black, red}, 2, 1)));
        // Gaps are filled the same way along columns, so the transposed input gives the transposed
        // result.
        assertEquals(new Image(expected, 1, 6), new ScaleFilter(1, 6).filter(new Image(new int[] {black, red}, 1, 2)));
    }
}
