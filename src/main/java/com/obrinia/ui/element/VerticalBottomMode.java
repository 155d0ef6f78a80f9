package com.obrinia.ui.element;

/**
 * Image and text stacked so that the block ends at the bottom padding; horizontally centred.
 */
public class VerticalBottomMode extends VerticalCenterMode {

    @Override
    protected float blockTop() {
        return height - paddingBottom - (imgHeight + spacing + textHeight);
    }
}
