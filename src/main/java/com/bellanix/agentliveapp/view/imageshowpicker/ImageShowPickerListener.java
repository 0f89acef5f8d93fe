/*
 * Image-picker callbacks: the add control with a count, a picture with its list and position, and
 * a deletion with its position and remaining size.
 */
package com.bellanix.agentliveapp.view.imageshowpicker;

import java.util.List;

public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int size);

    void delOnClickListener(int position, int remainSize);
}
