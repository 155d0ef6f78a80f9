package com.obrinia.base.base;

/**
 * EventBus event whose code tells subscribers what happened.
 */
public class BaseEvent<T> {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
