package com.ralmerel.image.utils;

public class ImageUtils {
	public static int[] getExtrema(int[] pixels) {
		// {min, max}
		int[] max = {Integer.MAX_VALUE, Integer.MIN_VALUE};

		for (int i = 0; i < pixels.length; ++i) {
			int pix = PixelUtils.getBrightness(pixels[i]);

			if (pix < max[0])
				max[0] = pix;

			if (pix > max[1])
				max[1] = pix;
		}

		return max;
	}
}
