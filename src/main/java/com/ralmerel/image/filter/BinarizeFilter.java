package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;

/**
 * This filter allows to binarize an image using a specified threshold.
 */
@Wiki(constructorParams = "120")
public class BinarizeFilter extends BrightnessTransferFilter {

    /**
     * Threshold ranging from 0 to 255
     */
    private int threshold;

    /**
     * Create a filter with a specific threshold.
     *
     * @param threshold Specified threshold
     */
    public BinarizeFilter(int threshold) {
        // setThreshold builds the table, so construction and later changes take the same path.
        setThreshold(threshold);
    }

    /**
     * Method that sets the tone table according to the
     * specified threshold.
     */
    @Override
    protected void initTransferTable() {
        // The index is the pixel's brightness. Entries at or above the threshold get opaque white
        // and those below get opaque black.
        for (int i = 0; i < transferTable.rTransferTable.length; i++) {
            transferTable.rTransferTable[i] = (i >= threshold ? 0xFFFFFFFF : 0xFF000000);
        }

        // Green and blue reuse red's array, so all three channels always match.
        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

    /**
     * Returns the threshold of the filter
     *
     * @return Threshold value
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * Set the threshold of the filter
     *
     * @param threshold The threshold value
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
        initTransferTable();
    }
}
