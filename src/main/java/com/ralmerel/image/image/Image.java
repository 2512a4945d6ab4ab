package com.ralmerel.image.image;

import com.ralmerel.image.analysis.Histogram;
import com.ralmerel.image.utils.ImageFormatUtils;
import com.ralmerel.image.utils.PixelUtils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Pixels are ARGB ints stored row by row at index y * width + x.
 */
public class Image implements Cloneable {
	private int[] pixels;
	private int width, height;

	/**
	 * Create an image using previously allocated memory.
	 * 
	 * @param source
	 *            source pixels to copy. Not referenced by the image.
	 * @param width
	 *            width of the image
	 * @param height
	 *            height of the image
	 * @throws IllegalArgumentException
	 *             if the requested size is less than or equal to 0
	 */
	public Image(final int[] source, final int width, final int height) {
		this.width = width;
		this.height = height;

		if (width > 0 && height > 0) {
			pixels = new int[source.length];
			System.arraycopy(source, 0, pixels, 0, source.length);
		} else
			throw new IllegalArgumentException("width or height <= 0");
	}

	/**
	 * Create an ARGB image with a specific background color.
	 * 
	 * @param width
	 *            width of the created image
	 * @param height
	 *            height of the created image
	 * @param color
	 *            background color
	 * @throws IllegalArgumentException
	 *             if the requested size is less than or equal to 0
	 */
	public Image(final int width, final int height, final int color) {
		// width * height is allocated before the size check, so a negative product throws
		// NegativeArraySizeException instead.
		this(new int[width * height], width, height);		
		// The delegated constructor copied a zero array, so the fill must run afterwards, on the
		// image's own buffer.
		Arrays.fill(pixels, color);
	}

	/**
	 * Create a transparent image with the specific dimensions.
	 * 
	 * @param width
	 *            width of the created image
	 * @param height
	 *            height of the created image
	 * @throws IllegalArgumentException
	 *             if the requested size is less than or equal to 0
	 */
	public Image(final int width, final int height) {
		// A new int array is zero-filled, so every pixel is 0x00000000, fully transparent.
		this(new int[width * height], width, height);
	}

	/**
	 * Create an ARGB image from an image.
	 * 
	 * @param image
	 *            The base image for the ARGB image creation
	 */
	public Image(final java.awt.Image image) {
		loadImage(image);
	}

	/**
	 * Create an Image with the specified path &nbsp;
	 * 
	 * @param path
	 *            The path of the image.
	 * @throws RuntimeException
	 *             if the object could not be read or its format is not
	 *             supported
	 */
	public Image(final String path) throws RuntimeException {
		this(new File(path));
	}

