/*
 * A single callback that gives the audio selection screen a list of ContentProviderUtils.AudioSd
 * entries.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.utils.ContentProviderUtils;

import java.util.List;

public interface SelectAudioView  extends BaseView {
    void getAudioFromSdSuccess(List<ContentProviderUtils.AudioSd> audioSdList);
}
