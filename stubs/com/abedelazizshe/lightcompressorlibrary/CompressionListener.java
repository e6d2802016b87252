// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary, served only by JitPack, not in the
// build): the callbacks of one compression run, index = position of the video in the list handed to start().
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart(int index);

    void onSuccess(int index, long size, String path);

    void onFailure(int index, String failureMessage);

    void onProgress(int index, float percent);

    void onCancelled(int index);
}
