/*
 * Scales alpha by a fixed opacity through the alpha transfer table while red, green and blue share
 * one identity copy. The constructor goes through setOpacity, which validates the value and
 * rebuilds the tables.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

@Wiki(constructorParams = "0.5")
public class OpacityFilter extends ColorTransferFilter {

    private double opacity;

    public OpacityFilter(double opacity) {
        this.setOpacity(opacity);
    }

    public double getOpacity() {
        return opacity;
    }

    public void setOpacity(double opacity) {
        // Out-of-range values throw before the field changes, so the previous opacity and tables
        // stay in place.
        if (opacity < 0.0 || opacity > 1.0) {
            throw new IllegalArgumentException("opacity must be included in [0.0, 1.0]");
        }
        this.opacity = opacity;
        initTransferTable();
    }

    @Override
    protected void initTransferTable() {
        for (int i = 0; i < transferTable.aTransferTable.length; i++) {
            // Truncating cast: opacity 0.5 maps alpha 255 to 127 and alpha 1 to 0.
            transferTable.aTransferTable[i] = (int) (i * opacity);
        }
        transferTable.rTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

}
