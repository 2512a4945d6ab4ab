package com.ralmerel.image.filter;

import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

/**
 * The TransferFilter class is the base class for all point filters that use one or several transfer functions. These transfer functions for each
 * of the four channels are stored in a look-up table that is applied to the source image in order to produce the destination color value.
 */
public abstract class TransferFilter extends PointFilter {

    protected TransferTable transferTable = new TransferTable();


    /**
     * Subclasses fill the channel arrays here, indexed by component value 0 to 255.
     */
    protected abstract void initTransferTable();

    protected static class TransferTable{
        /**
         * Alpha starts as identity and colours start as zero. Each array is a copy, so writes
         * never touch the shared TransferUtils tables.
         */
        protected int aTransferTable[] = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
        protected int rTransferTable[] = Arrays.copyOf(TransferUtils.ZERO_TABLE, 256);
        protected int gTransferTable[] = Arrays.copyOf(TransferUtils.ZERO_TABLE, 256);
        protected int bTransferTable[] = Arrays.copyOf(TransferUtils.ZERO_TABLE, 256);

        public TransferTable() {
        }
    }
}
