/*
 * Scales red, green and blue by separate factors, and each product passes through
 * PixelUtils.clamp. Channels with equal factors share one array. A channel whose factor differs is
 * cloned off any array it shares before its values are written, so writing one channel never
 * changes another. Every setter and setLevels rebuilds all three tables.
 */
package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.PixelUtils;

@Wiki(constructorParams = "0.2, 0.8, 1.0")
public class RGBFilter extends ColorTransferFilter {

    private double redLevel;
    private double greenLevel;
    private double blueLevel;

    public RGBFilter(double redLevel, double greenLevel, double blueLevel) {
        this.setLevels(redLevel, greenLevel, blueLevel);
    }

    @Override
    protected void initTransferTable() {
        for (int i = 0; i < transferTable.rTransferTable.length; i++) {
            // Truncating cast: level 0.2 maps 200 to 40, while level 1.5 maps 200 to 300 before
            // clamping.
            transferTable.rTransferTable[i] = PixelUtils.clamp((int) (redLevel * i));
        }
        // Exact double equality decides sharing, and an equal level reuses red's freshly filled
        // array.
        if (greenLevel == redLevel) {
            transferTable.gTransferTable = transferTable.rTransferTable;
        } else {
            // a table shared with red from an earlier call must not be overwritten
            if (transferTable.gTransferTable == transferTable.rTransferTable) {
                // Example: after levels 1, 1, 1 all three share one array; setGreenLevel(0.5)
                // rewrites red in place, clones it for green, and points blue back at red.
                transferTable.gTransferTable = transferTable.gTransferTable.clone();
            }
            for (int i = 0; i < transferTable.gTransferTable.length; i++) {
                transferTable.gTransferTable[i] = PixelUtils.clamp((int) (greenLevel * i));
            }
        }
        // Blue reuses red's array first, then green's, when its level matches, since that array
        // already holds the same values.
        if (blueLevel == redLevel) {
            transferTable.bTransferTable = transferTable.rTransferTable;
        } else if (blueLevel == greenLevel) {
            transferTable.bTransferTable = transferTable.gTransferTable;
        } else {
            // Clones only while blue still aliases an array written above; otherwise blue's own
            // array is overwritten in place.
            if (transferTable.bTransferTable == transferTable.rTransferTable || transferTable.bTransferTable == transferTable.gTransferTable) {
                transferTable.bTransferTable = transferTable.bTransferTable.clone();
            }
            for (int i = 0; i < transferTable.gTransferTable.length; i++) {
                transferTable.bTransferTable[i] = PixelUtils.clamp((int) (blueLevel * i));
            }
        }
    }

    public double getRedLevel() {
        return redLevel;
    }

    public void setRedLevel(double redLevel) {
        this.redLevel = redLevel;
        this.initTransferTable();
    }

    public double getGreenLevel() {
        return greenLevel;
    }

    public void setGreenLevel(double greenLevel) {
        this.greenLevel = greenLevel;
        this.initTransferTable();
    }

    public double getBlueLevel() {
        return blueLevel;
    }

    public void setBlueLevel(double blueLevel) {
        this.blueLevel = blueLevel;
        this.initTransferTable();
    }

    /**
     * Sets all three levels before one rebuild, so the sharing decisions see the final values; the
     * constructor goes through here.
     */
    public void setLevels(double redLevel, double greenLevel, double blueLevel) {
        this.redLevel = redLevel;
        this.greenLevel = greenLevel;
        this.blueLevel = blueLevel;
        this.initTransferTable();
    }

}
