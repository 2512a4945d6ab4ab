package com.ralmerel.image.image;

/**
 * Define the different Angle units.<br>
 * <br>
 * <li><b>RADIAN:</b> Used for classic angle representation, 2PI describe a
 * revolution.</li> <li><b>DEGREE:</b> Used for classic angle representation,
 * 360 describe a revolution.</li> <li><b>GRADE:</b> Used to describe an angle in
 * grades, 400 describe a revolution.</li>
 */
public enum AngleUnit {
	/**
	 * Constant order fixes ordinal values; reordering changes ordinal-based comparisons.
	 */
	RADIAN, DEGREE, GRADE
}
