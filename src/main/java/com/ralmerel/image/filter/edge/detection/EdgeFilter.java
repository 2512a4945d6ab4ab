/*
 * Computes a gradient-magnitude edge image: each pixel's red, green and blue channels are run
 * through the algorithm's horizontal and vertical 3x3 kernels, the two responses are merged per
 * channel and clamped to 0..255, and the source alpha is kept.
 */
package com.ralmerel.image.filter.edge.detection;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.filter.WholeImageFilter;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

@Wiki(constructorParams = { "EdgeDetectionAlgorithm.SOBEL" })
public class EdgeFilter extends WholeImageFilter {
	private final EdgeDetectionAlgorithm algorithm;

	public EdgeFilter(final EdgeDetectionAlgorithm algorithmn) {
		super();

		if (algorithmn == null)
			throw new NullPointerException("algorithmn must not be null");

		algorithm = algorithmn;
	}

	@Override
	public Image filterPixels(final Image source, final int[] in, final int[] out, final int width,
			final int height) {
		int index = 0;

		final double[] h = algorithm.getHMatrix();
		final double[] v = algorithm.getVMatrix();

		for (int row = 0; row < height; ++row) {
			for (int col = 0; col < width; ++col) {
				int newValueR1 = 0;
				int newValueG1 = 0;
				int newValueB1 = 0;

				int newValueR2 = 0;
				int newValueG2 = 0;
				int newValueB2 = 0;

				int newValueR = 0;
				int newValueG = 0;
				int newValueB = 0;

				final int color = in[row * width + col];
				final int alpha = PixelUtils.getAlpha(color);

				for (int y = -1; y <= 1; ++y) {
					int pixY = row + y;
					int yOffset = row * width;

					// Rows outside the image fall back to the current row, so border pixels reuse
					// their own row.
					if (0 <= pixY && pixY < height)
						yOffset = pixY * width;

					// vecIndex + x gives the row-major 3x3 index: 0 for (-1, -1), 4 for the
					// centre.
					final int vecIndex = 3 * (y + 1) + 1;

					for (int x = -1; x <= 1; ++x) {
						int pixX = col + x;

						// Columns outside the image likewise fall back to the current column.
						if (0 > pixX || pixX >= width)
							pixX = col;

						final int pixIndex = yOffset + pixX;
						final int pix = in[pixIndex];

						double currHCoef = h[vecIndex + x];
						double currVCoef = v[vecIndex + x];

						int pixR = (pix & 0x00ff0000) >> 16;
						int pixG = (pix & 0x0000ff00) >> 8;
						int pixB = (pix & 0x000000ff);

						// Each product is truncated to int before it is summed.
						newValueR1 += (int) (currHCoef * pixR);
						newValueG1 += (int) (currHCoef * pixG);
						newValueB1 += (int) (currHCoef * pixB);

						newValueR2 += (int) (currVCoef * pixR);
						newValueG2 += (int) (currVCoef * pixG);
						newValueB2 += (int) (currVCoef * pixB);
					}
				}

				// Per channel the result is sqrt(H² + V²) / 1.8, truncated; H = 90 and V = 120
				// give 150 / 1.8 = 83.
				newValueR = (int) (Math.sqrt(newValueR1 * newValueR1 + newValueR2 * newValueR2) / 1.8);
				newValueG = (int) (Math.sqrt(newValueG1 * newValueG1 + newValueG2 * newValueG2) / 1.8);
				newValueB = (int) (Math.sqrt(newValueB1 * newValueB1 + newValueB2 * newValueB2) / 1.8);

				newValueR = PixelUtils.clamp(newValueR);
				newValueG = PixelUtils.clamp(newValueG);
				newValueB = PixelUtils.clamp(newValueB);

				// index advances row-major, so out must hold width * height entries.
				out[index++] = PixelUtils.getColor(alpha, newValueR, newValueG, newValueB);
			}
		}

		return new Image(out, width, height);
	}
}
