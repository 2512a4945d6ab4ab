/*
 * Exercises Image: creation with or without a fill colour, bounded pixel access by (x, y), clone
 * and equality, loading from AWT images and files, saving as PNG, GIF and JPG into a JUnit
 * temporary directory, and conversion back to AWT images.
 */
package com.ralmerel.image.image;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

class ImageTest {

	@TempDir
	File dir;

	private static Image sixColours() {
		return new Image(new int[] { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF808080, 0xFF000000, 0xFFFFFFFF }, 3, 2);
	}

	@Test
	void createsAndEditsPixels() {
		Image image = new Image(2, 2, 0xFF102030);
		assertEquals(0xFF102030, image.get(1, 1));
		// Without a fill colour every pixel is 0.
		assertEquals(0, new Image(2, 2).get(0, 0));
		assertEquals(new Dimension(2, 2), image.getDimension());
		assertFalse(image.isGreyscale());

		image.set(1, 0, 0xFF404040);
		// Pixels are stored row by row, so (1, 0) is index 1, and getPixelsArray is indexed
		// [x][y].
		assertArrayEquals(new int[] { 0xFF102030, 0xFF404040, 0xFF102030, 0xFF102030 }, image.getPixels());
		assertEquals(0xFF404040, image.getPixelsArray()[1][0]);
		assertThrows(IndexOutOfBoundsException.class, () -> image.get(2, 0));
		assertThrows(IndexOutOfBoundsException.class, () -> image.set(0, -1, 0));

		Image copy = image.clone();
		assertEquals(image, copy);
		copy.setPixels(new int[] { 0xFF050505, 0xFF050505, 0xFF050505, 0xFF050505 });
		assertNotEquals(image, copy);
		// Every pixel of the copy has equal red, green and blue, unlike the original's 0x10, 0x20,
		// 0x30.
		assertTrue(copy.isGreyscale());
		// The array length must equal width * height.
		assertThrows(IllegalArgumentException.class, () -> copy.setPixels(new int[3]));
		assertThrows(IllegalArgumentException.class, () -> new Image(0, 2));
	}

	@Test
	void loadsFromPathFileAndAwtImage() throws IOException {
		BufferedImage awt = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
		awt.setRGB(0, 0, 3, 2, sixColours().getPixels(), 0, 3);
		File file = new File(dir, "in.png");
		ImageIO.write(awt, "png", file);

		// The same pixels come back from the BufferedImage, the File and its path string.
		assertEquals(sixColours(), new Image(awt));
		assertEquals(sixColours(), new Image(file));
		assertEquals(sixColours(), new Image(file.getPath()));
	}

	@Test
	void savesPngKeepingIdenticalAndReplacingOnlyWhenAsked() throws IOException {
		File file = new File(dir, "out.png");
		Image image = sixColours();
		assertTrue(image.save(file, false, ImageFormat.PNG));
		assertEquals(image, new Image(file));
		// Saving over an identical file succeeds without replace; a different image is only
		// written when replace is true, otherwise the file keeps its pixels.
		assertTrue(image.save(file, false, ImageFormat.PNG));

		Image other = new Image(3, 2, 0xFF123456);
		assertFalse(other.save(file, false, ImageFormat.PNG));
		assertEquals(image, new Image(file));
		assertTrue(other.save(file, true, ImageFormat.PNG));
		assertEquals(other, new Image(file));
	}

	@Test
	void savesGifAndJpg() throws IOException {
		Image image = new Image(8, 8, 0xFF0000FF);
		image.set(0, 0, 0xFFFF0000);
		image.set(7, 7, 0xFF00FF00);
		File gif = new File(dir, "out.gif");
		assertTrue(image.save(gif, false, ImageFormat.GIF));
		// With three colours the GIF reads back equal pixel for pixel.
		assertEquals(image, new Image(gif));

		File jpg = new File(dir, "out.jpg");
		assertTrue(new Image(8, 8, 0x80808080).save(jpg, false, ImageFormat.JPG));
		// JPG is lossy and drops alpha: the half-transparent grey reads back opaque, its blue
		// within 2 of 0x80.
		Image read = new Image(jpg);
		assertEquals(8, read.getWidth());
		assertTrue(Math.abs((read.get(3, 3) & 0xFF) - 0x80) <= 2);
		assertEquals(0xFF, read.get(3, 3) >>> 24);
	}

	@Test
	void convertsToAwtImages() {
		Image image = new Image(new int[] { 0x80112233, 0xFF445566 }, 2, 1);
		BufferedImage argb = (BufferedImage) image.toImage();
		assertEquals(0x80112233, argb.getRGB(0, 0));
		BufferedImage rgb = (BufferedImage) image.toRGBImage();
		assertEquals(BufferedImage.TYPE_INT_RGB, rgb.getType());
		// toRGBImage drops alpha, so 0x80112233 reads back as opaque 0xFF112233.
		assertEquals(0xFF112233, rgb.getRGB(0, 0));
		assertEquals(0xFF445566, rgb.getRGB(1, 0));
	}
}
