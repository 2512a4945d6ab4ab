package com.ralmerel.image.utils;

/**
 * Additional pixels manipulation<br>
 * <br>
 * Provide some useful methods to manipulate pixel easily<br>
 */
public class PixelUtils {
	/**
	 * Build an ARGB color from its alpha, red, green and blue channels
	 */
	public static int getColor(final int alpha, final int red, final int green, final int blue) {
		// Channels are not masked, so each must lie in 0..255; red 256 would set the lowest alpha
		// bit.
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	/**
	 * Same as {@link PixelUtils#getColor(int, int, int, int)} but the method work with a color under the RGB format (0xRRGGBB)
	 */
	public static int getColor(final int alpha, final int rgb) {
		// Only rgb is masked; alpha must already be within 0..255.
		return (alpha << 24) | (rgb & 0x00ffffff);
	}

	/**
	 * Return a grey color with the given alpha channel and the grey level on the red, green and blue channels
	 */
	public static int getGreyColor(final int alpha, final int greyLevel) {
		return (alpha << 24) | (greyLevel << 16) | (greyLevel << 8) | greyLevel;
	}

	/**
	 * Get the alpha channel (transparency) of a color
	 */
	public static int getAlpha(int color) {
		// The mask is needed because >> sign-extends; any alpha of 128 or more makes the color
		// negative.
		return (color >> 24) & 0x000000FF;
	}

	/**
	 * Get the RGB value (without alpha channel) of a color
	 */
	public static int getRGB(int color) {
		return color & 0x00ffffff;
	}

	/**
	 * Get the red value of a color
	 */
	public static int getRed(int color) {
		return (color >> 16) & 0x000000FF;
	}

	/**
	 * Get the green value of a color
	 */
	public static int getGreen(int color) {
		return (color >> 8) & 0x000000FF;
	}

	/**
	 * Get the blue value of a color
	 */
	public static int getBlue(int color) {
		return (color) & 0x000000FF;
	}

	/**
	 * Get the greyscale value (0-255) of a color
	 */
	public static int getBrightness(int color) {
		// The weights sum to 1, so the result stays within 0..255; the cast rounds down.
		return (int) (0.2126 * getRed(color) + 0.7152 * getGreen(color) + 0.0722 * getBlue(color));
	}

	/**
	 * Check is the red, the green and the blue channels are the same (greyscale image)
	 */
	public static boolean isGrey(int color) {
		final int r = getRed(color);
		final int g = getGreen(color);
		final int b = getBlue(color);

		return r == g && r == b && g == b;
	}

	/**
	 * Get Euclidean Distance between two colors
	 */
	public static int getDistance(int color1, int color2) {
		final int r1 = getRed(color1);
		final int g1 = getGreen(color1);
		final int b1 = getBlue(color1);

		final int r2 = getRed(color2);
		final int g2 = getGreen(color2);
		final int b2 = getBlue(color2);

		// The largest distance, black to white, is sqrt(3 * 255^2), about 441, truncated.
		return (int) Math.sqrt((r1 - r2) * (r1 - r2) + (g1 - g2) * (g1 - g2) + (b1 - b2) * (b1 - b2));
	}

	/**
	 * Get the maximum of three numbers
	 */
	public static int max(int a, int b, int c) {
		return Math.max(a, Math.max(b, c));
	}

	/**
	 * Clamp the value between 0 and 255
	 */
	public static int clamp(int value) {
		return clamp(value, 0, 255);
	}

	/**
	 * Clamp the value between min and max
	 */
	public static int clamp(int value, int min, int max) {
		return value < min ? min : value > max ? max : value;
	}

	/**
	 * Clamp the value between min and max
	 */
	public static double clamp(double value, double min, double max) {
		return value < min ? min : value > max ? max : value;
	}

	/**
	 * Linear interpolation
	 */
	public static int lerp(double fraction, int value1, int value2) {
		// Truncates toward zero; a fraction outside 0..1 extrapolates past both values.
		return (int) (value1 + (fraction * (value2 - value1)));
	}

	/**
	 * Mix two colors depending on a value
	 */
	public static int mixColors(double value, int pixel1, int pixel2) {
		// value 0 yields pixel1 and 1 yields pixel2; results are not clamped before packing.
		return PixelUtils.getColor(
				lerp(value, PixelUtils.getAlpha(pixel1), PixelUtils.getAlpha(pixel2)),
				lerp(value, PixelUtils.getRed(pixel1), PixelUtils.getRed(pixel2)),
				lerp(value, PixelUtils.getGreen(pixel1), PixelUtils.getGreen(pixel2)),
				lerp(value, PixelUtils.getBlue(pixel1), PixelUtils.getBlue(pixel2)));
	}

	/**
	 * Convert RGB to HSB <br>
	 */
	public static double[] RGBtoHSB(int red, int green, int blue) {
		double hue, saturation, brightness;
		double[] hsbvals = new double[3];
		int cmax = (red > green) ? red : green;
		if (blue > cmax)
			cmax = blue;
		int cmin = (red < green) ? red : green;
		if (blue < cmin)
			cmin = blue;

		// Brightness and saturation lie in 0..1, and hue lies in [0, 1) as a fraction of a
		// revolution.
		brightness = cmax / 255.0;
		if (cmax != 0)
			saturation = (double) (cmax - cmin) / cmax;
		else
			saturation = 0;
		// Grey input has no hue; setting 0 also avoids dividing by cmax - cmin = 0.
		if (saturation == 0)
			hue = 0;
		else {
			double redc = (double) (cmax - red) / (cmax - cmin);
			double greenc = (double) (cmax - green) / (cmax - cmin);
			double bluec = (double) (cmax - blue) / (cmax - cmin);
			if (red == cmax)
				hue = bluec - greenc;
			else if (green == cmax)
				hue = 2.0 + redc - bluec;
			else
				hue = 4.0 + greenc - redc;
			hue = hue / 6.0;
			// In the red-max case bluec - greenc can be negative, so the hue wraps into [0, 1).
			if (hue < 0)
				hue = hue + 1.0;
		}
		hsbvals[0] = hue;
		hsbvals[1] = saturation;
		hsbvals[2] = brightness;
		return hsbvals;
	}

	/**
	 * Convert HSB to RGB color <br>
	 */
	public static int HSBtoRGB(double hue, double saturation, double brightness) {
		int r = 0, g = 0, b = 0;
		// Adding 0.5 before the cast rounds to the nearest integer.
		if (saturation == 0)
			r = g = b = (int) (brightness * 255.0 + 0.5);
		else {
			// Any hue wraps into [0, 1), giving sector h in [0, 6); hue 1.25 gives h = 1.5, sector
			// 1, f = 0.5.
			double h = (hue - Math.floor(hue)) * 6.0;
			double f = h - Math.floor(h);
			double p = brightness * (1.0 - saturation);
			double q = brightness * (1.0 - saturation * f);
			double t = brightness * (1.0 - (saturation * (1.0 - f)));
			switch ((int) h) {
			case 0:
				r = (int) (brightness * 255.0 + 0.5);
				g = (int) (t * 255.0 + 0.5);
				b = (int) (p * 255.0 + 0.5);
				break;
			case 1:
				r = (int) (q * 255.0 + 0.5);
				g = (int) (brightness * 255.0 + 0.5);
				b = (int) (p * 255.0 + 0.5);
				break;
			case 2:
				r = (int) (p * 255.0 + 0.5);
				g = (int) (brightness * 255.0 + 0.5);
				b = (int) (t * 255.0 + 0.5);
				break;
			case 3:
				r = (int) (p * 255.0 + 0.5);
				g = (int) (q * 255.0 + 0.5);
				b = (int) (brightness * 255.0 + 0.5);
				break;
			case 4:
				r = (int) (t * 255.0 + 0.5);
				g = (int) (p * 255.0 + 0.5);
				b = (int) (brightness * 255.0 + 0.5);
				break;
			case 5:
				r = (int) (brightness * 255.0 + 0.5);
				g = (int) (p * 255.0 + 0.5);
				b = (int) (q * 255.0 + 0.5);
				break;
			}
		}
		// The result is always fully opaque.
		return PixelUtils.getColor(255, r, g, b);
	}

	/**
	 * Combine two pixels<br>
	 * 
	 * <li>PIX1 => The pixel to put into the background</li> <li>PIX2 => The
	 * background</li>
	 */
	public static int combinePixels(int pix1, int pix2, int amount) {
		int a1, r1, g1, b1; // PIXEL 1
		int a2, r2, g2, b2; // PIXEL 2

		// Getting colors of the first Pixel
		a1 = (pix1 >> 24) & 0xff;
		r1 = (pix1 >> 16) & 0xff;
		g1 = (pix1 >> 8) & 0xff;
		b1 = pix1 & 0xff;

		// Getting colors of the second Pixel
		a2 = (pix2 >> 24) & 0xff;
		r2 = (pix2 >> 16) & 0xff;
		g2 = (pix2 >> 8) & 0xff;
		b2 = pix2 & 0xff;

		// An opaque pix1 at full amount replaces pix2 outright.
		if (amount != 255 || a1 != 255) {
			int overlAc1, overlAc2;

			// With a1 = 255, amount 128 and a2 = 255: overlAc1 = 128, overlAc2 = 127 and a1 = 255,
			// so r = (128 * r1 + 127 * r2) / 255.
			overlAc1 = a1 * amount / 255;
			overlAc2 = (255 - overlAc1) * a2 / 255;
			a1 = PixelUtils.clamp(overlAc1 + overlAc2);

			// Math.max guards against a zero divisor when both weights are 0.
			r1 = PixelUtils.clamp((r1 * overlAc1 + r2 * overlAc2) / Math.max(a1, 1));
			g1 = PixelUtils.clamp((g1 * overlAc1 + g2 * overlAc2) / Math.max(a1, 1));
			b1 = PixelUtils.clamp((b1 * overlAc1 + b2 * overlAc2) / Math.max(a1, 1));
		}

		pix1 = a1 << 24 | r1 << 16 | g1 << 8 | b1;
		return pix1;
	}

}
