/*
 * Carries an int id set at construction in a public, mutable field.
 */
package com.obrinia.aitici.event;

/**
 * @Description: 内部跳转用的
 */
public class MainSwitchItemEvent {

    public int id;

    public MainSwitchItemEvent(int id) {
        this.id = id;
    }
}
