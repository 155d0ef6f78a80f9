/*
 * Shows HTML rich text in a WebView and moves page videos that go full screen into a host-supplied
 * container. setRichText passes the HTML through Jsoup so images and videos fit the view width,
 * then loads it. initWebView enables JavaScript and installs the chrome client. With a callback,
 * that client puts the full-screen view into the callback's FrameLayout and switches the window to
 * full-screen landscape, then back to portrait on hide. The shown view and the WebView's callback
 * stay in fields between the show and hide calls. onConfigurationChanged applies the same window
 * flags when the host forwards orientation changes.
 */
package com.obrinia.rich;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RichTextWebController {

    /**
     * The callback may be null; initWebView then installs a plain WebChromeClient, and full-screen
     * video gets no custom handling.
     */
    public RichTextWebController(CallBack uiVideoCallBack) {
        this.uiVideoCallBack = uiVideoCallBack;
    }

    public void initWebView(WebView web) {

        web.getSettings().setJavaScriptEnabled(true);
        web.setScrollContainer(false);
        if (uiVideoCallBack == null) {
            web.setWebChromeClient(new WebChromeClient());
        } else {
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    Log.v("ly", "newProgress=" + newProgress);

                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback mCustomViewCallback) {
                    super.onShowCustomView(view, mCustomViewCallback);

                    // Only one full-screen view is kept: a second request while mCustomView is set
                    // is dismissed at once through its own callback, and the first view stays in
                    // place.
                    if (mCustomView != null) {
                        mCustomViewCallback.onCustomViewHidden();
                        return;
                    }
                    // Stored so onHideCustomView can later remove this view and notify the WebView
                    // through the saved callback.
                    mCustomView = view;
                    mCustomView.setVisibility(View.VISIBLE);
                    RichTextWebController.this.mCustomViewCallback = mCustomViewCallback;
                    if(uiVideoCallBack == null) return;
                    uiVideoCallBack.getFrameLayoutContainer().addView(mCustomView);
                    uiVideoCallBack.getFrameLayoutContainer().setVisibility(View.VISIBLE);
                    uiVideoCallBack.getFrameLayoutContainer().bringToFront();
                    //设置横屏
                    uiVideoCallBack.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared first;
                    // onHideCustomView swaps the pair back.
                    uiVideoCallBack.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    uiVideoCallBack.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();

                    if(uiVideoCallBack == null) return;

                    mCustomView.setVisibility(View.GONE);
                    uiVideoCallBack.getFrameLayoutContainer().removeView(mCustomView);
                    // Cleared so the next onShowCustomView is accepted instead of being dismissed.
                    mCustomView = null;
                    uiVideoCallBack.getFrameLayoutContainer().setVisibility(View.GONE);
                    // Tells the WebView the full-screen view is gone; any exception from that call
                    // is printed, and the portrait restore below still runs.
                    try {
                        mCustomViewCallback.onCustomViewHidden();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //设置竖屏
                    uiVideoCallBack.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    uiVideoCallBack.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    uiVideoCallBack.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            });

        }

    }

    /**
     * 在全屏后播放网页视频
     */
    private View mCustomView;
    /**
     * Saved in onShowCustomView and called in onHideCustomView to report that the full-screen view
     * was closed.
     */
    WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Implemented by the host screen, which supplies the container for the full-screen view and
     * the activity whose window flags and orientation are changed; here its onShowCustomView and
     * onHideCustomView are called from onConfigurationChanged.
     */
    public interface CallBack {
        void onHideCustomView();

        void onShowCustomView();

        FrameLayout getFrameLayoutContainer();

        Activity getActivity();

    }



    CallBack uiVideoCallBack;

    /**
     * Fed the host's configuration changes. Landscape turns on full screen and calls the host's
     * onShowCustomView, portrait does the reverse, and any other orientation value changes
     * nothing.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                uiVideoCallBack.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                uiVideoCallBack.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                uiVideoCallBack.onShowCustomView();
                break;

            case Configuration.ORIENTATION_PORTRAIT://垂直
                uiVideoCallBack.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                uiVideoCallBack.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                uiVideoCallBack.onHideCustomView();
                break;
        }
    }

    /**
     * Null or empty text loads nothing, so the WebView keeps what it showed before; otherwise the
     * rewritten HTML is loaded as UTF-8 with no base URL.
     */
    public void setRichText(String richText, WebView web) {
        if (!TextUtils.isEmpty(richText)) {

            web.loadDataWithBaseURL(null, crateNewData(richText), "text/html", "UTF-8", null);

        }
    }

    /**
     * Jsoup returns a full document, so a fragment comes back wrapped in html, head and body. Each
     * img gets an inline style that caps it at the view width and keeps its aspect ratio,
     * replacing any style it had. For example, <img src="a.png" style="width:800px"> becomes <img
     * src="a.png" style="max-width:100%;height:auto" max-width="100%" height="auto">. Each video
     * is stretched to full width, with preload and controls turned on.
     */
    private static String crateNewData(String data) {
        Document doc = Jsoup.parse(data);

        Elements img = doc.select("img");

        for (Element ele : img) {
            ele.attr("max-width", "100%").attr("height", "auto");
            ele.attr("style", "max-width:100%;height:auto");

        }
        Elements video = doc.select("video");
        for (int i = 0; i < video.size(); i++) {
            Element ele = video.get(i);
            ele.attr("width", "100%");
            ele.attr("height", "auto");
            ele.attr("style", "width:100%;height:auto");
            ele.attr("preload", "auto");
            ele.attr("controls", "controls");

        }
        // Logs the whole rewritten document before it is returned.
        Log.i("newData:", doc.toString());
        return doc.toString();
    }
}
