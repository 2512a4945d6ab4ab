/*
 * Sets the red, green and blue tables of the inherited brightness transfer filter to separate
 * copies of TransferUtils.IDENTITY_TABLE, so a later change to one table leaves the others and the
 * shared constant untouched.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

@Wiki
public class GreyScaleFilter extends BrightnessTransferFilter {

    public GreyScaleFilter() {
        this.initTransferTable();
    }

    @Override
    protected void initTransferTable() {
        transferTable.rTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
        transferTable.gTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
        transferTable.bTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
    }

}
