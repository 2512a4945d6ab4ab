package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.PixelUtils;

/**
 * The contrast factor affect the contrast of the image. The contrast
 * controls the amount of color and brightness. Negative values decrease
 * the contrast, while positive values increase it.
 */
@Wiki(constructorParams = "0.4")
public class ContrastFilter extends ColorTransferFilter {

    /**
     * The contrast factor of the image ranging from -1 to +n.
     * A negative value decreases contrast, a positive value
     * increases it.
     */
    private double contrast;

    /**
     * Create a contrast filter with a contrast factor.
     *
     * @param contrast Contrast factor ranging from -1 to +n
     */
    public ContrastFilter(double contrast) {
        setContrast(contrast);
    }

    /**
     * Return the contrast factor.
     *
     * @return Contrast factor
     */
    public double getContrast() {
        return contrast;
    }

    /**
     * Set the contrast factor. Values for the <code>contrast</code>
     * should range from -1 to +n.
     *
     * @param contrast Contrast factor
     */
    public void setContrast(double contrast) {
        // No range check: below -1 the factor turns negative and mirrors tones around the
        // midpoint.
        this.contrast = contrast;
        initTransferTable();
    }

    /**
     * Method that sets the tone table according to the
     * specified contrast factor.
     */
    @Override
    protected void initTransferTable() {
        // Tones are stretched around the midpoint 127.5 by contrast + 1. With 0.4, 200 maps to 229
        // and 50 maps to 19; with -1, every level maps to 127.
        double mul = contrast + 1.0;

        for (int i = 0; i < transferTable.rTransferTable.length; i++) {
            transferTable.rTransferTable[i] = PixelUtils.clamp((int) ((i - 127.5) * mul + 127.5));
        }

        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }
}
