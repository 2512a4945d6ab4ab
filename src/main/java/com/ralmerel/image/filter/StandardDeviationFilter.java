/*
 * Produces a grey edge-strength map. The image is first made grey, then the spread of brightness
 * within each pixel's 3x3 neighbourhood is measured. All values are then rescaled so that the
 * largest spread becomes 255. Two passes are needed because the scale depends on the maximum over
 * the whole image.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.Image;
import com.ralmerel.image.utils.PixelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The StandardDeviationFilter class transforms each pixels into its standard deviation compare to its adjacent pixels.
 */
@Wiki
public class StandardDeviationFilter implements ImageFilter{

    @Override
    public Image filter(Image image) {

        Image convertedImage = new GreyScaleFilter().filter(image);

        int width = image.getWidth();
        int height = image.getHeight();

        int[] imagePixels = convertedImage.getPixels();

        int[] newImagePixels = new int[imagePixels.length];

        double[] pixelsStandardDeviations = new double[imagePixels.length];

        double maxStandardDeviation = 0.0;

        // A single list is reused for every pixel and cleared before each neighbourhood.
        List<Integer> brightnessValues = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sumOfBrightnessValues = 0;
                int numberOfPixels = 0;

                brightnessValues.clear();


                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        // Neighbours outside the image are skipped, so corners use 4 pixels, other
                        // border pixels use 6 and interior pixels use 9.
                        if (x + dx >= 0 && x + dx < width && y + dy >= 0 && y + dy < height) {
                            int brightness = PixelUtils.getBrightness(imagePixels[((y + dy) * width) + (x + dx)]);
                            sumOfBrightnessValues += brightness;
                            brightnessValues.add(brightness);

                            numberOfPixels++;
                        }
                    }
                }

                double meanValue = ((double) sumOfBrightnessValues) / numberOfPixels;

                double squaredDiffSum = 0.0;

                for (Integer brightnessValue : brightnessValues) {
                    squaredDiffSum += (brightnessValue - meanValue) * (brightnessValue - meanValue);
                }

                // This is the square root of the summed squared differences, not divided by the
                // count: corner brightness values 0, 0, 0 and 40 have mean 10 and a sum of 100*3 +
                // 900 = 1200, giving about 34.6.
                double pixelStandardDeviation = Math.sqrt(squaredDiffSum);



                if(pixelStandardDeviation > maxStandardDeviation)
                    maxStandardDeviation = pixelStandardDeviation;

                pixelsStandardDeviations[(y * width) + x] = pixelStandardDeviation;
            }
        }


        for(int x = 0; x < pixelsStandardDeviations.length; x++){
            // With a maximum of 69.2, a value of 34.6 becomes 127. On a uniform image the maximum
            // stays 0, so 0/0 gives NaN, which the int cast turns into 0.
            newImagePixels[x] = (int) (( pixelsStandardDeviations[x] / maxStandardDeviation) * 255.0);
            // Alpha is taken from the grey-converted pixel.
            newImagePixels[x] = PixelUtils.getColor(PixelUtils.getAlpha(imagePixels[x]), newImagePixels[x], newImagePixels[x], newImagePixels[x]);
        }

        return new Image(newImagePixels, width, height);
    }
}
