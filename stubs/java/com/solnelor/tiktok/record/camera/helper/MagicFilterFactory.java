/*
 * Stand-in for the camera module's MagicFilterFactory (a renderer: builds the GL filter group for
 * beauty). It only keeps whether the group has been made.
 */
package com.solnelor.tiktok.record.camera.helper;

public class MagicFilterFactory {

    /** The filters drawn over the preview; this stand-in draws none. */
    public static class FilterGroup {
    }

    private static final MagicFilterFactory instance = new MagicFilterFactory();

    private FilterGroup filterGroup;

    public static MagicFilterFactory getInstance() {
        return instance;
    }

    public boolean isNotInit() {
        return filterGroup == null;
    }

    public FilterGroup getGPUImageFilterGroup() {
        if (filterGroup == null) {
            filterGroup = new FilterGroup();
        }
        return filterGroup;
    }

    public void clearFilter() {
        filterGroup = null;
    }
}
