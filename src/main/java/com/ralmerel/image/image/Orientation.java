package com.ralmerel.image.image;

/**
 * Define the valid orientation<br>
 */

public enum Orientation {
	/**
	 * A plain two-value axis choice with no attached data.
	 */
	HORIZONTAL, VERTICAL;
}
