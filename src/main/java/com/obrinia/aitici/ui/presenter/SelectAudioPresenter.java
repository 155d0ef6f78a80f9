/*
 * Scans device media for audio on a background thread and gives the view a list of mp3 entries,
 * with those whose paths are in a given set marked as checked. The work is a single-item Flowable
 * mapped on Schedulers.io() through ContentProviderUtils.searchAllAudioFromSd. The result is
 * delivered on the Android main thread. A loading dialog reading 正在查询 is shown before the scan and
 * dismissed on success or error. Apart from closing the dialog, errors are not reported.
 */
package com.obrinia.aitici.ui.presenter;

import com.obrinia.aitici.ui.view.SelectAudioView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.ContentProviderUtils;
import com.google.common.collect.Sets;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectAudioPresenter extends BasePresenter<SelectAudioView> {

    public SelectAudioPresenter(SelectAudioView view) {
        super(view);
    }

    /**
     * A null selection becomes an empty set, so no entry is pre-checked. Example: with selected
     * {"/music/a.mp3"} and scan paths /music/a.mp3 and /music/b.wav, the result is one entry,
     * a.mp3, with checked set to true.
     */
    public void getAudioFromSd(Set<String> selected) {

        if (selected == null)
            selected = Sets.newHashSet();

        // The lambda needs an effectively final reference, so the parameter, which may have been
        // reassigned above, is copied here.
        final Set<String> finalSelected = selected;
        mView.showLoadingDialog("正在查询");
        // Flowable.just(1) only triggers the map once. The emitted value is ignored, and the scan
        // runs on the io scheduler set below, off the main thread.
        mDisposable.add(Flowable.just(1)
                .map(ok -> {
                    List<ContentProviderUtils.AudioSd> result;
                    List<ContentProviderUtils.AudioSd> temp = ContentProviderUtils.searchAllAudioFromSd(mView.getRunActivity());
                    // A null scan result is replaced by an empty list, so the view receives an
                    // empty mp3 list rather than an error.
                    if (temp == null) {
                        result = new ArrayList<>();
                    } else {
                        result = temp;
                    }
                    // keep only mp3 files and mark the ones already selected
                    List<ContentProviderUtils.AudioSd> mp3List = new ArrayList<>();
                    for (ContentProviderUtils.AudioSd bean : result) {
                        // String.endsWith is case-sensitive, so a path ending in .MP3 is left out
                        // of the list.
                        if (bean.getPath().endsWith(".mp3")) {
                            if (finalSelected != null && finalSelected.contains(bean.getPath())) {
                                bean.setChecked(true);
                            }
                            mp3List.add(bean);
                        }
                    }
                    return mp3List;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Runs on the main thread because of observeOn, so the view can touch widgets
                    // directly. On error, closing the dialog is the only thing that happens.
                    mView.hideLoadingDialog();
                    mView.getAudioFromSdSuccess(items);
                }, throwable -> mView.hideLoadingDialog()));
    }

    public void getVideoFromSd(Set<String> selected) {
        if (selected == null)
            selected = Sets.newHashSet();

        final Set<String> finalSelected = selected;
        mView.showLoadingDialog("正在查询");
        mDisposable.add(Flowable.just(1)
                .map(ok -> {
                    List<ContentProviderUtils.AudioSd> result;
                    List<ContentProviderUtils.AudioSd> temp = ContentProviderUtils.searchAllAudioFromSd(mView.getRunActivity());
                    if (temp == null) {
                        result = new ArrayList<>();
                    } else {
                        result = temp;
                    }
                    // keep only mp3 files and mark the ones already selected
                    List<ContentProviderUtils.AudioSd> mp3List = new ArrayList<>();
                    for (ContentProviderUtils.AudioSd bean : result) {
                        if (bean.getPath().endsWith(".mp3")) {
                            if (finalSelected != null && finalSelected.contains(bean.getPath())) {
                                bean.setChecked(true);
                            }
                            mp3List.add(bean);
                        }
                    }
                    return mp3List;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    mView.hideLoadingDialog();
                    mView.getAudioFromSdSuccess(items);
                }, throwable -> mView.hideLoadingDialog()));
    }

}
