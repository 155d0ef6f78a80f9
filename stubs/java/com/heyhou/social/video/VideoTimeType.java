/*
 * Stand-in for the com.heyhou.social.video SDK (a native video encoder): the recording speed.
 */
package com.heyhou.social.video;

public enum VideoTimeType {
    SPEED_N1(1f);

    private final float value;

    VideoTimeType(float value) {
        this.value = value;
    }

    /** The speed factor: 1 is normal speed. */
    public float getValue() {
        return value;
    }
}
