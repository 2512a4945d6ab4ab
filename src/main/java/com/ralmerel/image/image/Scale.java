package com.ralmerel.image.image;

/**
 * Define the available scales (linear or logarithmic)
 */
public enum Scale {
	/**
	 * A plain two-value scale choice with no attached data.
	 */
	LINEAR, LOGARITHMIC;
}
