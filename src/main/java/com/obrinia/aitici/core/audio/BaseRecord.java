/*
 * Start, stop and release operations that RecordHelper implements for recording.
 */
package com.obrinia.aitici.core.audio;

public interface BaseRecord {
    void start();

    void stop();

    void release();
}
