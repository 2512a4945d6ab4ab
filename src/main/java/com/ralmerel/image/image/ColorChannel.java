package com.ralmerel.image.image;

/**
 * An enumeration which provides the 3 primary colors channels utilized in
 * graphics processing.
 */

public enum ColorChannel {
	/**
	 * Holds colour channels only; alpha has no constant here.
	 */
	RED, GREEN, BLUE;
}
