package com.evvavex.biziseal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells that each show one drawable resource. The item layout's root must be an ImageView.
 * Callers resolve a click by its position in their own list.
 */
public class GridImageResAdapter extends ArrayAdapter<Integer> {
    private final LayoutInflater inflater;
    private final int itemLayoutId;

    public GridImageResAdapter(Context context, int itemLayoutId, List<Integer> resIds) {
        super(context, itemLayoutId, resIds);
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView : inflater.inflate(itemLayoutId, parent, false));
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
