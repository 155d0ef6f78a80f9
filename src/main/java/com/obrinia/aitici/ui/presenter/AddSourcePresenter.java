/*
 * Presenter for adding media sources: it loads the source type labels and keywords, uploads picked
 * files, builds MediaModel entries from the files and upload results, and submits them. Label and
 * keyword lists become tag strings for TagFlowLayout, and selected positions are read back into
 * comma-joined strings by index, so the lists passed in must be the ones used to fill the layouts.
 * Most calls send the login token and unwrap with RxHelper.handleResult; every call is
 * auto-disposed with the view, kept in mDisposable and shows a toast on error.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.AddSourceView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.MediaBean;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AddSourcePresenter extends BasePresenter<AddSourceView> {


    public AddSourcePresenter(AddSourceView mView) {
        super(mView);
    }

    /**
     * Produces one display string per keyword, shortened by clipString, at the same position as in
     * the input, which getSelectedKeywords depends on. Null input gives an empty list.
     */
    public List<String> createKeywordListData(List<KeyWordBean> itemBeans) {
        List<String> keywordList = Lists.newArrayList();
        if(itemBeans != null) {
            for(KeyWordBean itemBean : itemBeans) {
                keywordList.add(clipString(itemBean.getKeyword()));
            }
        }

        return keywordList;
    }

    /**
     * Used only in edit mode: it picks the positions of labels whose ids appear in the item's
     * comma-separated labelStr. For example, labelStr "3,5" with label ids 1, 3 and 5 gives {1,
     * 2}. Any null input, non-edit mode or an empty labelStr gives an empty set.
     */
    private Set<Integer> getPreSet(List<SourceLabel> sourceLabelList, boolean isEdit, ItemBean bean) {
        Set<Integer> preSet = new HashSet<>();
        if(sourceLabelList != null && isEdit && bean != null) {
            String labelStr = bean.getLabelStr();
            if(!TextUtils.isEmpty(labelStr)) {
                String[] split = labelStr.split(",");
                if(split != null) {
                    for (int i = 0; i < sourceLabelList.size(); i++) {
                        boolean itemIsLabel = itemIsLabel(sourceLabelList.get(i), split);
                        if(itemIsLabel) {
                            preSet.add(i);
                        }
                    }
                }
            }

        }
        return preSet;
    }

    /**
     * Compares the label id as decimal text with each part exactly, so a part with padding such as
     * " 5" does not match.
     */
    private boolean itemIsLabel(SourceLabel sourceLabel, String[] split) {
        boolean result = false;
        for (String s : split) {
            if(s.equals(String.valueOf(sourceLabel.getId()))) {
                return true;
            }
        }
        return result;
    }




    /**
     * Works like createKeywordListData but uses label type names; positions line up with the label
     * list that getSelectedTabIds reads.
     */
    public List<String> createTabListData(List<SourceLabel> itemBeans) {
        List<String> tabList = Lists.newArrayList();
        if(itemBeans != null) {
            for(SourceLabel itemBean : itemBeans) {
                tabList.add(clipString(itemBean.getTypeName()));
            }
        }
        return tabList;
    }

    /**
     * Keeps at most 10 characters and adds "..": a 12-character name becomes its first 10
     * characters plus "..", while strings of 10 characters or fewer are returned unchanged. A null
     * string throws.
     */
    String clipString(String s) {
        return s.length()> 10 ? s.substring(0, 10)+".." : s;
    }

    /**
     * Shows the loading dialog first; the response object is passed to addSourceSuccess as it is.
     */
    public void addSource(Map<String, Object> params) {
        mView.showLoadingDialog();
        Disposable subscribe = HttpManager.serviceApi().addSource(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.addSourceSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * 上传
     * @param files
     */
    public void uploadMultiFiles(List<File> files){
        mView.showLoadingDialog("正在上传");
        // Calls HttpManager.uploadMultiFiles directly, without the token or handleResult steps.
        // The response list goes to uploadMultiFilesSuccess, and createMediaModels can pair it
        // with the files by index.
        Disposable subscribe = HttpManager.uploadMultiFiles(files)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<UploadFileResponse>>(mView) {
                    @Override
                    protected void _onNext(List<UploadFileResponse> uploadFileResponses) {
                        mView.hideLoadingDialog();
                        mView.uploadMultiFilesSuccess(uploadFileResponses);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);
    }


    public void getAllSourceType() {
        Disposable subscribe = HttpManager.serviceApi().getAllSourceType(getToken())
                .compose(RxHelper.handleResult())
                .doOnNext(new Consumer<List<SourceLabel>>() {
                    @Override
                    public void accept(List<SourceLabel> data) throws Exception {
                        for (SourceLabel sourceLabel : data) {
                            if(sourceLabel.getId() == 0) {
                                // The break ends iteration right after the removal, because
                                // continuing a for-each over a list changed this way would throw
                                // ConcurrentModificationException. As a result, only one id-0
                                // label is removed.
                                data.remove(sourceLabel);
                                break;
                            }
                        }
                    }
                })
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<SourceLabel>>(mView) {
                    @Override
                    protected void _onNext(List<SourceLabel> data) {
                        mView.hideLoadingDialog();
                        mView.getAllSourceTypeSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);
    }

    public void getAllKeyword() {
        Disposable subscribe = HttpManager.serviceApi().getAllKeyword(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<KeyWordBean>>(mView) {
                    @Override
                    protected void _onNext(List<KeyWordBean> data) {
                        mView.hideLoadingDialog();
                        mView.getAllKeywordSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                });
        mDisposable.add(subscribe);


    }

    /**
     * Builds one model per media bean and takes the file at the same index, so files must be at
     * least as long as mediaBeans. No sourceUrl is set, and times are copied only for source types
     * 1 and 2.
     */
    public List<MediaModel> createMediaModelsWithoutOss(List<File> files, List<MediaBean> mediaBeans
            , String typeId, String keyword) {
        List<MediaModel> uploadFileResponses = Lists.newArrayList();
        if(files != null && mediaBeans != null) {
            for (int i = 0; i < mediaBeans.size(); i++) {
                MediaModel mediaModel = new MediaModel();
                mediaModel.setKeyword("");
                mediaModel.setSourceName(files.get(i).getName());
                // Size is in megabytes rounded half-up to 2 places: 1,100,000 bytes is about 1.049
                // and is stored as 1.05.
                mediaModel.setSourceSize(BigDecimal.valueOf(files.get(i).length()/1024f/1024f)
                        .setScale(2, RoundingMode.HALF_UP)
                        .doubleValue());

                mediaModel.setSourceType(mediaBeans.get(i).getSourceType());
                if(mediaBeans.get(i).getSourceType() == 1 || mediaBeans.get(i).getSourceType() == 2) {
                    mediaModel.setTimes(mediaBeans.get(i).getTimes());
                }
                mediaModel.setTypeId(typeId);
                mediaModel.setKeyword(keyword);
                uploadFileResponses.add(mediaModel);
            }
        }
        return uploadFileResponses;
    }

    /**
     * Works like createMediaModelsWithoutOss but also sets sourceUrl from the ossPath of the
     * upload response at the same index. Both files and response must follow the order of
     * characterImages and be at least as long.
     */
    public List<MediaModel> createMediaModels(List<File> files, List<MediaBean> characterImages
            , List<UploadFileResponse> response, String typeId, String keyword) {
        List<MediaModel> uploadFileResponses = Lists.newArrayList();
        if(files != null && characterImages != null && response != null) {
            for (int i = 0; i < characterImages.size(); i++) {
                MediaModel mediaModel = new MediaModel();
                mediaModel.setKeyword("");
                mediaModel.setSourceName(files.get(i).getName());
                mediaModel.setSourceSize(BigDecimal.valueOf(files.get(i).length()/1024f/1024f)
                        .setScale(2, RoundingMode.HALF_UP)
                        .doubleValue());
                mediaModel.setSourceType(characterImages.get(i).getSourceType());
                mediaModel.setSourceUrl(response.get(i).getOssPath());
                if(characterImages.get(i).getSourceType() == 1 || characterImages.get(i).getSourceType() == 2) {
                    mediaModel.setTimes(characterImages.get(i).getTimes());
                }
                mediaModel.setTypeId(typeId);
                mediaModel.setKeyword(keyword);
                uploadFileResponses.add(mediaModel);
            }
        }
        return uploadFileResponses;
    }

    /**
     * Joins the ids of the selected labels with commas: positions {0, 2} over label ids 5, 7 and 9
     * give "5,9". A hidden layout or an empty selection gives an empty string, and the order
     * follows the iteration order of the selected set.
     */
    public String getSelectedTabIds(TagFlowLayout tf_id, List<SourceLabel> sourceLabels) {
        String ids = "";
        Set<Integer> selectedList = tf_id.getSelectedList();
        if(tf_id.getVisibility() == View.VISIBLE && selectedList != null && (!selectedList.isEmpty())) {
            StringBuilder s = new StringBuilder();
            for (Integer integer : selectedList) {
                SourceLabel itemBean = sourceLabels.get(integer);
                s.append(itemBean.getId()).append(",");
            }
            ids = s.toString();
        }
        // Removes the trailing comma left by the loop.
        if(!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
            ids = ids.substring(0, ids.length()-1);
        }
        return ids;

    }

    /**
     * Works like getSelectedTabIds but joins keyword text instead of ids; commas inside a keyword
     * are not escaped.
     */
    public String getSelectedKeywords(TagFlowLayout tf_id, List<KeyWordBean> sourceLabels) {
        String ids = "";
        Set<Integer> selectedList = tf_id.getSelectedList();
        if(tf_id.getVisibility() == View.VISIBLE && selectedList != null && (!selectedList.isEmpty())) {
            StringBuilder s = new StringBuilder();
            for (Integer integer : selectedList) {
                KeyWordBean itemBean = sourceLabels.get(integer);
                s.append(itemBean.getKeyword()).append(",");
            }
            ids = s.toString();
        }
        if(!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
            ids = ids.substring(0, ids.length()-1);
        }
        return ids;

    }

    /**
     * 取出音频素材的地址
     * @param mediaBeans
     * @return
     */
    public Set<String> filterAudioMedias(List<MediaBean> mediaBeans) {
        // A null or empty input returns null, not an empty set, so callers must check for null.
        // Local paths of source type 2 are collected, and duplicate paths appear once.
        if(mediaBeans != null && (!mediaBeans.isEmpty())) {
            Set<String> mediaBeanList = Sets.newHashSet();
            for (MediaBean mediaBean : mediaBeans) {
                if(mediaBean.getSourceType() == 2) {
                    mediaBeanList.add(mediaBean.getLocalUrl());
                }

            }
            return mediaBeanList;
        }
        return null;
    }
}
