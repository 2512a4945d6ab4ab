package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.PixelUtils;

/**
 * Increase or decrease brightness of an image given a luminance factor.
 */
@Wiki(constructorParams = "0.2")
public class BrightnessFilter extends ColorTransferFilter {

    /**
     * Luminance factor, ranging from 1.0 to -1.0
     */
    private double brightness;

    /**
     * Create a new brightness factor transfer filter with a specified brightness level.
     * Brightness value should be <code>-1.0 &lt;= v &lt;= 1.0</code>. Negative values
     * decrease the brightness level, positive values increase it.
     *
     * @param brightness Brightness level
     */
    public BrightnessFilter(double brightness) {
        setBrightness(brightness);
    }

    /**
     * Method that sets the tone table according to the
     * specified brightness level.
     */
    @Override
    protected void initTransferTable() {
        // Darkening scales every level: -0.5 maps 200 to 100, and -1.0 maps everything to 0.
        if (brightness <= 0.0) {
            for (int i = 0; i < transferTable.rTransferTable.length; i++) {
                transferTable.rTransferTable[i] = PixelUtils.clamp((int) (i * (brightness + 1.0)));
            }
        }
        else {
            // Brightening adds 255*brightness, so 0.2 adds 51: 200 becomes 251, and anything above
            // 204 clamps to 255.
            for (int i = 0; i < transferTable.rTransferTable.length; i++) {
                transferTable.rTransferTable[i] = PixelUtils.clamp((int) (i + 255.0 * brightness));
            }
        }

        // All three colour channels share one array.
        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

    /**
     * Return brightness level.
     *
     * @return brightness Brightness level
     */
    public double getBrightness() {
        return brightness;
    }

    /**
     * Set the brightness level.
     * Brightness value should be <code>-1.0 &lt;= v &lt;= 1.0</code>. Negative values
     * decrease the brightness level, positive values increase it.
     *
     * @param brightness Brightness level
     */
    public void setBrightness(double brightness) {
        // Checked before assignment, so a rejected value leaves the previous level and table in
        // place.
        if (brightness < -1.0 || brightness > 1.0) {
            throw new IllegalArgumentException("brightness must be in range [-1.0:1.0]");
        }

        this.brightness = brightness;
        initTransferTable();
    }
}
