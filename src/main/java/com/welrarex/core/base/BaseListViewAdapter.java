package com.welrarex.core.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list; subclasses supply getView.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseListViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given reference: callers pass the same list again after changing it.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
