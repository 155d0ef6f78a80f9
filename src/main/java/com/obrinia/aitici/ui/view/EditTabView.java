/*
 * A marker view for a tab editing screen that adds no callbacks beyond BaseView.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface EditTabView extends BaseView {
}
