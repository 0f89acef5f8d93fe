/*
 * Wraps a single image URL as an ImageShowPickerBean.
 */
package com.bellanix.agentliveapp.view.imageshowpicker;

public class ImageBean implements ImageShowPickerBean {
    private final String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getImageShowPickerUrl() {
        return url;
    }
}
