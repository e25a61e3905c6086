/*
 * Binds each ItemData in the list to one row of the item_image_text layout, putting the item's
 * bitmap in the image view and its text and second text in the two text views; a row is inflated
 * only when the list offers no view to reuse.
 */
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
 * Dialog list rows of an icon, a title and a second line (ItemData). The row position is the
 * index in the list.
 */
public class ImageTextAdapter extends ArrayAdapter<ItemData> {
    private final LayoutInflater inflater;

    public ImageTextAdapter(Context context, List<ItemData> items) {
        super(context, R.layout.item_image_text, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its children, so all three are overwritten below; otherwise it would
        // still show the previous item's image or text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_text, parent, false);
        }
        ItemData item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_item_image)).setImageBitmap(item.getImageBitmap());
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(item.getText());
        ((TextView) convertView.findViewById(R.id.tv_item_text2)).setText(item.getText2());
        return convertView;
    }
}
