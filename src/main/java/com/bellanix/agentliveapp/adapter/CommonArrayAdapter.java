/*
 * Adapts a plain array to an AdapterView: getView gets a recycled or freshly inflated ViewHolder
 * for the subclass's single item layout and passes it to onBindViewHolder to fill. A null array
 * counts as empty.
 */
package com.bellanix.agentliveapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class CommonArrayAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected T[] datas;

    public CommonArrayAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the array by reference without notifying the view, so call notifyDataSetChanged after
     * binding.
     */
    public void bindData(T[] datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getItemViewId());
        onBindViewHolder(holder, position);
        return holder.getConvertView();
    }

    protected abstract void onBindViewHolder(ViewHolder holder, int position);

    protected abstract int getItemViewId();
}
