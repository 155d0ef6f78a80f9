/*
 * Stand-in for com.zhihu.matisse.MimeType (the app's modified copy of Matisse, which adds
 * ofAudio; not served): the media types a picker may offer.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"), MKV("video/x-matroska"), WEBM("video/webm"), TS("video/mp2ts"), AVI("video/avi"),
    MP3("audio/mpeg"), M4A("audio/mp4"), AAC("audio/aac"), WAV("audio/x-wav"), AMR("audio/amr");

    /**
     * Only the MIME name is kept, while Matisse's MimeType also holds each type's file extensions
     * to check files against.
     */
    final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.range(JPEG, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.range(MPEG, AVI);
    }

    public static Set<MimeType> ofAudio() {
        return EnumSet.range(MP3, AMR);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
