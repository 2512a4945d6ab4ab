package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.PixelUtils;

/**
 * Filter to apply a simple gamma factor to an image pixels.
 */
@Wiki(constructorParams = "0.4")
public class GammaFilter extends ColorTransferFilter {

    private double rGamma;
    private double gGamma;
    private double bGamma;

    /**
     * Create a gamma filter with the three channels using the same gamma factor.
     *
     * @param gamma Gamma factor
     */
    public GammaFilter(double gamma) {
        this(gamma, gamma, gamma);
    }

    /**
     * Create a gamma filter setting the gamma factor separately
     * for each color channel.
     *
     * @param rGamma Gamma factor for red channel
     * @param gGamma Gamma factor for green channel
     * @param bGamma Gamma factor for blue channel
     */
    public GammaFilter(double rGamma, double gGamma, double bGamma) {
        setGammaFactors(rGamma, gGamma, bGamma);
    }

    /**
     * Method that sets the tone table according to the
     * specified gamma factor.
     */
    @Override
    protected void initTransferTable() {
        for (int i = 0; i < transferTable.rTransferTable.length; i++) {
            // Output is 255*(i/255)^(1/gamma). Gamma 0.4 raises to the power 2.5 and maps 128 to
            // 45, while gamma above 1 brightens. Levels 0 and 255 stay fixed for positive gammas.
            transferTable.rTransferTable[i] = PixelUtils.clamp((int) (255.0 * Math.pow(i / 255.0, 1.0 / rGamma)));
        }

        // Equal gammas share one array. Red is always rebuilt in place first, so a shared table
        // picks up red's new values.
        if (gGamma == rGamma) {
            transferTable.gTransferTable = transferTable.rTransferTable;
        }
        else {
            // a table shared with red from an earlier call must not be overwritten
            if (transferTable.gTransferTable == transferTable.rTransferTable) {
                transferTable.gTransferTable = transferTable.gTransferTable.clone();
            }
            for (int i = 0; i < transferTable.gTransferTable.length; i++) {
                transferTable.gTransferTable[i] = PixelUtils.clamp((int) (255.0 * Math.pow(i / 255.0, 1.0 / gGamma)));
            }
        }

        // Red is tried before green, so when all three gammas match, every channel shares red's
        // array.
        if (bGamma == rGamma) {
            transferTable.bTransferTable = transferTable.rTransferTable;
        }
        else if(bGamma == gGamma) {
            transferTable.bTransferTable = transferTable.gTransferTable;
        }
        else {
            // Blue is cloned if it still aliases red or green, so writing blue's curve cannot
            // change those channels.
            if (transferTable.bTransferTable == transferTable.rTransferTable || transferTable.bTransferTable == transferTable.gTransferTable) {
                transferTable.bTransferTable = transferTable.bTransferTable.clone();
            }
            for (int i = 0; i < transferTable.bTransferTable.length; i++) {
                transferTable.bTransferTable[i] = PixelUtils.clamp((int) (255.0 * Math.pow(i / 255.0, 1.0 / bGamma)));
            }
        }
    }

    /**
     * Get red channel gamma factor.
     *
     * @return Gamma value for the red channel
     */
    public double getRedGammaFactor() {
        return rGamma;
    }

    /**
     * Set red channel gamma factor.
     *
     * @param rGamma Gamma value for the red channel
     */
    public void setRedGammaFactor(double rGamma) {
        // Each setter must rebuild the tables after assigning, since filterPoint reads only the
        // tables.
        this.rGamma = rGamma;
        initTransferTable();
    }

    /**
     * Get green channel gamma factor.
     *
     * @return Gamma value for the green channel
     */
    public double getGreenGammaFactor() {
        return gGamma;
    }

    /**
     * Set green channel gamma factor.
     *
     * @param gGamma Gamma value for the green channel
     */
    public void setGreenGammaFactor(double gGamma) {
        this.gGamma = gGamma;
        initTransferTable();
    }

    /**
     * Get blue channel gamma factor.
     *
     * @return Gamma value for the blue channel
     */
    public double getBlueGammaFactor() {
        return bGamma;
    }

    /**
     * Set blue channel gamma factor.
     *
     * @param bGamma Gamma value for the blue channel
     */
    public void setBlueGammaFactor(double bGamma) {
        this.bGamma = bGamma;
        initTransferTable();
    }

    /**
     * Set gamma factor for each color channel separately.
     *
     * @param rGamma Gamma value for the red channel
     * @param gGamma Gamma value for the green channel
     * @param bGamma Gamma value for the blue channel
     */
    public void setGammaFactors(double rGamma, double gGamma, double bGamma) {
        // All three are assigned before a single rebuild, so sharing is decided from the final
        // values; the constructor relies on this.
        this.rGamma = rGamma;
        this.gGamma = gGamma;
        this.bGamma = bGamma;
        initTransferTable();
    }
}
