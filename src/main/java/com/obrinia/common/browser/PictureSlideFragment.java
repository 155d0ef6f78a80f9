/*
 * Shows one image in a zoomable photo view: it loads the address from its arguments with Glide and
 * finishes the host activity on a tap inside the photo. A fast vertical fling calls previous or
 * next on the callback that the pager adapter sets. The callback lives only in a field and is not
 * in the arguments, so it is null after recreation until setUICallback runs again.
 */
package com.obrinia.common.browser;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrinia.base.base.BaseFragment;
import com.obrinia.common.databinding.FragmentImageBrowseBinding;
import com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher;

public class PictureSlideFragment extends BaseFragment<FragmentImageBrowseBinding> {

    /**
     * Stays null until setUICallback runs; flings are ignored while it is null.
     */
    UICallback mUICallback;

    /**
     * @Description Fragment Instance
     * @param url:url
     */
    public static PictureSlideFragment newInstance(String url) {
        PictureSlideFragment pageFragment = new PictureSlideFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initView.
        bundle.putString("STR", url); // key/value
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Without arguments the page shows no image and registers no listeners.
        if (getArguments() == null) {
            return;
        }
        String str = getArguments().getString("STR"); // 解析参数
        // fitCenter scales the image to fit inside the view. DiskCacheStrategy.ALL caches both the
        // source data and the transformed result.
        Glide.with(mActivity)
                .load(str)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mBinding.photoView);
        mBinding.photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Skips finishing when mActivity is null.
                if (mActivity != null) {
                    mActivity.finish();
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });

        mBinding.photoView.setOnSingleFlingListener(new PhotoViewAttacher.OnSingleFlingListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only vertical speeds above 1500 in either direction count. A positive velocityY
                // (downward) goes to the previous page and a negative one goes to the next. For
                // example, velocityY -2000 calls onNext, and 900 does nothing.
                if (Math.abs(velocityY) > 1500) {
                    if (mUICallback != null) {
                        if (velocityY > 0) {
                            mUICallback.onPreView();
                        } else {
                            mUICallback.onNext();
                        }
                    }
                }
                // Reports the fling as not consumed, whatever it triggered.
                return false;
            }
        });

    }

    public void setUICallback(UICallback uiCallback) {
        mUICallback = uiCallback;
    }

    /**
     * Implemented by the hosting activity to move its pager one page back or forward.
     */
    public interface UICallback {
        void onPreView();
        void onNext();
    }
}
