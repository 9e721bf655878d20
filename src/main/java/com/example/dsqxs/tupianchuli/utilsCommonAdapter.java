package com.example.dsqxs.tupianchuli;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over mDatas whose rows are inflated from itemLayoutId. A subclass fills each row
 * in convert through the row's utilsViewHolder.
 */
public abstract class utilsCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public utilsCommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        utilsViewHolder viewHolder = utilsViewHolder.get(mContext, convertView, parent,
                mItemLayoutId);
        convert(viewHolder, position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(utilsViewHolder helper, int position);
}
