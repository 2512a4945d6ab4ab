package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.PixelUtils;

/**
 * The exposure filter allows to set the exposure of the effect we want to apply.
 * The greater the exposure, the brighter the image will be.
 * It uses a non-linear exponential formula to calculate the brightness of the pixel.
 */
@Wiki(constructorParams = "0.5")
public class ExposureFilter extends ColorTransferFilter {

    private double exposure;

    /**
     * Set exposure factor of the filter
     *
     * @param exposure exposure value
     */
    public ExposureFilter(double exposure) {
        // No range check: negative exposures give negative values, which clamp to 0.
        this.exposure = exposure;
        initTransferTable();
    }

    /**
     * Method that sets the tone table according to the
     * exponential formula of the exposure factor. <br>
     *
     * <code>output[i] = (255.0 * (1.0 - Math.exp(-(i / 255.0) * exposure)))</code>
     */
    @Override
    protected void initTransferTable() {
        for (int i = 0; i < transferTable.rTransferTable.length; i++) {
            // Rises steeply, then flattens toward 255. With exposure 0.5, even level 255 maps only
            // to 100, and exposure 0 maps every level to 0.
            transferTable.rTransferTable[i] = PixelUtils.clamp((int) ((1.0 - Math.exp(-(i / 255.0) * exposure)) * 255.0));
        }

        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

    /**
     * Get exposure factor of the filter
     *
     * @return exposure value
     */
    public double getExposure() {
        return exposure;
    }

    /**
     * Set exposure factor of the filter
     *
     * @param exposure exposure value
     */
    public void setExposure(double exposure) {
        this.exposure = exposure;
        initTransferTable();
    }
}
