/*
 * Remaps levels linearly: input lowLevel maps to lowOutputLevel and highLevel maps to
 * highOutputLevel, and results pass through PixelUtils.clamp. With a channel set, only that
 * channel's table is remapped and the other two share an identity copy. With a null channel, all
 * three share one remapped table. Every setter stores its value and rebuilds the tables at once,
 * and setLevels assigns all five fields before a single rebuild.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.image.ColorChannel;
import com.ralmerel.image.utils.PixelUtils;
import com.ralmerel.image.utils.TransferUtils;

import java.util.Arrays;

@Wiki(constructorParams = "0, 150, 0, 255, ColorChannel.BLUE")
public class LevelsFilter extends ColorTransferFilter {

    /**
     * Together with highLevel this fixes the input span; the two must differ, because their
     * difference is the divisor in the mapping.
     */
    private int lowLevel;
    private int highLevel;
    private int lowOutputLevel;
    private int highOutputLevel;
    private ColorChannel channel;

    public LevelsFilter(int lowLevel, int highLevel, int lowOutputLevel, int highOutputLevel) {
        this(lowLevel, highLevel, lowOutputLevel, highOutputLevel, null);
    }

    public LevelsFilter(int lowLevel, int highLevel, int lowOutputLevel, int highOutputLevel, ColorChannel channel) {
        this.setLevels(lowLevel, highLevel, lowOutputLevel, highOutputLevel, channel);
    }

    @Override
    protected void initTransferTable() {
        if (channel != null) {
            switch (channel) {
                case RED:
                    for (int i = 0; i < transferTable.rTransferTable.length; i++) {
                        // Multiplying before dividing keeps integer precision. With 0, 150, 0,
                        // 255: i 75 gives 19125 / 150 = 127, and i 200 gives 340, which clamp then
                        // limits. If highLevel equals lowLevel the integer division throws
                        // ArithmeticException.
                        transferTable.rTransferTable[i] = PixelUtils.clamp(lowOutputLevel + ((highOutputLevel - lowOutputLevel) * (i - lowLevel)) / (highLevel - lowLevel));
                        // Green and blue end up sharing one fresh identity copy, so red alone is
                        // remapped.
                        transferTable.gTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
                        transferTable.bTransferTable = transferTable.gTransferTable;
                    }
                    break;
                case GREEN:
                    for (int i = 0; i < transferTable.gTransferTable.length; i++) {
                        transferTable.gTransferTable[i] = PixelUtils.clamp(lowOutputLevel + ((highOutputLevel - lowOutputLevel) * (i - lowLevel)) / (highLevel - lowLevel));
                        transferTable.rTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
                        transferTable.bTransferTable = transferTable.rTransferTable;
                    }
                    break;
                case BLUE:
                    for (int i = 0; i < transferTable.bTransferTable.length; i++) {
                        transferTable.bTransferTable[i] = PixelUtils.clamp(lowOutputLevel + ((highOutputLevel - lowOutputLevel) * (i - lowLevel)) / (highLevel - lowLevel));
                        transferTable.rTransferTable = Arrays.copyOf(TransferUtils.IDENTITY_TABLE, 256);
                        transferTable.gTransferTable = transferTable.rTransferTable;
                    }
                    break;
                default:
                    break;
            }
        } else {
            for (int i = 0; i < transferTable.rTransferTable.length; i++) {
                transferTable.rTransferTable[i] = PixelUtils.clamp(lowOutputLevel + ((highOutputLevel - lowOutputLevel) * (i - lowLevel)) / (highLevel - lowLevel));
                System.out.println(transferTable.rTransferTable[i]);
            }
            // All three channels share the one remapped array, so any later in-place write to red
            // also changes green and blue.
            transferTable.gTransferTable = transferTable.rTransferTable;
            transferTable.bTransferTable = transferTable.rTransferTable;
        }
    }

    public int getLowLevel() {
        return lowLevel;
    }

    /**
     * Each setter rebuilds immediately, so changing several levels one at a time builds tables
     * from in-between combinations; setLevels avoids that.
     */
    public void setLowLevel(int lowLevel) {
        this.lowLevel = lowLevel;
        initTransferTable();
    }

    public int getHighLevel() {
        return highLevel;
    }

    public void setHighLevel(int highLevel) {
        this.highLevel = highLevel;
        initTransferTable();
    }

    public int getLowOutputLevel() {
        return lowOutputLevel;
    }

    public void setLowOutputLevel(int lowOutputLevel) {
        this.lowOutputLevel = lowOutputLevel;
        initTransferTable();
    }

    public int getHighOutputLevel() {
        return highOutputLevel;
    }

    public void setHighOutputLevel(int highOutputLevel) {
        this.highOutputLevel = highOutputLevel;
        initTransferTable();
    }

    public ColorChannel getChannel() {
        return channel;
    }

    /**
     * Switching channel rebuilds every table, so a channel that is no longer selected goes back to
     * identity; switching to null remaps all three.
     */
    public void setChannel(ColorChannel channel) {
        this.channel = channel;
        initTransferTable();
    }

    /**
     * Assigns all five fields before the one rebuild, so the tables never mix old and new values;
     * both constructors go through here.
     */
    public void setLevels(int lowLevel, int highLevel, int lowOutputLevel, int highOutputLevel, ColorChannel channel) {
        this.lowLevel = lowLevel;
        this.highLevel = highLevel;
        this.lowOutputLevel = lowOutputLevel;
        this.highOutputLevel = highOutputLevel;
        this.channel = channel;
        initTransferTable();
    }

}
