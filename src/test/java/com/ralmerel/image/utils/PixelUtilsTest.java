/*
 * Tests the static pixel helpers: packing and splitting ARGB channels, clamping to 0..255,
 * luminance-weighted brightness, HSB conversion both ways, and mixing and alpha-combining two
 * pixels.
 */
package com.ralmerel.image.utils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PixelUtilsTest {

	@Test
	void composesAndSplitsChannels() {
		int color = PixelUtils.getColor(0x80, 0x10, 0x20, 0x30);
		assertEquals(0x80102030, color);
		assertEquals(0x80, PixelUtils.getAlpha(color));
		assertEquals(0x10, PixelUtils.getRed(color));
		assertEquals(0x20, PixelUtils.getGreen(color));
		assertEquals(0x30, PixelUtils.getBlue(color));
		// The two-argument getColor replaces the alpha of an existing colour, and getGreyColor
		// puts one level in all three channels.
		assertEquals(0x40102030, PixelUtils.getColor(0x40, color));
		assertEquals(0x80404040, PixelUtils.getGreyColor(0x80, 0x40));
		assertEquals(255, PixelUtils.clamp(300));
		assertEquals(0, PixelUtils.clamp(-5));
		// 0.2126 * 100 + 0.7152 * 50 + 0.0722 * 200 = 71.46
		assertEquals(71, PixelUtils.getBrightness(0xFF6432C8));
		// getExtrema returns the lowest then highest brightness: 0 for black, 71 for the other
		// pixel.
		assertArrayEquals(new int[] { 0, 71 }, ImageUtils.getExtrema(new int[] { 0xFF6432C8, 0xFF000000 }));
	}

	@Test
	void convertsBetweenRgbAndHsb() {
		assertArrayEquals(new double[] { 0.0, 1.0, 1.0 }, PixelUtils.RGBtoHSB(255, 0, 0));
		assertArrayEquals(new double[] { 2.0 / 3, 1.0, 1.0 }, PixelUtils.RGBtoHSB(0, 0, 255), 1e-9);
		// (200, 100, 50): brightness 200 / 255, saturation 150 / 200, hue (1 - 100 / 150) / 6
		assertArrayEquals(new double[] { 1.0 / 18, 0.75, 200.0 / 255 }, PixelUtils.RGBtoHSB(200, 100, 50), 1e-9);
		// Converting the HSB of (200, 100, 50) back yields the same channels with alpha 255.
		assertEquals(0xFFC86432, PixelUtils.HSBtoRGB(1.0 / 18, 0.75, 200.0 / 255));
		assertEquals(0xFF00FF00, PixelUtils.HSBtoRGB(1.0 / 3, 1.0, 1.0));
		assertEquals(0xFF808080, PixelUtils.HSBtoRGB(0.5, 0.0, 0.5));
	}

	@Test
	void mixesAndCombinesPixels() {
		// Halfway from 0 to 255 is 127.5, and the mix gives 127, not 128.
		assertEquals(0xFF7F7F7F, PixelUtils.mixColors(0.5, 0xFF000000, 0xFFFFFFFF));
		// half-transparent red over opaque blue: 128 of red, (255 - 128) of blue
		assertEquals(0xFF80007F, PixelUtils.combinePixels(0x80FF0000, 0xFF0000FF, 255));
		// over a transparent background the colour stays as it is
		assertEquals(0x80FF0000, PixelUtils.combinePixels(0x80FF0000, 0x00000000, 255));
		// an opaque pixel at full amount covers the background
		assertEquals(0xFFFF0000, PixelUtils.combinePixels(0xFFFF0000, 0xFF0000FF, 255));
	}
}
