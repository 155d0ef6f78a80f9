/*
 * Presenter for a tab that uploads several local media files at once and then registers them as
 * the user's materials. uploadMultiFiles sends the files and hands the per-file upload results to
 * the view. createMediaModels then pairs each file with its picked-media bean and its upload
 * result by position, and turns the chosen category and keyword index sets into comma-separated id
 * strings. addSource posts the finished map. Each request shows the loading dialog, hides it on
 * both outcomes and toasts the error text on failure.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.AloneSettingTabView;
import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.MediaBean;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AloneSettingTabPresenter extends BasePresenter<AloneSettingTabView> {
    public AloneSettingTabPresenter(AloneSettingTabView view) {
        super(view);
    }


    /**
     * Turns a comma-separated id string into longs, e.g. "3,7" gives [3, 7]. String.split drops
     * trailing empty pieces, so "3,7," gives the same result. An empty string splits into one
     * empty piece, which makes Long.parseLong throw NumberFormatException, as does any non-numeric
     * entry. Null input returns null.
     */
    public long[] getIdArray(String ids) {
        if (ids != null) {
            String[] split = ids.split(",");
            if (split != null) {
                long[] array = new long[split.length];
                for (int i = 0; i < split.length; i++) {
                    array[i] = Long.parseLong(split[i]);
                }
                return array;
            }
        }
        return null;
    }

    public void uploadMultiFiles(List<File> files) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.uploadMultiFiles(files)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<UploadFileResponse>>(mView) {
                    @Override
                    protected void _onNext(List<UploadFileResponse> data) {
                        mView.hideLoadingDialog();
                        mView.uploadMultiFilesSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    /**
     * The loop runs over list.size(), so files and data must hold at least as many entries, in the
     * same order as list. Otherwise get(i) throws IndexOutOfBoundsException. If any of the three
     * lists is null, the result is an empty list, not null.
     */
    public List<MediaModel> createMediaModels(List<File> files, List<MediaBean> list,
                                              List<UploadFileResponse> data, HashMap<String, Set<Integer>> categroyIndex,
                                              HashMap<String, Set<Integer>> keywordIndex,List<SourceLabel> labelBeans,List<KeyWordBean> keyWords) {
        List<MediaModel> mediaModels = Lists.newArrayList();
        if (files == null || list == null || data == null) {
            return mediaModels;
        }
        for (int i = 0; i < list.size(); i++) {
            MediaModel m = new MediaModel();
            m.setSourceName(files.get(i).getName());
            // Bytes become megabytes rounded HALF_UP to two places, e.g. 1,500,000 bytes gives
            // 1.430511… and so 1.43. The division is done in float before BigDecimal sees it.
            m.setSourceSize(BigDecimal.valueOf(files.get(i).length() / 1024.0f / 1024).setScale(2, RoundingMode.HALF_UP).doubleValue());
            m.setSourceType(list.get(i).getSourceType());
            m.setSourceUrl(data.get(i).getOssPath());
            // Only source types 1 and 2 carry a duration. Other types keep the model's default
            // times.
            if (list.get(i).getSourceType() == 1 || list.get(i).getSourceType() == 2) {
                m.setTimes(list.get(i).getTimes());
            }
            // Both index maps are keyed by the bean's local URL. Each value is a set of positions
            // into labelBeans or keyWords, not the ids themselves.
            if (categroyIndex != null && categroyIndex.containsKey(list.get(i).getLocalUrl())) {
                m.setTypeId(createTabIds(categroyIndex.get(list.get(i).getLocalUrl()),labelBeans));
            }
            if (keywordIndex != null && keywordIndex.containsKey(list.get(i).getLocalUrl())) {
                m.setKeyword(createKeywordsIds(keywordIndex.get(list.get(i).getLocalUrl()),keyWords));
            }
            mediaModels.add(m);
        }
        return mediaModels;
    }

    /**
     * Looks up each index in labels and joins the ids with commas, dropping the last comma. For
     * example {0, 2}, with ids 11 and 15 at those positions, gives "11,15". The order follows the
     * Set's iteration order, and an out-of-range index throws. An empty set gives "" and a null
     * set also gives "".
     */
    String createTabIds(Set<Integer> indexs, List<SourceLabel> labels) {
        StringBuilder builder = new StringBuilder();
        if (indexs != null) {
            for (Integer i : indexs) {
                builder.append(labels.get(i).getId())
                        .append(",");
            }
            String s = builder.toString();
            if (!TextUtils.isEmpty(s) && s.endsWith(",")) {
                return s.substring(0, s.length() - 1);
            }
            return s;
        } else {
            return "";
        }
    }

    /**
     * Same joining as createTabIds, but over keyword beans. Each index must be a valid position in
     * list.
     */
    String createKeywordsIds(Set<Integer> indexs, List<KeyWordBean> list) {
        StringBuilder builder = new StringBuilder();
        if (indexs != null) {
            for (Integer i : indexs) {
                builder.append(list.get(i).getId())
                        .append(",");
            }
            String s = builder.toString();
            if (!TextUtils.isEmpty(s) && s.endsWith(",")) {
                return s.substring(0, s.length() - 1);
            }
            return s;
        } else {
            return "";
        }
    }

    /**
     * On success the server reply is passed to the view unchanged. On failure only a toast is
     * shown and the view gets no callback.
     */
    public void addSource(Map<String,Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addSource(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.addSourceSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }
}
