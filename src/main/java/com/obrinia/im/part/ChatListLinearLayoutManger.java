package com.obrinia.im.part;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The chat list's layout: vertical and filled from the bottom, so the newest message shows after a
 * load.
 */
public class ChatListLinearLayoutManger extends LinearLayoutManager {

    public ChatListLinearLayoutManger(Context context) {
        super(context);
        setStackFromEnd(true);
    }
}
