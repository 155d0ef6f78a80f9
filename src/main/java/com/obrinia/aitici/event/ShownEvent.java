/*
 * Wraps an AppSetting given at construction, and @Data adds a getter, setter and equality.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.app.AppSetting;

import lombok.Data;

@Data
public class ShownEvent {
    AppSetting appSetting;

    public ShownEvent(AppSetting appSetting) {
        this.appSetting = appSetting;
    }
}
