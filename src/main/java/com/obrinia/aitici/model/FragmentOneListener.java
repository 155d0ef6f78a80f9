/*
 * Callback interface whose single method receives the clicked View.
 */
package com.obrinia.aitici.model;

import android.view.View;

public interface FragmentOneListener {
    void onClickFriend(View v);
}
