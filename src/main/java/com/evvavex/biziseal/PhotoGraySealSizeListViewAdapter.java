/*
 * Backs a ListView of size options from parallel arrays indexed by row position, decoding the
 * resource ids into bitmaps once in the constructor. getView fills the size, print-size and number
 * texts and the preview for row i from element i of each array. The name-count text and all three
 * icons are hidden, and the name-format text shows the size string. Taps on the container and
 * preview are sent through ListView.performItemClick with the child's view id as the item id. Row
 * views are recycled with NameSealSizeListViewAdapter's ViewHolder stored as the tag.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PhotoGraySealSizeListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int itemLayoutId;

    /**
     * The text arrays are kept by reference; getCount uses size_list's length, so every array read
     * in getView needs at least that many elements.
     */
    private String[] size_list;
    private String[] print_size_list;
    private String[] name_num_list;
    private String[] mTateYokoList;
    private String[] mlineList;
    private String[] mTypeList;
    private Bitmap[] size_preview_list;
    private Bitmap[] size_icon_list;
    private Bitmap[] col_icon_list;
    /**
     * Stored but not read when binding, because the one-point icon is always hidden in this
     * adapter.
     */
    private int[] one_point_use_list;

    public PhotoGraySealSizeListViewAdapter(Context context, int itemLayoutId, String[] size_list,
                                            String[] print_size_list, String[] name_num_list, int[] size_preview_list,
                                            String[] mTateYokoList, String[] mlineList, String[] mTypeList,
                                            int [] size_icon_list, int [] col_icon_list,  int [] one_point_use_list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.size_list = size_list;
        this.print_size_list = print_size_list;
        this.name_num_list = name_num_list;
        this.mTateYokoList = mTateYokoList;
        this.mlineList = mlineList;
        this.mTypeList = mTypeList;
        // All bitmaps are decoded eagerly here on the constructing thread, so getView only assigns
        // already-decoded images.
        this.size_preview_list = new Bitmap[size_preview_list.length];
        for (int i = 0; i < size_preview_list.length; i++) {
            this.size_preview_list[i] = BitmapFactory.decodeResource(context.getResources(), size_preview_list[i]);
        }
        this.size_icon_list = new Bitmap[size_icon_list.length];
        for (int i = 0; i < size_icon_list.length; i++) {
            this.size_icon_list[i] = BitmapFactory.decodeResource(context.getResources(), size_icon_list[i]);
        }
        this.col_icon_list = new Bitmap[col_icon_list.length];
        for (int i = 0; i < col_icon_list.length; i++) {
            this.col_icon_list[i] = BitmapFactory.decodeResource(context.getResources(), col_icon_list[i]);
        }
        this.one_point_use_list = one_point_use_list;
    }

    @Override
    public int getCount() {
        // An empty size_list gives an empty list regardless of the other arrays.
        return this.size_list.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself, autoboxed, is returned instead of any row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder{
        TextView textViewSize;
        TextView textViewPrintSize;
        TextView textViewNameNum;
        TextView textViewNameFormat;
        TextView list_number;
        ImageView sizePreview;
        ImageView icon_size;
        ImageView icon_col;
        ImageView icon_one_point;
        LinearLayout sizeItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This uses NameSealSizeListViewAdapter's holder type, so renaming or removing fields
        // there breaks this adapter too.
        NameSealSizeListViewAdapter.ViewHolder holder;
        if(convertView == null) {
            // Passing false for attachToRoot lets the ListView attach the row itself.
            convertView = this.inflater.inflate(itemLayoutId, parent, false);

            holder = new NameSealSizeListViewAdapter.ViewHolder();
            holder.textViewSize = (TextView) convertView.findViewById(R.id.tv_size);
            holder.textViewPrintSize = (TextView) convertView.findViewById(R.id.tv_size_print);
            holder.textViewNameNum = (TextView) convertView.findViewById(R.id.tv_name_num);
            holder.textViewNameFormat = (TextView) convertView.findViewById(R.id.tv_name_format);
            holder.sizePreview = (ImageView) convertView.findViewById(R.id.iv_preview);
            holder.sizeItem = (LinearLayout) convertView.findViewById(R.id.sizeItem);
            holder.list_number = (TextView) convertView.findViewById(R.id.tv_list_num);
            holder.icon_size = (ImageView) convertView.findViewById(R.id.iv_size);
            holder.icon_col = (ImageView) convertView.findViewById(R.id.iv_col);
            holder.icon_one_point = (ImageView) convertView.findViewById(R.id.iv_one_point);

            // The name-count view is hidden once, at inflation. Nothing here shows it again, so
            // recycled rows stay hidden, although the setText below still needs name_num_list to
            // cover every position.
            holder.textViewNameNum.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (NameSealSizeListViewAdapter.ViewHolder) convertView.getTag();
        }

        // Every bound field is overwritten on each call, so a recycled row loses what it showed
        // for its previous position.
        holder.sizePreview.setImageBitmap(this.size_preview_list[position]);
        holder.textViewSize.setText(this.size_list[position]);
        holder.textViewPrintSize.setText(this.print_size_list[position]);
        holder.textViewNameNum.setText(this.name_num_list[position]);
        // The name-format view shows the size string here, so mTateYokoList is never displayed by
        // this adapter.
        holder.textViewNameFormat.setText(this.size_list[position]);
        // The visible number is 1-based: position 0 shows "1".
        holder.list_number.setText(String.valueOf(position + 1));
        // Listeners are attached again on every bind because a recycled row now serves a different
        // position, which each new listener captures. The cast assumes the parent is a ListView.
        holder.sizeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                // The third argument reaches the OnItemClickListener as its id. Tapping row 3's
                // container gives position 3 with id R.id.sizeItem, while its preview gives
                // R.id.iv_preview.
                listView.performItemClick(view, position, R.id.sizeItem);
            }
        });
        holder.sizePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                listView.performItemClick(view, position, R.id.iv_preview);
            }
        });

        // GONE removes the icons and their space on every bind. The listeners attached below never
        // fire, because a GONE view receives no touches.
        holder.icon_size.setVisibility(View.GONE);
        holder.icon_col.setVisibility(View.GONE);
        holder.icon_one_point.setVisibility(View.GONE);

        // This listener is kept so the row wiring matches the other adapter; it takes effect only
        // if the icon is made visible.
        holder.icon_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                listView.performItemClick(view, position, R.id.iv_size);
            }
        });

        holder.icon_col.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                listView.performItemClick(view, position, R.id.iv_col);
            }
        });

        holder.icon_one_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                listView.performItemClick(view, position, R.id.iv_one_point);
            }
        });

        return convertView;
    }
}
