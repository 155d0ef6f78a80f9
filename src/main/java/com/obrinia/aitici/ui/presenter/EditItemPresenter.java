/*
 * Presenter for editing an item (a folder or script). It loads the user's non-shared items, the
 * label tabs for a project and the allergic-word names. It adds and updates items, and offers
 * helpers that convert MediaModel collections and pick a folder. It also takes the audio out of a
 * video: startSplitAudioFromVideo stores audioTimes and writes a wav file, whose path goes to
 * createAudioSuccess. uploadFile then uploads that file and addAudioSource registers it with the
 * stored audioTimes. startSplitAudioFromVideo must therefore run before uploadFile for the
 * duration to be right.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dk.video.split.VideoHelper;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.EditItemView;
import com.obrinia.aitici.weight.bean.AllergicBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.core.support.HttpResolver;
import com.obrinia.http.surpport.TResponse;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditItemPresenter extends BasePresenter<EditItemView> {

    public EditItemPresenter(EditItemView view) {
        super(view);
    }

    // 获取项目列表
    public void reqFolderList(Map<String, Object> params) {
        // Items with isShare == 1 are left out. For example, items flagged 0, 1 and 0 give a
        // two-item list.
        mDisposable.add(HttpManager.serviceApi().reqItemList(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        List<ItemBean> list = Lists.newArrayList();
                        for (ItemBean folderBean : data) {
                            if (folderBean.getIsShare() != 1) {
                                list.add(folderBean);
                            }
                        }
                        mView.reqFolderListSuccess(list);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    public void addFolder(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addItem(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean data) {
                        mView.hideLoadingDialog();
                        mView.addFolderSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    public void getItemDetail(Map<String, Object> params) {
        // This call takes its token from LoginSp directly. Errors are only logged, and a null
        // detail is ignored, so the view gets no callback in either case.
        mDisposable.add(HttpManager.serviceApi().getItemDetail(params, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .doOnError(throwable -> {
                })
                .as(mView.bindAutoDispose())
                .subscribe(itemDetailBean -> {
                    if (itemDetailBean != null) {
                        mView.getItemDetailSuccess(itemDetailBean);
                    }
                }, throwable -> LL.V("getItemDetail error:" + throwable.getMessage())));
    }


    public void getAllTaibenLabel(int projectId) {
        Map<String, Object> map = new MapParamsBuilder()
                .putIntegerNoZero("supId", projectId)
                .put("status", 0)
                .get();
        mDisposable.add(HttpManager.serviceApi().getAllTaibenLabel(map, getToken())
                .doOnNext(moreChuTab -> {
                    List<ItemTabBean> list = moreChuTab.getResult();
                    if (list != null) {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getId() == 0) {
                                list.remove(i);
                            }
                        }
                    }
                })
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemTabBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemTabBean> data) {
                        mView.hideLoadingDialog();
                        mView.getAllTaibenLabelSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    public void getAllergic() {
        mDisposable.add(HttpManager.serviceApi().getAllergic(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<AllergicBean>>(mView) {
                    // Only the allergic names reach the view. A null or empty reply still delivers
                    // an empty list, and an error just hides the dialog with no toast.
                    @Override
                    protected void _onNext(List<AllergicBean> data) {
                        mView.hideLoadingDialog();
                        List<String> list = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            for (AllergicBean bean : data) {
                                list.add(bean.getAllergicName());
                            }
                        }
                        mView.getAllergicSuccess(list);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                    }
                }));
    }

    public void addItem(Map<String, Object> map) {
        mView.showLoadingDialog();
        // This request skips handleResult and sets its own schedulers, so the subscriber sees the
        // whole TResponse and can branch on its code.
        mDisposable.add(HttpManager.serviceApi().addItem(map, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<TResponse<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(TResponse<ItemBean> response) {
                        mView.hideLoadingDialog();
                        if (HttpResolver.isResponseAvailable(response)) {
                            mView.addItemSuccess(response.getResult());
                        } else if ("S00526".equals(response.getCode())) {
                            mView.needVip();
                        } else {
                            mView.hideLoadingDialog();
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    public void updateItem(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateItem(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean data) {
                        mView.hideLoadingDialog();
                        mView.updateItemSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    /**
     * Keys by media id. When two models share an id, the later one replaces the earlier.
     */
    public HashMap<Long, MediaModel> listToMap(List<MediaModel> models) {
        HashMap<Long, MediaModel> map = new HashMap<>();
        if (models != null) {
            for (MediaModel m : models) {
                map.put(m.getId(), m);
            }
        }
        return map;
    }

    /**
     * The order comes from HashMap iteration, not from the order the models were added.
     */
    public List<MediaModel> mapToList(HashMap<Long, MediaModel> models) {
        List<MediaModel> list = Lists.newArrayList();
        if (models != null)
            list.addAll(models.values());
        return list;
    }

    /**
     * Joins the media ids with commas and drops the last one, e.g. ids 4 and 9 give "4,9". A null
     * or empty list gives "".
     */
    public String createSourceIds(List<MediaModel> list) {
        String s = "";
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (MediaModel m : list) {
                builder.append(m.getId())
                        .append(",");
            }
            s = builder.toString();
            if (!TextUtils.isEmpty(s) && s.endsWith(",")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }

    /**
     * Returns the first item with the given id. A targetId of zero or less, or no match, gives
     * null.
     */
    public ItemBean getFolderBean(int targetId, List<ItemBean> folderBeans) {
        if (targetId > 0 && folderBeans != null) {
            for (ItemBean f : folderBeans) {
                if (f.getId() == targetId) {
                    return f;
                }
            }
        }
        return null;
    }

    public void startSplitAudioFromVideo(String parentPath, String videoPath, int musicType) {
        audioTimes = musicType; // the caller passes the video's length in seconds
        // The wav name is worked out once here so that the conversion and the path sent to the
        // view use the same file.
        String wavFileName = createWavFileName(new File(videoPath));
        LL.V("fileName:" + wavFileName);
        mDisposable.add(Flowable.just(videoPath)
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        // VideoHelper.initNew runs on an io thread and returns a status flag. Only
                        // 100 counts as done.
                        return VideoHelper.initNew(parentPath, videoPath, wavFileName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flag -> {
                    // Only flag 100 notifies the view, with parentPath + "/" + the wav name. Flags
                    // -1 and -2 and a thrown error are only logged, and any other flag is ignored,
                    // so the view hears nothing on failure.
                    switch (flag) {
                        case 100://解析完成
                            LL.V("解析完成:" + wavFileName);
                            mView.createAudioSuccess(parentPath + "/" + wavFileName);
                            break;
                        case -1://解析错误
                            LL.V("解析错误");
                            break;
                        case -2:
                            LL.V("解析错误");
                            break;
                        default:
                            break;
                    }
                }, throwable -> LL.V("解析错误")));
    }

    /**
     * The returned name is the current epoch milliseconds followed by "_16K.wav", so the file
     * argument does not change the result.
     */
    private String createWavFileName(File file) {
        String name = file.getName();
        if (!TextUtils.isEmpty(name)) {
            name.substring(0, name.lastIndexOf("."));
        }
        long length = file.length();
        return System.currentTimeMillis() + "_16K" + ".wav";
    }

    /**
     * Strips the extension and appends the file's byte length, e.g. "clip.mp4" of 2048 bytes gives
     * "clip_2048.pcm". A name with no dot makes lastIndexOf return -1, and substring(0, -1) then
     * throws StringIndexOutOfBoundsException.
     */
    private String createPcmFileName(File file) {
        String name = file.getName();
        if (!TextUtils.isEmpty(name)) {
            name = name.substring(0, name.lastIndexOf("."));
        }
        long length = file.length();
        return name + "_" + length + ".pcm";
    }

    public void uploadFile(String nativePath) {
        File file = new File(nativePath);
        mView.showLoadingDialog();
        // On success the uploaded URL goes, with the local file name, to addAudioSource. The
        // dialog is hidden before that second request starts.
        mDisposable.add(HttpManager.uploadFile(file)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideLoadingDialog();
                        addAudioSource(file.getName(), s);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }

    /** Length in seconds of the video whose audio is being taken out. */
    int audioTimes;

    /**
     * Registers the uploaded audio as one of the user's materials (sourceType 2), which the view
     * then attaches to the script like a picked material.
     */
    void addAudioSource(String name, String url) {
        MediaModel model = new MediaModel();
        model.setSourceName(name);
        model.setSourceUrl(url);
        model.setSourceType(2);
        model.setTimes(audioTimes);
        Gson gson = new Gson();
        // jsonStr holds a one-element JSON array of the model, and the duration comes from
        // audioTimes as set by the last startSplitAudioFromVideo call.
        mDisposable.add(HttpManager.serviceApi().addSource(new MapParamsBuilder().put("jsonStr", gson.toJson(Lists.newArrayList(model))).get(), getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        // The reply is re-serialised to a JSON tree and read as a MediaModel
                        // array, so it must be a non-empty array. Only its first element goes to
                        // the view.
                        mView.addAudioSuccess(gson.fromJson(gson.toJsonTree(data), MediaModel[].class)[0]);
                    }

                    @Override
                    protected void _onError(String str) {
                        ToastUtils.showLong(str);
                    }
                }));
    }


    /**
     * With a chosen id above zero, only that id is matched, and no match gives null without
     * falling back to the default item. Otherwise the first item with isDefault == 1 is returned.
     * Null entries are skipped.
     */
    public ItemBean getDefFolder(List<ItemBean> data, long chooseFolderId) {
        if (data != null) {
            if (chooseFolderId > 0) {
                for (ItemBean d : data) {
                    if (d != null && d.getId() == chooseFolderId) {
                        return d;
                    }
                }
            } else {
                for (ItemBean d : data) {
                    if (d != null && d.getIsDefault() == 1) {
                        return d;
                    }
                }
            }

        }
        return null;
    }
}
