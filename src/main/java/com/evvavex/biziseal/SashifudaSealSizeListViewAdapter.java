/*
 * Backs a ListView of size choices: the constructor keeps the caller's label arrays and decodes
 * every resource id into bitmaps up front, then getView binds one row per entry of the first label
 * array. Each row shows a preview image, a size label, a print-size label and a one-based number,
 * and its name views and all icons are hidden. Taps on the row, the preview and the icons are
 * forwarded to the ListView as item clicks whose id is the tapped view's resource id.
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

// listviewの項目のカスタムadapter
public class SashifudaSealSizeListViewAdapter extends BaseAdapter {
    /**
     * Row labels. Their length is what getCount returns, so every array indexed by position in
     * getView must be at least this long.
     */
    private String[] size_list;
    private String[] print_size_list;
    private String[] name_num_list;
    private String[] mTateYokoList;
    private String[] mlineList;
    private String[] mTypeList;
    /**
     * Decoded once in the constructor and index-aligned with size_list. An entry is null if
     * decodeResource cannot decode that resource.
     */
    private Bitmap[] size_preview_list;
    private Bitmap[] size_icon_list;
    private Bitmap[] col_icon_list;
    private int[] one_point_use_list;
    private LayoutInflater inflater;
    /**
     * Layout resource inflated for each new row. It must contain every view id looked up in
     * getView, or the later setter calls fail on a null view.
     */
    private int itemLayoutId;

    public SashifudaSealSizeListViewAdapter(Context context, int id, String[] data, String[] size_data, String[] num_data,
                                            int[] image_data, String[] tate_yoko_data, String[] mline_data, String[] mtype_data,
                                            int[] size_icon_data, int[] col_icon_data,
                                            int[] one_point_use_data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = id;
        this.size_list = data;
        this.print_size_list = size_data;
        this.name_num_list = num_data;
        this.mTateYokoList = tate_yoko_data;
        this.mlineList = mline_data;
        this.mTypeList = mtype_data;
        // Decoding all three id arrays here means getView only assigns bitmaps that already exist.
        // Every decoded bitmap stays referenced for as long as the adapter lives.
        size_preview_list = new Bitmap[image_data.length];
        for (int i = 0; i < image_data.length; i++) {
            size_preview_list[i] = BitmapFactory.decodeResource(context.getResources(), image_data[i]);
        }
        size_icon_list = new Bitmap[size_icon_data.length];
        for (int i = 0; i < size_icon_data.length; i++) {
            size_icon_list[i] = BitmapFactory.decodeResource(context.getResources(), size_icon_data[i]);
        }
        col_icon_list = new Bitmap[col_icon_data.length];
        for (int i = 0; i < col_icon_data.length; i++) {
            col_icon_list[i] = BitmapFactory.decodeResource(context.getResources(), col_icon_data[i]);
        }

        this.one_point_use_list = one_point_use_data;
    }

    public int getCount() {
        return size_list.length;
    }

    /**
     * Returns the position itself, boxed, rather than a data object; getItemId likewise equals the
     * position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The holder type is NameSealSizeListViewAdapter's, so the tag set on a new row and cast
        // back for a recycled row must be an instance of that class.
        NameSealSizeListViewAdapter.ViewHolder holder;
        // convertViewは使い回しされている可能性があるのでnullの時だけ新しく作る
        if (null == convertView) {
            // Passing false for attachToRoot lets the ListView add the row itself while the
            // inflater still uses the parent's layout params.
            convertView = inflater.inflate(itemLayoutId, parent, false);
            // ViewHolderオブジェクトで画像等を保持する
            holder = new NameSealSizeListViewAdapter.ViewHolder();
            holder.textViewSize = (TextView) convertView.findViewById(R.id.tv_size);
            holder.textViewPrintSize = (TextView) convertView.findViewById(R.id.tv_size_print);
            holder.textViewNameNum = (TextView) convertView.findViewById(R.id.tv_name_num);
            holder.textViewNameFormat = (TextView) convertView.findViewById(R.id.tv_name_format);
            holder.sizePreview = (ImageView) convertView.findViewById(R.id.iv_preview);
            holder.sizeItem = (LinearLayout) convertView.findViewById(R.id.sizeItem);
            //印面一覧の番号を表示
            holder.list_number = (TextView) convertView.findViewById(R.id.tv_list_num);
            holder.icon_size = (ImageView) convertView.findViewById(R.id.iv_size);
            holder.icon_col = (ImageView) convertView.findViewById(R.id.iv_col);
            holder.icon_one_point = (ImageView) convertView.findViewById(R.id.iv_one_point);
            convertView.setTag(holder);
        } else {
            // 使い回しされたものが渡された時はViewHolderをセットしなおす
            holder = (NameSealSizeListViewAdapter.ViewHolder) convertView.getTag();
        }
        // Bound on every call, not only after inflation, so a recycled row never keeps the
        // previous position's content.
        holder.sizePreview.setImageBitmap(size_preview_list[position]);
        holder.textViewSize.setText(size_list[position]);
        holder.textViewPrintSize.setText(print_size_list[position]);
        // Once set GONE, these views are never made visible again here, so recycled rows stay
        // hidden as well.
        holder.textViewNameNum.setVisibility(View.GONE);
        holder.textViewNameFormat.setVisibility(View.GONE);
        // The number is one-based: position 0 shows "1".
        holder.list_number.setText(String.valueOf(position + 1));

        //クリックイベント
        holder.sizeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View l_v) {
                ((ListView) parent).performItemClick(l_v, position, R.id.sizeItem);
            }
        });
        holder.sizePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View l_v) {
                ((ListView) parent).performItemClick(l_v, position, R.id.iv_preview);
            }
        });

        // All three icons are hidden. Their listeners below are still set, but a GONE view
        // receives no taps.
        holder.icon_size.setVisibility(View.GONE);
        holder.icon_col.setVisibility(View.GONE);
        holder.icon_one_point.setVisibility(View.GONE);
        holder.icon_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View l_v) {
                ((ListView) parent).performItemClick(l_v, position, R.id.iv_size);
            }
        });

        holder.icon_col.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View l_v) {
                ((ListView) parent).performItemClick(l_v, position, R.id.iv_col);
            }
        });

        holder.icon_one_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View l_v) {
                ((ListView) parent).performItemClick(l_v, position, R.id.iv_one_point);
            }
        });
        return convertView;
    }

    /**
     * Fields mirror the views looked up by id in getView, one reference per id.
     */
    static class ViewHolder {
        ImageView sizePreview;
        TextView textViewSize;
        TextView textViewPrintSize;
        TextView textViewNameNum;
        TextView textViewNameFormat;
        LinearLayout sizeItem;
        TextView list_number;

        ImageView icon_size;
        ImageView icon_col;
        ImageView icon_one_point;

    }
}
