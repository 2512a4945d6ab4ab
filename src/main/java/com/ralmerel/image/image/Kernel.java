package com.ralmerel.image.image;

/**
 * A matrix of weights used by a convolution.
 */
public class Kernel {
	private final double[] matrix;
	private final int rows, columns;

	/**
	 * Create a kernel from its weights.
	 * 
	 * @param matrix
	 *            the weights, rows * columns values
	 * @param rows
	 *            number of rows of the kernel
	 * @param columns
	 *            number of columns of the kernel
	 */
	public Kernel(final double[] matrix, final int rows, final int columns) {
		this.matrix = matrix;
		this.rows = rows;
		this.columns = columns;
	}

	/**
	 * Get the weights of the kernel
	 * 
	 * @return weights
	 */
	public double[] getMatrix() {
		return matrix;
	}

	/**
	 * Get the number of rows of the kernel
	 * 
	 * @return rows
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * Get the number of columns of the kernel
	 * 
	 * @return columns
	 */
	public int getColumns() {
		return columns;
	}
}
