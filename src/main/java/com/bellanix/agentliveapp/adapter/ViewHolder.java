/*
 * Wraps an inflated item view with a cache of its children. get inflates only when nothing is
 * offered for reuse, tagging the view with its holder so a recycled row returns the same holder.
 */
package com.bellanix.agentliveapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<View>();

    // 构造方法，完成相关初始化
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    // 拿到一个ViewHolder对象
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId) {

        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        } else {
            // The recycled view must come from this method; otherwise its tag is not a ViewHolder
            // and the cast fails.
            return (ViewHolder) convertView.getTag();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // findViewById runs once per id; later calls read mViews.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
