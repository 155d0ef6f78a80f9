/*
 * Drives the media-editing screen: it deletes and updates a source, loads source-type labels, and
 * converts between label lists, tab titles, selected positions and a comma-separated id string.
 * Each request calls serviceApi() with the token from getToken(), passes through
 * RxHelper.handleResult(), binds to the view with bindAutoDispose() and is kept in mDisposable.
 * Success goes to an EditMediaView callback and failure to a long toast. createPreSet and
 * createIds both use positions within one label list, so they must be given the same list in the
 * same order.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.EditMediaView;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditMediaPresenter extends BasePresenter<EditMediaView> {

    public EditMediaPresenter(EditMediaView view) {
        super(view);
    }

    public void deleteSource(Map<String,Object> map) {
        // The dialog is shown before the request and hidden in both callbacks, so neither outcome
        // leaves it on screen.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteSource(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.deleteSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void getSourceTypes(Map<String,Object> map) {
        mDisposable.add(HttpManager.serviceApi().getSourceTypes(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<SourceLabel>>(mView) {
                    @Override
                    protected void _onNext(List<SourceLabel> list) {
                        mView.hideLoadingDialog();
                        mView.getSourceTypesSuccess(list);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * The removal runs in doOnNext, so the list handed to getAllSourceTypeSuccess is the same list
     * object, already trimmed.
     */
    public void getAllSourceType() {
        mDisposable.add(HttpManager.serviceApi().getAllSourceType(getToken())
                .compose(RxHelper.handleResult())
                .doOnNext(sourceLabels -> {
                    // drop the first label whose id is 0
                    for (SourceLabel label : sourceLabels) {
                        // Breaking right after remove stops the for-each before its iterator moves
                        // over the changed list, which could otherwise throw
                        // ConcurrentModificationException; a second id-0 label would stay.
                        if (label.getId() == 0) {
                            sourceLabels.remove(label);
                            break;
                        }
                    }
                })
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<SourceLabel>>(mView) {
                    @Override
                    protected void _onNext(List<SourceLabel> list) {
                        mView.hideLoadingDialog();
                        mView.getAllSourceTypeSuccess(list);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Builds one title per label, in list order, shortened by clipString; a null list gives an
     * empty list, not null.
     */
    public List<String> createTabListData(List<SourceLabel> sourceLabels){
        List<String> list = Lists.newArrayList();
        if(sourceLabels != null) {
            for (SourceLabel label:
                    sourceLabels) {
                String s = clipString(label.getTypeName());
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Names of up to 10 characters stay as they are; a 12-character name keeps its first 10 and
     * gains "..", so it is still 12 long.
     */
    String clipString(String s){
        return s.length() > 10 ? s.substring(0,10) + ".." : s;
    }

    /**
     * Returns the positions in sourceLabels of the preselected labels, matched by id: ids [5, 7,
     * 9] with preselected [9, 5] give {2, 0}. Unmatched labels are skipped and duplicates
     * collapse; if either list is empty the result is null.
     */
    public Set<Integer> createPreSet(List<SourceLabel> sourceLabels,List<SourceLabel> preSelect){
        if(!sourceLabels.isEmpty() && !preSelect.isEmpty()) {
            Set<Integer> set = Sets.newHashSet();
            for (SourceLabel label :
                    preSelect) {
                int index = indexOf(sourceLabels, label);
                if (index >= 0) {
                    set.add(index);
                }
            }
            return set;
        }else{
            return null;
        }
    }

    /**
     * Linear search for the first matching id; a null label or no match gives -1, which
     * createPreSet leaves out.
     */
    private int indexOf(List<SourceLabel> sourceLabels,SourceLabel sourceLabel){
        if(sourceLabel != null) {
            for (int i = 0; i < sourceLabels.size(); i++) {
                SourceLabel preLabel = sourceLabels.get(i);
                if (sourceLabel.getId().equals(preLabel.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Maps positions back to ids: {0, 2} over ids [5, 7, 9] gives "5,9", in the set's iteration
     * order. Null or out-of-range positions are skipped; a null or empty set gives "".
     */
    public String createIds(Set<Integer> set,List<SourceLabel> sourceLabels){
        StringBuilder sb = new StringBuilder();
        if(set != null && !set.isEmpty()) {
            for (Integer integer :
                    set) {
                if (integer != null && integer < sourceLabels.size() && integer >= 0) {
                    SourceLabel sourceLabel = sourceLabels.get(integer);
                    sb.append(sourceLabel.getId());
                    sb.append(",");
                }
            }
        }
        String ids = sb.toString();
        // Each id is followed by a comma, so the last one is cut to give "5,9" rather than "5,9,".
        if(!StringUtils.isEmpty(ids) && ids.endsWith(",")){
            ids = ids.substring(0,ids.length() - 1);
        }
        return ids;
    }

    public void updateSource(Map<String,Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateSource(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.updateSourceSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
