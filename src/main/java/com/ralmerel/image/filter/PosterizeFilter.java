/*
 * Reduces red, green and blue to numLevels evenly spaced values through one transfer table that
 * all three share. The constructor and setNumLevels rebuild it.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;

@Wiki(constructorParams = "5")
public class PosterizeFilter extends ColorTransferFilter {

    private int numLevels;

    public PosterizeFilter(int numLevels) {
        this.numLevels = numLevels;
        this.initTransferTable();
    }

    @Override
    protected void initTransferTable() {
        for (int i = 0; i < transferTable.rTransferTable.length; i++) {
            // Integer math: with numLevels 5, bucket 5 * i / 256 runs from 0 to 4, so i 100 lands
            // in bucket 1 and maps to 255 / 4 = 63. numLevels must be at least 2, or this divides
            // by zero.
            transferTable.rTransferTable[i] = 255 * (numLevels * i / 256) / (numLevels - 1);
        }
        transferTable.gTransferTable = transferTable.rTransferTable;
        transferTable.bTransferTable = transferTable.rTransferTable;
    }

    public int getNumLevels() {
        return numLevels;
    }

    public void setNumLevels(int numLevels) {
        this.numLevels = numLevels;
        this.initTransferTable();
    }

}
