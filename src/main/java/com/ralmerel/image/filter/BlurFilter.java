package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Kernel;

/**
 * This blur filter uses {@link ConvolveFilter} and a normalized kernel
 */
@Wiki(constructorParams = "2, 2")
public class BlurFilter extends ConvolveFilter {

    /**
     * Half-sizes of the box: the kernel spans 2*hRadius+1 columns and 2*vRadius+1 rows.
     */
    private int hRadius;
    private int vRadius;

    /**
     * Create a blur filter with radius of 1 in both directions
     */
    public BlurFilter() {
        this(1, 1);
    }

    /**
     * Set horizontal and vertical blur radius
     *
     * @param hRadius Horizontal radius
     * @param vRadius Vertical radius
     */
    public BlurFilter(int hRadius, int vRadius) {
        this.hRadius = hRadius;
        this.vRadius = vRadius;
    }

    /**
     * Set the horizontal radius of the filter
     *
     * @param hRadius Horizontal radius
     */
    public void setHRadius(int hRadius) {
        if (hRadius < 0) {
            throw new IllegalArgumentException("hRadius must be in interval [0:(width/2-1)]");
        }

        this.hRadius =  hRadius;
    }

    /**
     * Get the horizontal radius of the filter
     *
     * @return Horizontal radius
     */
    public int getHRadius() {
        return hRadius;
    }

    /**
     * Set the vertical radius of the filter
     *
     * @param vRadius Vertical radius
     */
    public void setVRadius(int vRadius) {
        if (vRadius < 0) {
            throw new IllegalArgumentException("vRadius must be in interval [0:(height/2-1)]");
        }

        this.vRadius =  vRadius;
    }

    /**
     * Get the vertical radius of the filter
     *
     * @return Vertical radius
     */
    public int getVRadius() {
        return vRadius;
    }

    /**
     * Set the radius of the kernel, along both the horizontal and vertical axes
     *
     * @param radius the radius
     */
    public void setRadius(int radius) {
        if (radius < 0) {
            throw new IllegalArgumentException("radius must be greater or equal than 0");
        }

        vRadius = radius;
        hRadius = radius;
    }

    /**
     * Get the radius of the kernel
     *
     * @return The radius
     */
    public float getRadius() {
        // Reports the horizontal radius only. It equals the vertical one after setRadius or after
        // equal constructor arguments.
        return hRadius;
    }


    /**
     * Get a normalized kernel according to the specified radius.
     *
     * @return Normalized kernel
     */
    @Override
    public Kernel getKernel() {
        // Rebuilt on every call, so radius changes apply to the next filter() call. Radii 2 and 1
        // give 3 rows by 5 columns, each weight 1/15. Radius 0 gives a single weight of 1.0, which
        // leaves the image unchanged.
        int rows    = (vRadius * 2) + 1;
        int columns = (hRadius * 2) + 1;
        double matrix[] = new double[columns * rows];
        double value    = 1.0 / matrix.length;
        for (int r = 0 ; r < rows ; r++) {
            for (int c = 0 ; c < columns ; c++) {
                // Every weight is equal, so whether the matrix is read by rows or by columns makes
                // no difference.
                matrix[r * columns + c] = value;
            }
        }

        return new Kernel(matrix, rows, columns);
    }
}