	/**
	 * Create an Image with the specified path &nbsp;
	 * 
	 * @param file
	 *            The path of the image.
	 * @throws RuntimeException
	 *             if the object could not be read or its format is not
	 *             supported
	 */
	public Image(final File file) throws RuntimeException {
		try {
			// ImageIO.read returns null when no reader accepts the file, and loadImage then fails
			// on getWidth.
			this.loadImage(ImageIO.read(file));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void loadImage(java.awt.Image image) {
		// With no observer, getWidth and getHeight return -1 while the size is still unknown,
		// which the check below rejects.
		width = image.getWidth(null);
		height = image.getHeight(null);

		if (width > 0 && height > 0) {
			// forceRGB true makes the grabber deliver default ARGB ints, so getPixels can be cast
			// to int[].
			final PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, true); // Convert into pixels buffer
			try {
				if (!grabber.grabPixels())
					throw new RuntimeException("Pixels could not be copied form the source");
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}

			pixels = (int[]) grabber.getPixels();
		} else
			throw new IllegalArgumentException("width or height <= 0");
	}

	/**
	 * Get the pixels in rgb format (0xAARRGGBB) with the top-left corner as the
	 * origin.
	 * 
	 * @return pixels
	 */
	public int[] getPixels() {
		// A copy is returned so callers cannot change the image through it.
		int[] reallyNewPixels = new int[pixels.length];
		System.arraycopy(pixels, 0, reallyNewPixels, 0, reallyNewPixels.length);
		return reallyNewPixels;
	}

	/**
	 * Get the pixels in xy format (0xAARRGGBB) with the top-left corner as the
	 * origin.
	 * 
	 * @return pixels
	 */
	public int[][] getPixelsArray() {
		// The outer index is x, so array[x][y] is transposed relative to the row-by-row buffer.
		final int[][] array = new int[width][];
		for (int x = 0; x < array.length; x++) {
			array[x] = new int[height];
			for (int y = 0; y < array[x].length; y++)
				array[x][y] = pixels[y * width + x];
		}

		return array;
	}

	/**
	 * Get the image width
	 * 
	 * @return width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Get the image height
	 * 
	 * @return height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Get the image's pixel from coordinates <br>
	 * 
	 * @param x
	 *            x coordinate of the pixel, formally included in [0, width -
	 *            1].
	 * @param y
	 *            y coordinate of the pixel, formally included in [0, height -
	 *            1].
	 * @throws IndexOutOfBoundsException
	 *             if the specified coordinates are negative or out of the image
	 *             bounds.
	 * @return the pixel value at the given position.
	 */
	public int get(final int x, final int y) {
		// Each coordinate is checked on its own; the flat index alone could stay in range when x
		// >= width.
		if (x < 0 || y < 0 || x >= width || y >= height)
			throw new IndexOutOfBoundsException(
					"Invalid coordinate (x,y) must be included in [(0, 0), (width-1, height-1)]");

		return pixels[y * width + x];
	}

	/**
	 * Set the image's pixel from coordinates with ARGB value <br>
	 * 
	 * @param x
	 *            x coordinate of the pixel, formally included in [0, width -
	 *            1].
	 * @param y
	 *            y coordinate of the pixel, formally included in [0, height -
	 *            1].
	 * @param value
	 *            the color to set at the given position.
	 * @throws IndexOutOfBoundsException
	 *             if the specified coordinates are negative or out of the image
	 *             bounds.
	 */
	public void set(int x, int y, int value) {
		if (x < 0 || y < 0 || x >= width || y >= height)
			throw new IndexOutOfBoundsException(
					"Invalid coordinate (x,y) must be included in [(0, 0), (width-1, height-1)]");

		pixels[y * width + x] = value;
	}

	/**
	 * Change the pixels of the image with new pixels
	 * 
	 * @param pixels
	 *            new pixels of the image which must have the same size as the
	 *            current image.
	 * @throws IllegalArgumentException
	 *             if the pixel's array size is not the image's size
	 */
	public void setPixels(int pixels[]) {
		// Pixels are copied into the existing buffer, so the array length must equal width *
		// height.
		if (pixels.length != width * height)
			throw new IllegalArgumentException(
					"Invalid array size (pixels.length must be equal to width*height)");

		System.arraycopy(pixels, 0, this.pixels, 0, pixels.length);
	}

	/**
	 * Get the Dimension (width, height) of the image
	 * 
	 * @return the dimension of the image
	 */
	public Dimension getDimension() {
		return new Dimension(width, height);
	}

	/**
	 * Check if the image is greyscale
	 * 
	 * @return true if the image is greyscale (RGB channels are the same), false
	 *         otherwise
	 */
	public boolean isGreyscale() {
		for (int i = 0; i < pixels.length; ++i) {
			if (!PixelUtils.isGrey(pixels[i]))
				return false;
		}
		return true;
	}

	/**
	 * Convert the image into a Java Image
	 * 
	 * @return the converted image
	 * @see #toARGBImage()
	 * @see #toRGBImage()
	 */
	public java.awt.Image toImage() {
		return this.toARGBImage();
	}

	/**
	 * Convert the ARGB Image into a Java Image
	 * 
	 * @return the converted ARGB image
	 */
	public java.awt.Image toARGBImage() {
		final BufferedImage conversion = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

		// The scansize is width because rows are stored contiguously.
		conversion.setRGB(0, 0, width, height, pixels, 0, width);

		return conversion;
	}

	/**
	 * Convert the RGB Image into a Java Image
	 * 
	 * @return the converted RGB image
	 */
	public java.awt.Image toRGBImage() {
		final BufferedImage conversion = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		conversion.getRaster().setDataElements(0, 0, width, height, ImageFormatUtils.convertToRGBFormat(pixels));

		return conversion;
	}

	/**
	 * Save the image to a specific file. <br>
	 * 
	 * If the specified file exists and has the same image as the object, then
	 * the file is not overwritten and the saving will be considered without any
	 * errors.
	 * 
	 * @param file
	 *            The file to save the image in.&nbsp;
	 * @param removeSpecifiedFile
	 *            True to create a new version of the file (False to leave the
	 *            same instance of the file)
	 * @param imageFormat
	 *            The image format of the image.
	 * @return true if the saving is a success, false otherwise.
	 * @throws IOException
	 *             see {@link java.io.IOException}
	 * @throws IllegalArgumentException
	 *             if the file are null
	 */
	public boolean save(File file, boolean removeSpecifiedFile,
			ImageFormat imageFormat) throws IOException {
		if (file == null)
			throw new IllegalArgumentException("file must not be null");

		// If file exists with the same image
		boolean exists = file.exists();
		// An existing file holding the same image returns true without writing. Otherwise, if the
		// file still exists because removal was not requested or the delete failed, the method
		// returns false. Reading the existing file can throw.
		if (exists && equals(new Image(file.getAbsolutePath())))
			return true;

		// Deleting specified file
		if (removeSpecifiedFile && exists)
			file.delete();

		// Write image
		if (file.exists())
			return false;
		else
			return ImageIO.write((BufferedImage) (imageFormat == ImageFormat.JPG ? this.toRGBImage() : this.toImage()),
					imageFormat.toString().toLowerCase(), file);
	}

	/**
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Image clone() {
		// Delegating to the copying constructor gives the clone its own buffer.
		return new Image(pixels, width, height);
	}

	/**
	 * Get the histogram of the image.
	 */
	public Histogram getHistogram() {
		return new Histogram(this);
	}

	/**
	 * Check if the current image has the same size and the same values to
	 * another.
	 * 
	 * @return true if the images are the same, false otherwise.
	 */
	@Override
	public boolean equals(Object o) {
		boolean same = true;

		// getClass equality means an Image never equals an instance of a subclass.
		if (o == null || getClass() != o.getClass())
			return false;

		Image otherImage = (Image) o;

		// Size is compared as well, since a 2x3 and a 3x2 image can hold identical arrays.
		if (this.width != otherImage.width || this.height != otherImage.height || !Arrays.equals(pixels, otherImage.pixels))
			same = false;

		return same;
	}
}
