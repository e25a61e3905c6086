package com.evvavex.biziseal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog list rows of a flake seal cell image and its label (ItemDataCopyImage). The row position
 * is the index in the list. Uses ImageTextAdapter's row layout without its second line.
 */
public class CopyImageTextFlakSealAdapter extends ArrayAdapter<ItemDataCopyImage> {
    private final LayoutInflater inflater;

    public CopyImageTextFlakSealAdapter(Context context, List<ItemDataCopyImage> items) {
        super(context, R.layout.item_image_text, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_text, parent, false);
            convertView.findViewById(R.id.tv_item_text2).setVisibility(View.GONE);
        }
        ItemDataCopyImage item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_item_image)).setImageBitmap(item.getImageBitmap());
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(item.getText());
        return convertView;
    }
}
