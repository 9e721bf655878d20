package com.example.dsqxs.tupianchuli;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Holds one row of a utilsCommonAdapter, kept as the row's tag, and the views found in it.
 */
public class utilsViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private utilsViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static utilsViewHolder get(Context context, View convertView, ViewGroup parent,
            int layoutId) {
        if (convertView == null) {
            return new utilsViewHolder(context, parent, layoutId);
        }
        return (utilsViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public utilsViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /** Shows the picture file at path. */
    public utilsViewHolder setImageByUrl(int viewId, String path) {
        ImageView view = getView(viewId);
        view.setImageBitmap(BitmapFactory.decodeFile(path));
        return this;
    }
}
