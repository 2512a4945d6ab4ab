/*
 * Fills the inherited transfer tables so that alpha follows a copy of
 * TransferUtils.REVERSE_IDENTITY_TABLE while red, green and blue keep identity. The three color
 * channels share one copied identity array.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

@Wiki
public class InvertAlphaFilter extends ColorTransferFilter {

    public InvertAlphaFilter() {
        initTransferTable();
    }

    @Override
    protected void initTransferTable() {
        transferTable.aTransferTable = Arrays.copyOf(TransferUtils.REVERSE_IDENTITY_TABLE, 256);
        transferTable.rTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

}
