/*
 * Stand-in for the com.heyhou.social.video SDK (a native video encoder): one recorded segment.
 */
package com.heyhou.social.video;

public class VideoInfo {
    private String videoPath;
    private float times;
    private int timeMills;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public float getTimes() {
        return times;
    }

    public void setTimes(float times) {
        this.times = times;
    }

    public int getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(int timeMills) {
        this.timeMills = timeMills;
    }
}
