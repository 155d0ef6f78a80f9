/*
 * Public fields pair a MediaModel with a save path and an int status.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.fragment.media.MediaModel;

public class ProductDownloadEvent {
    public MediaModel model;
    public String savePath;
    public int status;
}
