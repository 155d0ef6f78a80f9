/*
 * Stand-in for the com.heyhou.social.video SDK's HeyhouVideo (a native video muxer). combine joins
 * the segment files, in order, into the output file on the calling thread, and tells the listener.
 * Background music is the muxer's; this stand-in takes none.
 */
package com.heyhou.social.video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class HeyhouVideo {

    public void combine(ArrayList<VideoInfo> videos, String bgmPath, float volume, int bgmStart, String outPath,
                        VideoListener listener) {
        try (OutputStream out = new FileOutputStream(outPath)) {
            for (int i = 0; i < videos.size(); i++) {
                try (InputStream in = new FileInputStream(videos.get(i).getVideoPath())) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                listener.onProgress(outPath, (i + 1) * 100 / videos.size());
            }
        } catch (IOException e) {
            new File(outPath).delete();
            listener.onError(outPath, e.toString());
            return;
        }
        listener.onComplete(outPath);
    }
}
