package com.ralmerel.image.utils;

/**
 * Transfer tables shared by the transfer filters<br>
 */
public class TransferUtils {
	/**
	 * Table mapping each value to itself
	 */
	public static final int[] IDENTITY_TABLE = new int[256];

	/**
	 * Table mapping each value to 0
	 */
	public static final int[] ZERO_TABLE = new int[256];

	/**
	 * Table mapping each value i to 255 - i
	 */
	public static final int[] REVERSE_IDENTITY_TABLE = new int[256];

	static {
		for (int i = 0; i < 256; ++i) {
			IDENTITY_TABLE[i] = i;
			REVERSE_IDENTITY_TABLE[i] = 255 - i;
		}
	}
}
