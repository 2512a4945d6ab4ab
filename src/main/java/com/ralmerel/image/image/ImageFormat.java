package com.ralmerel.image.image;

/**
 * Valid image format<br>
 * <br>
 * 
 * @see com.ralmerel.image.image.Image#save(File, boolean, ImageFormat)
 *
 */
public enum ImageFormat {
	/**
	 * save lowercases the name as the ImageIO format name; JPG alone is written without alpha.
	 */
	PNG, GIF, JPG;
}
