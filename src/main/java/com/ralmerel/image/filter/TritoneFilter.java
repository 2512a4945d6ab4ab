package com.ralmerel.image.filter;

import com.ralmerel.image.documentation.Wiki;
import com.ralmerel.image.utils.PixelUtils;

/**
 * The TritoneFilter class is a brightness filter that replaces each image's pixels using 3 colors (High-Tones, Mid-Tones, Low-Tones). These colors
 * are dispatched on the brightness ranges of the image.
 */
@Wiki(constructorParams = "0xFF00FFFF, 0xFF000088, 0xFF000033")
public class TritoneFilter extends BrightnessTransferFilter {

    /**
     * ARGB colours. Only their red, green and blue components reach the tables; the alpha table
     * keeps its identity values.
     */
    private int highTonesColor;
    private int midTonesColor;
    private int lowTonesColor;

    /**
     * Constructs a TritoneFilter using 3 defined colors
     * @param highTonesColor the actual high-tones color.
     * @param midTonesColor the actual mid-tones color.
     * @param lowTonesColor the actual low-tones color.
     */
    public TritoneFilter(int highTonesColor, int midTonesColor, int lowTonesColor){
       // Builds the tables in the constructor, so they are ready before the first filter call.
       setTonesColors(highTonesColor, midTonesColor, lowTonesColor);
    }

    @Override
    protected void initTransferTable() {
        // Lower half blends from low to mid tones: i=0 gives the low colour and i=127 gives the
        // mid colour.
        for(int i = 0; i < 128; i++){
            transferTable.rTransferTable[i] = PixelUtils.getRed(PixelUtils.mixColors(i / 127D, lowTonesColor, midTonesColor));
        }

        for(int i = 128; i < 256; i++){
            // Upper half blends from mid towards high tones, starting just past mid at i=128
            // (weight 1/127).
            transferTable.rTransferTable[i] = PixelUtils.getRed(PixelUtils.mixColors((i - 127) / 127D, midTonesColor, highTonesColor));
        }

        for(int i = 0; i < 128; i++){
            transferTable.gTransferTable[i] = PixelUtils.getGreen(PixelUtils.mixColors(i / 127D, lowTonesColor, midTonesColor));
        }

        for(int i = 128; i < 256; i++){
            transferTable.gTransferTable[i] = PixelUtils.getGreen(PixelUtils.mixColors((i - 127) / 127D, midTonesColor, highTonesColor));
        }

        for(int i = 0; i < 128; i++){
            transferTable.bTransferTable[i] = PixelUtils.getBlue(PixelUtils.mixColors(i / 127D, lowTonesColor, midTonesColor));
        }

        for(int i = 128; i < 256; i++){
            transferTable.bTransferTable[i] = PixelUtils.getBlue(PixelUtils.mixColors((i - 127) / 127D, midTonesColor, highTonesColor));
        }
    }

    /**
     * Returns the high-tones actual color.
     * @return an integer as an ARGB color bitmask.
     */
    public int getHighTonesColor() {
        return highTonesColor;
    }

    /**
     * Defines the high-tones color.
     * @param highTonesColor the new high-tones color as an ARGB color bitmask.
     */
    public void setHighTonesColor(int highTonesColor) {
        // Every setter rebuilds all three tables. setTonesColors changes several colours with a
        // single rebuild.
        this.highTonesColor = highTonesColor;
        initTransferTable();
    }

    /**
     * Returns the mid-tones actual color.
     * @return an integer as an ARGB color bitmask.
     */
    public int getMidTonesColor() {
        return midTonesColor;
    }

    /**
     * Defines the mid-tones color.
     * @param midTonesColor the new mid-tones color as an ARGB color bitmask.
     */
    public void setMidTonesColor(int midTonesColor) {
        this.midTonesColor = midTonesColor;
        initTransferTable();
    }

    /**
     * Returns the low-tones actual color.
     * @return an integer as an ARGB color bitmask.
     */
    public int getLowTonesColor() {
        return lowTonesColor;
    }

    /**
     * Defines the low-tones color.
     * @param lowTonesColor the new low-tones color as an ARGB color bitmask.
     */
    public void setLowTonesColor(int lowTonesColor) {
        this.lowTonesColor = lowTonesColor;
        initTransferTable();
    }

    public void setTonesColors(int highTonesColor, int midTonesColor, int lowTonesColor) {
        this.highTonesColor = highTonesColor;
        this.midTonesColor = midTonesColor;
        this.lowTonesColor = lowTonesColor;
        initTransferTable();
    }
}
