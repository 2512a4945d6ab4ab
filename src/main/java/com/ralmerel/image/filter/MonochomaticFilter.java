/*
 * Keeps one color channel and zeroes the other two. The chosen channel gets a copy of
 * TransferUtils.IDENTITY_TABLE, and the other two share one copy of TransferUtils.ZERO_TABLE. The
 * constructor and setColor both store the channel and rebuild, and alpha's table is not touched
 * here.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.ColorChannel;
import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

@Wiki(constructorParams = "ColorChannel.RED")
public class MonochomaticFilter extends ColorTransferFilter {

    private ColorChannel color;

    public MonochomaticFilter(ColorChannel color) {
        this.color = color;
        initTransferTable();
    }

    @Override
    protected void initTransferTable() {
        // A null color makes this switch throw NullPointerException, in the constructor as well as
        // in setColor.
        switch (this.color) {
            case RED:
                transferTable.rTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
                transferTable.gTransferTable = Arrays.copyOf(TransferUtils.ZERO_TABLE, 256);
                // Green and blue alias one zero copy, so an in-place write to either changes both.
                transferTable.bTransferTable = transferTable.gTransferTable;
                break;
            case GREEN:
                transferTable.gTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
                transferTable.rTransferTable = Arrays.copyOf(TransferUtils.ZERO_TABLE, 256);
                transferTable.bTransferTable = transferTable.rTransferTable;
                break;
            case BLUE:
                transferTable.bTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
                transferTable.rTransferTable = Arrays.copyOf(TransferUtils.ZERO_TABLE, 256);
                transferTable.gTransferTable = transferTable.rTransferTable;
                break;
            // Any other channel value leaves the existing tables as they were.
            default:
                break;
        }
    }

    public ColorChannel getColor() {
        return color;
    }

    /**
     * Every listed case replaces all three color arrays, so switching from RED to BLUE leaves
     * nothing of the earlier red identity table.
     */
    public void setColor(ColorChannel color) {
        this.color = color;
        initTransferTable();
    }

}
