package com.obrinia.ui.element;

/**
 * Image and text in one row that ends at the end padding; vertically centred.
 */
public class HorizontalEndMode extends HorizontalStartMode {

    @Override
    protected float blockLeft() {
        return width - paddingEnd - (imgWidth + spacing + textWidth);
    }
}
