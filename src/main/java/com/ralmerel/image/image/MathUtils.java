/*
 * Euclidean distance between integer points, and the ratio of two such distances from one point.
 */
package com.ralmerel.image.image;

public class MathUtils {
	public static final double SQRT_2 = Math.sqrt(2d);
	
	public static double getDistance(int x1, int y1, int x2, int y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	
	/**
	 * The result is NaN or infinite when the max point equals the wanted point.
	 */
	public static double getDistanceRatio(int wantedX, int wantedY, int currentX, int currentY, int maxX, int maxY) {
		return getDistance(wantedX, wantedY, currentX, currentY) / getDistance(wantedX, wantedY, maxX, maxY);
	}
}
