package com.obrinia.aitici.app;

import android.app.Application;

import com.obrinia.aitici.dao.helper.MyOpenHelper;
import com.obrinia.dao.DaoMaster;
import com.obrinia.dao.DaoSession;

/**
 * The application. It holds the greenDAO session of the local store, opened on first use.
 */
public class App extends Application {

    private static final String DB_NAME = "aitici.db";

    private static App instance;

    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new MyOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }
}
