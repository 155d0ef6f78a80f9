/*
 * A single callback telling a creation screen that adding a source succeeded, with an untyped
 * response.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface CreationView extends BaseView {
    void addSourceSuccess(Object response);
}
