/*
 * Shows a horizontal row of square image cells built from a list of beans, followed by an add cell
 * while editing is on and fewer than three images are held. Every setter that changes the data or
 * the flags, except setNewData, calls show(), which removes all child views and rebuilds them from
 * mDatas, so cell indexes always match list indexes. The Loader fills each image, and the listener
 * hears image taps, deletions and add taps. A delete tap removes the bean itself before telling
 * the listener.
 */
package com.bellanix.agentliveapp.view.imageshowpicker;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行图片缩略图，可编辑时末尾有添加按钮，可删除时右上角有删除按钮；最多3张
 */
public class ImageShowPickerView extends LinearLayout {
    private static final int MAX_NUM = 3;
    private final List<ImageShowPickerBean> mDatas = new ArrayList<>();
    private Loader mLoader;
    private ImageShowPickerListener mListener;
    private boolean mEdit = true;
    private boolean mShowDel = true;

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The weight sum is four and each cell has weight 1, so a cell always takes a quarter of
        // the width: three images fill three quarters, and the add cell takes one more quarter
        // when it shows.
        setWeightSum(MAX_NUM + 1);
    }

    public void setImageLoaderInterface(Loader loader) {
        mLoader = loader;
    }

    public void setNewData(List<? extends ImageShowPickerBean> list) {
        mDatas.clear();
        // Only replaces the list; the views stay as they were until show() is called.
        mDatas.addAll(list);
    }

    public void setShowAnim(boolean showAnim) {
        // A LayoutTransition animates cells as show() removes and adds them; null turns the
        // animation off.
        setLayoutTransition(showAnim ? new LayoutTransition() : null);
    }

    public void setPickerListener(ImageShowPickerListener listener) {
        mListener = listener;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
        show();
    }

    public void setShowDel(boolean showDel) {
        mShowDel = showDel;
        show();
    }

    public void addData(ImageShowPickerBean bean) {
        mDatas.add(bean);
        show();
    }

    public void addData(List<? extends ImageShowPickerBean> list) {
        mDatas.addAll(list);
        show();
    }

    public void show() {
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // Copied into a final local so each click listener keeps the index of its own cell.
            final int position = i;
            SquareLayout item = addItem();
            ImageView image = new ImageView(getContext());
            item.addView(image, new FrameLayout.LayoutParams(-1, -1));
            if (mLoader != null) {
                mLoader.displayImage(getContext(), mDatas.get(i).getImageShowPickerUrl(), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.picOnClickListener(mDatas, position, mDatas.size());
                    }
                }
            });
            if (mShowDel) {
                ImageView del = new ImageView(getContext());
                del.setImageResource(android.R.drawable.ic_delete);
                // 20 dp in pixels, e.g. 40 px at density 2.
                int size = (int) (getResources().getDisplayMetrics().density * 20);
                item.addView(del, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                del.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the captured index, which stays correct because show() below
                        // rebuilds every cell with fresh indexes.
                        mDatas.remove(position);
                        if (mListener != null) {
                            // The listener gets the removed index and the count left, e.g.
                            // deleting index 0 of three images reports (0, 2).
                            mListener.delOnClickListener(position, mDatas.size());
                        }
                        show();
                    }
                });
            }
        }
        // With three images the add cell is left out, so the row never offers more than MAX_NUM.
        if (mEdit && mDatas.size() < MAX_NUM) {
            SquareLayout item = addItem();
            item.setBackgroundColor(Color.parseColor("#f2f2f2"));
            ImageView add = new ImageView(getContext());
            add.setImageResource(android.R.drawable.ic_input_add);
            add.setScaleType(ImageView.ScaleType.CENTER);
            item.addView(add, new FrameLayout.LayoutParams(-1, -1));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes how many more images fit: with one image held this is 2.
                        mListener.addOnClickListener(MAX_NUM - mDatas.size());
                    }
                }
            });
        }
    }

    private SquareLayout addItem() {
        SquareLayout item = new SquareLayout(getContext());
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // 4 dp margins on every side of each cell.
        int margin = (int) (getResources().getDisplayMetrics().density * 4);
        lp.setMargins(margin, margin, margin, margin);
        addView(item, lp);
        return item;
    }

    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes each cell as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
