package com.ralmerel.image.utils;

/**
 * Conversions between pixel formats<br>
 */
public class ImageFormatUtils {
	/**
	 * Convert ARGB pixels (0xAARRGGBB) into RGB pixels (0xRRGGBB), the alpha channel dropped
	 */
	public static int[] convertToRGBFormat(int[] pixels) {
		final int[] rgb = new int[pixels.length];
		for (int i = 0; i < pixels.length; ++i)
			rgb[i] = PixelUtils.getRGB(pixels[i]);
		return rgb;
	}
}
