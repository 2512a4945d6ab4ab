package com.ralmerel.image.filter.edge.detection;

/**
 * Edge detection operators, each a pair of 3x3 kernels given row by row.
 */
public enum EdgeDetectionAlgorithm {
	SOBEL(new double[] { -1, 0, 1, -2, 0, 2, -1, 0, 1 }, new double[] { -1, -2, -1, 0, 0, 0, 1, 2, 1 });

	private final double[] hMatrix;
	private final double[] vMatrix;

	EdgeDetectionAlgorithm(final double[] hMatrix, final double[] vMatrix) {
		this.hMatrix = hMatrix;
		this.vMatrix = vMatrix;
	}

	/**
	 * Get the kernel of the horizontal gradient
	 * 
	 * @return 3x3 kernel, row by row
	 */
	public double[] getHMatrix() {
		return hMatrix;
	}

	/**
	 * Get the kernel of the vertical gradient
	 * 
	 * @return 3x3 kernel, row by row
	 */
	public double[] getVMatrix() {
		return vMatrix;
	}
}
