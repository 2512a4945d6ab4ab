/*
 * Builds a normalized square Gaussian kernel for the inherited convolution from the stored radius.
 * Each getKernel call builds a new kernel from the current radius, so a setRadius change shows up
 * on the next call.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Kernel;

@Wiki(constructorParams = "3")
public class GaussianBlurFilter extends ConvolveFilter {

    private int radius;

    public GaussianBlurFilter(int radius) {
        setRadius(radius);
    }

    @Override
    public Kernel getKernel() {
        int size = 2 * radius + 1;
        // Sigma is a third of the radius, so the kernel reaches about three sigma on each side;
        // radius 0 uses sigma 1/3 and yields a single weight of 1.0.
        double sigma = ((double) Math.max(radius, 1) / 3);
        double twoSigmaSquared = 2.0 * sigma * sigma;
        double sigmaRoot = Math.sqrt(Math.PI * twoSigmaSquared);
        double total = 0.0;
        double[] kernelData = new double[size * size];
        for (int i = -radius; i <= radius; i++) {
            for (int j = -radius; j <= radius; j++) {
                // Row j, column i, in row-major order; radius 3 gives size 7, sigma 1 and a centre
                // weight of exp(0)/sqrt(2π) before normalizing.
                kernelData[(j + radius) * size + (i + radius)] = Math.exp(-(i * i + j * j) / twoSigmaSquared) / sigmaRoot;
                total += kernelData[(j + radius) * size + (i + radius)];
            }
        }
        // Dividing by the sum makes the weights add up to 1, which keeps overall brightness and
        // cancels the sigmaRoot factor.
        for (int i = 0; i < kernelData.length; i++) {
            kernelData[i] /= total;
        }
        return new Kernel(kernelData, size, size);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }

}
