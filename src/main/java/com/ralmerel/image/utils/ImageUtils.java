/*
 * Finds the lowest and highest pixel brightness, returned as {min, max}.
 */
package com.ralmerel.image.utils;

public class ImageUtils {
	public static int[] getExtrema(int[] pixels) {
		// {min, max}
		int[] extrema = {Integer.MAX_VALUE, Integer.MIN_VALUE};

		// For an empty array the result stays {Integer.MAX_VALUE, Integer.MIN_VALUE}.
		for (int i = 0; i < pixels.length; ++i) {
			int brightness = PixelUtils.getBrightness(pixels[i]);

			if (brightness < extrema[0])
				extrema[0] = brightness;

			if (brightness > extrema[1])
				extrema[1] = brightness;
		}

		return extrema;
	}
}
