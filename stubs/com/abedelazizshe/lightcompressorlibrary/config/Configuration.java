// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary, served only by JitPack, not in the
// build): the compression settings. The stand-in transcodes nothing, so none of them is read.
package com.abedelazizshe.lightcompressorlibrary.config;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

public final class Configuration {
    public Configuration(VideoQuality quality, Integer frameRate, boolean isMinBitrateCheckEnabled,
            Integer videoBitrate, boolean disableAudio, boolean keepOriginalResolution,
            Double videoHeight, Double videoWidth) {
    }
}
