/*
 * Stand-in for the com.heyhou.social.video SDK (a native video encoder): told how a combine goes,
 * on the combining thread.
 */
package com.heyhou.social.video;

public interface VideoListener {
    void onProgress(String videoPath, int progress);

    void onComplete(String videoPath);

    void onError(String videoPath, String error);
}
