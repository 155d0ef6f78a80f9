package com.obrinia.aitici.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.dao.helper.MyOpenHelper;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.SmallUtils;
import com.obrinia.dao.DaoMaster;
import com.obrinia.dao.DaoSession;
import com.orhanobut.hawk.Hawk;
import com.tanghu.languages.Languages;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: sets up what the screens rely on (SmallUtils, Hawk, FileDownloader, the
 * overlay manager, the WeChat registration) and holds the greenDAO session of the local store,
 * opened on first use. The server address is the setting RetrofitManger reads.
 */
public class App extends Application {

    private static final String DB_NAME = "aitici.db";

    /** The WeChat app id the wxapi callbacks use. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static App instance;

    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // resources, including the application context's, follow the language chosen in the app
        super.attachBaseContext(Languages.attach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SmallUtils.init(this);
        // utilcode follows the activities from here; its file provider may have done so already
        Utils.init(this);
        Hawk.init(this).build();
        FileDownloader.setup(this);
        SuspendManager.init(this);
        WXAPIFactory.createWXAPI(this, WX_APP_ID, true).registerApp(WX_APP_ID);
        // An error that no subscriber takes (one that comes after its subscriber is gone, say)
        // is logged instead of ending the app.
        RxJavaPlugins.setErrorHandler(e -> LL.I("rx error: " + e));
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new MyOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }
}
