/*
 * Events RecordHelper raises when sound resumes or stays quiet.
 */
package com.obrinia.aitici.core.audio;

public interface RecordCallback {
    public void onVolumeRestart();

    public void onVolumeStop();
}
