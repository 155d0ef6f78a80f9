/*
 * Wraps every base context through Languages.attach before attaching it, so resource lookups,
 * including string(), use the returned context.
 */
package com.obrinia.base.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.tanghu.languages.Languages;

public class BaseLanguageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Languages.attach(newBase));
    }

    protected String string(int res){
        return getResources().getString(res);
    }
}
