/*
 * Inverts the color channels: red, green and blue share one copy of
 * TransferUtils.REVERSE_IDENTITY_TABLE, and alpha's table is left as it is.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

@Wiki
public class NegativeFilter extends ColorTransferFilter {

    public NegativeFilter() {
        this.initTransferTable();
    }

    @Override
    protected void initTransferTable() {
        transferTable.rTransferTable = Arrays.copyOf(TransferUtils.REVERSE_IDENTITY_TABLE, 256);
        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

}
