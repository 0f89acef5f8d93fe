/*
 * Supplies the URL that an image-picker item displays; ImageBean wraps a plain string.
 */
package com.bellanix.agentliveapp.view.imageshowpicker;

public interface ImageShowPickerBean {

    String getImageShowPickerUrl();
}
