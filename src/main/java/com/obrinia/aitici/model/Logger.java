/*
 * Lifecycle observer that writes a verbose log line whenever its owner's lifecycle reaches
 * ON_START and again at ON_STOP.
 */
package com.obrinia.aitici.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obrinia.base.utils.LL;

public class Logger implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        LL.V("start +++ ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        LL.V("stop +++ ");
    }
}
