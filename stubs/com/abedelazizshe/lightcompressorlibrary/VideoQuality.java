// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary, served only by JitPack, not in the
// build): the quality setting the message composer passes; the stand-in transcodes nothing, so it is not read.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    /**
     * The library also offers VERY_HIGH, HIGH, MEDIUM and LOW; this stub keeps only VERY_LOW.
     */
    VERY_LOW
}
