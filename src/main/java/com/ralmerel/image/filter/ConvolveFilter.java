package com.ralmerel.image.filter;

import com.ralmerel.image.image.Image;
import com.ralmerel.image.image.Kernel;
import com.ralmerel.image.utils.PixelUtils;

import java.util.logging.Logger;

/**
 * The {@link ConvolveFilter} apply a transformation
 * to each pixel from the base image. This is done
 * using a matrix kernel transformation, where the size
 * represents the number of neighbour pixels.
 *
 * <b>Gaussian 3x3 Kernel</b>
 *
 * <pre>
 *     1/16  2/16  1/16
 *
 *     2/16  4/16  2/16
 *
 *     1/16  2/16  1/16
 * </pre>
 *
 * <b>Edge detector 3x3 Kernel</b>
 *
 * <pre>
 *     0,  1,  0,
 *
 *     1, -4,  1,
 *
 *     0,  1,  0
 * </pre>
 */
public abstract class ConvolveFilter implements ImageFilter {

    /**
     * Logger of the convolve filter
     */
    protected final Logger LOG = Logger.getLogger(getClass().getSimpleName());

    /**
     * Filter the whole image.
     *
     * @param image Base image
     * @return Filtered image
     */
    @Override
    public final Image filter(Image image) {
        // Initialize input, output pixels and base params
        int[] inPixels  = image.getPixels();
        int width       = image.getWidth();
        int height      = image.getHeight();
        // Results go to a fresh array, so the input image is left untouched and every pixel is
        // computed from original values.
        int[] outPixels = new int[inPixels.length];

        // Make filter's calculations
        convolve(inPixels, outPixels, getKernel(), width, height);

        return new Image(outPixels, width, height);
    }

    /**
     * Method applying the filter's transformations on each pixel using the kernel matrix.
     * It iterates over each column and row of the base image to compute the filter's
     * transformation using a weight approach. The size of the matrix defines how many pixels
     * to take into account.
     *
     * @param inPixels  Base image's pixels
     * @param outPixels Filtered image's pixels
     * @param kernel    Kernel used to apply the transformation on the image
     * @param width     Width of the image
     * @param height    Height of the image
     */
    private void convolve(int[] inPixels, int[] outPixels, Kernel kernel, int width, int height) {
        checkKernel(kernel, width, height);

        double[] matrix = kernel.getMatrix();
        // The sum decides whether results are divided by the weights actually used; a zero sum
        // marks an edge-style kernel.
        double kernelSum = 0;
        for (double weight : matrix) {
            kernelSum += weight;
        }
        // Offsets around the centre cell; for 5 columns they run from -2 to 2.
        int columnCenter = (kernel.getColumns() - 1) / 2;
        int rowCenter = (kernel.getRows() - 1) / 2;
        int index = 0;

        for (int y = 0 ; y < height ; y++) {
            for (int x = 0 ; x < width ; x++) {
                double a = 0;
                double r = 0;
                double g = 0;
                double b = 0;
                double weightSum = 0.0;

                for (int c = -columnCenter; c <= columnCenter; c++) {
                    for (int r2 = -rowCenter; r2 <= rowCenter; r2++) {
                        // Weights are read as matrix[column * rows + row].
                        double weight = matrix[(c + columnCenter) * kernel.getRows() + r2 + rowCenter];

                        // A zero weight adds nothing to the sums or to weightSum, so it is skipped
                        // before the bounds check.
                        if (weight == 0) {
                            continue;
                        }

                        int px = x + c;
                        int py = y + r2;

                        // Do not take into account pixels outside the image
                        if (py < 0 || py >= height || px < 0 || px >= width) {
                            continue;
                        }

                        int pixel = inPixels[py * width + px];
                        // Only in-image weights are summed, which renormalizes at borders. A 3x3
                        // box blur at a corner uses 4 pixels with total weight 4/9, and dividing
                        // by that yields their plain mean.
                        weightSum += weight;
                        a += weight * PixelUtils.getAlpha(pixel);
                        r += weight * PixelUtils.getRed  (pixel);
                        g += weight * PixelUtils.getGreen(pixel);
                        b += weight * PixelUtils.getBlue (pixel);
                    }
                }

                // A kernel whose weights sum to zero (an edge detector) is not averaged and keeps the pixel's alpha
                if (kernelSum == 0) {
                    // With every neighbour inside the image, weightSum would equal the zero kernel
                    // sum, so it is forced to 1 to avoid dividing by zero.
                    weightSum = 1;
                    a = PixelUtils.getAlpha(inPixels[index]);
                }

                // Apply current averages, rounded to the nearest value
                a = PixelUtils.clamp((int) Math.round(a / weightSum));
                // Rounded sums outside 0..255, such as negative edge responses, are clamped.
                r = PixelUtils.clamp((int) Math.round(r / weightSum));
                g = PixelUtils.clamp((int) Math.round(g / weightSum));
                b = PixelUtils.clamp((int) Math.round(b / weightSum));

                outPixels[index++] = PixelUtils.getColor((int) a, (int) r, (int) g, (int) b);
            }
        }
    }

    /**
     * Check that the kernel can be used with the image given
     *
     * @param kernel Kernel matrix representation
     * @param width  Width of the image
     * @param height Height of the image
     */
    private void checkKernel(Kernel kernel, int width, int height) {
        // Rejects a kernel whose half-size exceeds the image width or height.
        if ((kernel.getColumns() - 1) / 2 > width || (kernel.getRows() - 1) / 2 > height) {
            throw new IllegalArgumentException("The radius must me <= min(width, height)/2-1");
        }
    }

    /**
     * Get the kernel.
     *
     * @return kernel
     */
    public abstract Kernel getKernel();
}
