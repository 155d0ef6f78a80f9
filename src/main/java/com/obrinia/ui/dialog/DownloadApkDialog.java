/*
 * Download progress dialog that shows bytes received, then turns its single button into cancel,
 * install or retry. The caller drives it with setStartLoad, setProgress, setCompleted and
 * setError; each sets the STATUS code that a button press hands to the subscriber. The dialog
 * never dismisses itself, so the caller acts on the reported code.
 */
package com.obrinia.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogDownloadApkBinding;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

import java.math.BigDecimal;

public class DownloadApkDialog extends BaseDialog<DialogDownloadApkBinding, Integer> {
    String title;
    String subTitle;
    /**
     * Sent unchanged to the consumer on each button press.
     */
    private int STATUS = 0; // 0 下载 1 安装 2 重新下载
    private String savePathRec;//记录本地保存路径
    /**
     * Kept so setCompleted can show the total as both done and full size.
     */
    int totalBytes;

    public DownloadApkDialog(Context context, String title, String subTitle) {
        super(context, R.style.dialog);

        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // The dialog cannot be dismissed with the back key or an outside touch, only through the
        // caller's handling of the button.
        return false;
    }

    @Override
    protected void initView(View root) {
        Log.v("ly", " initView DownloadApkDialog ");
        if (!TextUtils.isEmpty(title)) mBinding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(subTitle)) mBinding.tvSubTitle.setText(subTitle);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.CENTER).setDimAmount(0.6f)
                .setWidth((int) (DensityUtils.getScreenWidth() * 0.8f));
    }

    public void setProgress(int progress, int total) {
        // 更新UI
        totalBytes = total;
        // Float division gives a percentage: 512 of 2048 bytes gives 25.0.
        mBinding.progressView.setProgress((progress * 100f) / total);
        mBinding.tvProgress.setText(asDownloadProgressStr(progress, total));
    }

    public void setStartLoad() {
        STATUS = 0;
        mBinding.btnCancel.setText(R.string.Cancel);
    }

    public void setCompleted(String savePath) {
        STATUS = 1;//记录状态为 1
        savePathRec = savePath;
        mBinding.btnCancel.setText(R.string.install_new_version);
        // Shows the last total from setProgress twice, so it reads as fully downloaded.
        mBinding.tvProgress.setText(asDownloadProgressStr(totalBytes, totalBytes));
    }

    public void setError() {
        STATUS = 2;
        mBinding.btnCancel.setText(R.string.re_download);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel};
    }

    @Override
    protected void onBindClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            // Reports the current status, not the button text; no dismiss follows.
            if (consumer != null) consumer.accept(STATUS);
        }
    }

    public String getSavePath() {
        return savePathRec;//返回记录的本地保存地址
    }

    String asDownloadProgressStr(int progress, int total){
    	Resources resources = getContext().getResources();
    	return String.format(resources.getString(R.string.download_apk_progress_str), asFormatSize(progress), asFormatSize(total));
    }

    /**
     * Divides by 1024 step by step and formats at the first level that drops below one. Example:
     * 1536 gives 1.5, then below one at the next step, so 1.5 is rounded half-up to "1.50K".
     * Anything under 1024 gives "0K", and 2097152 gives "2.00M".
     */
    String asFormatSize(long readSize){
    	int base = 1024;
    	double result = readSize * 1.0f / base;
    	if (result < 1) return "0K";
    	result = result / base;
    	if (result < 1) return new BigDecimal(Double.toString(result * base)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
    	result = result / base;
    	if (result < 1) return new BigDecimal(Double.toString(result * base)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    	result = result / base;
    	if (result < 1) return new BigDecimal(Double.toString(result * base)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    	// Past the gigabyte step, the value is shown in terabytes.
    	return new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
