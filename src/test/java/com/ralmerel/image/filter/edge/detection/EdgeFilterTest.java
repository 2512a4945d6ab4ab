package com.ralmerel.image.filter.edge.detection;

import com.ralmerel.image.image.Image;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EdgeFilterTest {

	@Test
	void sobelFindsOneVerticalEdge() {
		// two black columns, then two white ones
		int[] pixels = new int[12];
		for (int i = 0; i < 12; i++)
			pixels[i] = i % 4 < 2 ? 0xFF000000 : 0xFFFFFFFF;

		// beside the edge: horizontal gradient 255 * (1 + 2 + 1) = 1020, / 1.8, clamped; away from it: 0
		Image edges = new EdgeFilter(EdgeDetectionAlgorithm.SOBEL).filter(new Image(pixels, 4, 3));
		// The outer columns see only one colour around them and stay black; the two columns beside
		// the edge saturate to white in every row.
		for (int y = 0; y < 3; y++)
			assertArrayEquals(new int[] { 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000 },
					new int[] { edges.get(0, y), edges.get(1, y), edges.get(2, y), edges.get(3, y) });
	}
}
