package com.ralmerel.image.filter;

import com.ralmerel.image.utils.PixelUtils;

/**
 * A {@link TransferFilter} that uses the pixel's luminance instead
 * of each color channel. Means that the brightness of a pixel is calculated
 * and the corresponding tone transfer lookup table is used in all three
 * color channels.
 */
public abstract class BrightnessTransferFilter extends TransferFilter {

    /**
     * Filter the pixel given in argument.
     *
     * @param pixel Pixel to apply the filter
     * @return Filtered pixel
     */
    @Override
    public int filterPoint(int pixel) {
        // The brightness indexes all three colour tables, so the output is grey whenever those
        // tables hold the same values. Alpha goes through its own table, indexed by the alpha
        // value.
        int brightness = PixelUtils.getBrightness(pixel);
        return PixelUtils.getColor(
                transferTable.aTransferTable[PixelUtils.getAlpha(pixel)],
                transferTable.rTransferTable[brightness],
                transferTable.gTransferTable[brightness],
                transferTable.bTransferTable[brightness]
        );
    }
}
