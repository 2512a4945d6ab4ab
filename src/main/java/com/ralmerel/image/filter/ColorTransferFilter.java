package com.ralmerel.image.filter;

import com.ralmerel.image.utils.PixelUtils;

/**
 * A {@link TransferFilter} that uses the brightness level
 * of each pixel's color channel instead of calculating
 * the pixel's luminance.
 */
public abstract class ColorTransferFilter extends TransferFilter {

    /**
     * Filter the pixel given in argument.
     *
     * @param pixel Pixel to apply the filter
     * @return Filtered pixel
     */
    @Override
    public int filterPoint(int pixel) {
        // Each channel is looked up by its own value, so the pixel keeps separate red, green and
        // blue levels rather than becoming grey.
        return PixelUtils.getColor(
                transferTable.aTransferTable[PixelUtils.getAlpha(pixel)],
                transferTable.rTransferTable[PixelUtils.getRed(pixel)  ],
                transferTable.gTransferTable[PixelUtils.getGreen(pixel)],
                transferTable.bTransferTable[PixelUtils.getBlue(pixel) ]
        );
    }
}
