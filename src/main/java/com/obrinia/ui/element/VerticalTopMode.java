package com.obrinia.ui.element;

/**
 * Image and text stacked from the top padding down; horizontally centred.
 */
public class VerticalTopMode extends VerticalCenterMode {

    @Override
    protected float blockTop() {
        return paddingTop;
    }
}
