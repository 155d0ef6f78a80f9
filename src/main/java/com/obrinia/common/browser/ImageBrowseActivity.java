/*
 * Shows a list of image addresses as a full-screen swipeable pager, one PictureSlideFragment per
 * page, with an "n/total" counter and an optional save button. actionStart packs the list, the
 * start position and the save flag into the intent. beforeSetContentView reads them back into
 * images, primaryIndex and enableSave, and returns false only when it finds a non-empty list.
 * initView then builds the pager from that list. Each page reports fast vertical flings through
 * the shared uiCallback, which moves the pager one step. Saving asks for storage permission, loads
 * the current page's image as a bitmap with Glide, writes it as a JPEG under external storage and
 * asks the media scanner to index it.
 */
package com.obrinia.common.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.common.R;
import com.obrinia.common.databinding.ActivityBrowserBinding;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity<ActivityBrowserBinding> {

    /**
     * Page to open on and to show in the first counter text; comes from the intent and defaults to
     * 0.
     */
    int primaryIndex = 0;
    boolean enableSave = false;
    /**
     * Set only in beforeSetContentView; the adapter count, the counter, the pager callback and
     * saving all read it.
     */
    private List<String> images;
    private static final String ENABLE_SAVE = "enable_save";
    private static final String FOLDER_NAME = "TICIBAO";
    private static final String PARAM_IMAGE = "images";
    private static final String PARAM_POSITION = "curr_position";

    /**
     * @Description 跳转方法
     * @Parameters activity:从哪个activity跳转,当前Activity调用{@link BaseActivity#mActivity}
     * @Parameters images:图片集合
     * @Parameters position:点击图片的角标
     * @Parameters enableSave:是否显示保存按钮
     */
    public static void actionStart(Activity activity, List<String> images, int position, boolean enableSave) {
        // A null or empty list starts nothing and plays no animation.
        if (images != null && !images.isEmpty()) {
            Bundle bundle = new Bundle();
            // Bundle.putStringArrayList needs an ArrayList, so any List is copied into a new one
            // here.
            bundle.putStringArrayList(PARAM_IMAGE, Lists.newArrayList(images));
            bundle.putInt(PARAM_POSITION, position);
            bundle.putBoolean(ENABLE_SAVE, enableSave);
            Intent intent = new Intent(activity, ImageBrowseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            AnimatorController.startAlpha(activity);
        }
    }

    @Override
    protected int setNavigationBarColor() {
        return Color.parseColor("#000000");
    }

    @Override
    protected boolean beforeSetContentView() {
        // Returns true when the extras are missing or the list is empty, and false once a usable
        // list has been read.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return true;
        }
        images = extras.getStringArrayList(PARAM_IMAGE);
        if (images == null || images.isEmpty()) {
            return true;
        }
        primaryIndex = extras.getInt(PARAM_POSITION, 0);
        enableSave = extras.getBoolean(ENABLE_SAVE);
        // Full-screen flags are set here, before the content view exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public void initView() {
        mBinding.tvSaveImage.setVisibility(enableSave ? View.VISIBLE : View.GONE);
        // The adapter must be set before setCurrentItem, because ViewPager ignores a current-item
        // request while it has no adapter.
        mBinding.viewPager.setAdapter(new PictureSlidePagerAdapter(getSupportFragmentManager()));
        mBinding.viewPager.setCurrentItem(primaryIndex);
        // The listener is added after setCurrentItem, so the initial page fires no callback, and
        // the counter is set explicitly just below.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
        setIndex(primaryIndex);
    }

    /**
     * @Description 设置角标
     * @param position:角标
     */
    void setIndex(int position) {
        // Converts the 0-based position to 1-based for display; position 2 of a 5-image list shows
        // "3/5".
        mBinding.tvTitle.setText(String.valueOf(position + 1 + "/" + images.size()));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionFinishAlpha();
    }

    /**
     * @Description ViewPager adapter
     */
    private class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The single-argument FragmentStatePagerAdapter constructor keeps fragments only for pages
         * near the current one and saves the state of the rest. That keeps memory bounded for long
         * image lists.
         */
        PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment from the address at this position and wires it to the shared
            // callback.
            PictureSlideFragment pictureSlideFragment = PictureSlideFragment.newInstance(images.get(position));
            pictureSlideFragment.setUICallback(uiCallback);
            return pictureSlideFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored from saved state skip getItem, so the callback is set here as well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof PictureSlideFragment) {
                ((PictureSlideFragment) item).setUICallback(uiCallback);
            }
            return item;
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    /**
     * Shared by every page fragment. Each method moves the pager by exactly one page. The animated
     * move fires onPageSelected, so the counter stays in step.
     */
    PictureSlideFragment.UICallback uiCallback = new PictureSlideFragment.UICallback() {
        @Override
        public void onPreView() {
            // On the first page the target is -1, so the bounds check shows a toast and the pager
            // stays put.
            int currentItem = mBinding.viewPager.getCurrentItem() - 1;
            if (currentItem >= images.size() || currentItem < 0) {
                ToastUtils.showShort(R.string.last_one_a);
                return;
            }
            mBinding.viewPager.setCurrentItem(currentItem, true);
        }

        @Override
        public void onNext() {
            // On the last page of 4 images (index 3) the target is 4, which fails the check 4 >=
            // 4, so a toast shows instead of a move.
            int currentItem = mBinding.viewPager.getCurrentItem() + 1;
            if (currentItem >= images.size() || currentItem < 0) {
                ToastUtils.showShort(R.string.last_one_a);
                return;
            }
            mBinding.viewPager.setCurrentItem(currentItem, true);
        }
    };

    @Override
    protected View[] getClickViews() {
        // The save button is the only view whose clicks reach onBindClick.
        return new View[]{
                mBinding.tvSaveImage
        };
    }

    @Override
    protected void onBindClick(View view) {

        if (!clickable()) {
            return;
        }
        if (view.getId() == R.id.tvSaveImage) {
            // The address is read before the permission request, so the image saved is the one
            // shown at tap time, even if the user swipes while the permission dialog is open.
            int currentItem = mBinding.viewPager.getCurrentItem();
            String url = images.get(currentItem);
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO)
                    .as(bindAutoDispose())
                    .subscribe(aBoolean -> {
                        // The permission result arrives asynchronously as a boolean. A grant saves
                        // the image; a refusal only shows a toast.
                        if (aBoolean) {
                            attemptSavePic(url);
                            return;
                        }
                        ToastUtils.showLong(R.string.permission_denied);
                    }));
        }

    }

    /**
     * @Description Glide加载图片，加载完成回调
     */
    private void attemptSavePic(String url) {
        // The no-argument CustomTarget requests the original size, so the saved file keeps the
        // full image. A failed load reaches neither override, so nothing is saved and no message
        // appears.
        Glide.with(mActivity).asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmap(resource);
                    }

                    // The bitmap is not held beyond onResourceReady, so there is nothing to
                    // release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * @Description 保存图片 方法
     */
    void saveBitmap(Bitmap bitmap) {
        // A recycled bitmap can no longer be compressed, so it is skipped.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The name is the current millisecond count plus ".jpeg", for example "123456789.jpeg".
        String uuid = System.currentTimeMillis() + ".jpeg";
        String path = PathUtils.getExternalStoragePath() + "/" + FOLDER_NAME + "/";
        File dir = new File(path);
        // mkdirs also creates missing parent folders. If it fails, the save stops with no message.
        if (!dir.exists()) {
            boolean mkdir = dir.mkdirs();
            if (!mkdir) {
                return;
            }
        }
        File file = new File(path + uuid);
        // This only triggers when two saves fall in the same millisecond, since each name comes
        // from the clock.
        if (file.exists()) {
            ToastUtils.showLong("图片已经保存");
            return;
        }

        // ImageUtils.save returns false when writing fails. In that case no broadcast is sent and
        // no toast is shown.
        if (!ImageUtils.save(bitmap,
                file,
                Bitmap.CompressFormat.JPEG)) {
            return;
        }

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.showShort("图片已保存至:" + file.getAbsolutePath());
    }
}
