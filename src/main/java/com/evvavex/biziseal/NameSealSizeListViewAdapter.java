/*
 * Backs a ListView of size options from parallel arrays indexed by row position. The constructor
 * decodes the drawable resource ids into bitmaps once, and getView then binds row i from element i
 * of each array. getCount uses size_list's length, so every array read in getView must have at
 * least that many elements. Taps on the row container, the preview and each icon are sent back
 * through ListView.performItemClick with the tapped child's view id as the item id, letting one
 * OnItemClickListener tell which part was touched. Row views are recycled through a ViewHolder
 * stored as the view's tag.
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

public class NameSealSizeListViewAdapter extends BaseAdapter {
    /**
     * Obtained once from the context and used to inflate itemLayoutId whenever the ListView has no
     * row view to recycle.
     */
    private LayoutInflater inflater;
    private int itemLayoutId;

    /**
     * The text arrays are kept by reference, so later changes to the caller's arrays show up the
     * next time rows are bound.
     */
    private String[] size_list;
    private String[] print_size_list;
    private String[] name_num_list;
    private String[] mTateYokoList;
    private String[] mlineList;
    private String[] mTypeList;
    /**
     * These three bitmap arrays hold decoded images for the adapter's whole lifetime, one per
     * resource id passed in.
     */
    private Bitmap[] size_preview_list;
    private Bitmap[] size_icon_list;
    private Bitmap[] col_icon_list;
    /**
     * A value of 0 hides the one-point icon for that row; any other value shows it.
     */
    private int[] one_point_use_list;

    public NameSealSizeListViewAdapter(Context context, int itemLayoutId, String[] size_list,
                                       String[] print_size_list, String[] name_num_list, int[] size_preview_list,
                                       String[] mTateYokoList, String[] mlineList, String[] mTypeList,
                                       int [] size_icon_list, int [] col_icon_list, int [] one_point_use_list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.size_list = size_list;
        this.print_size_list = print_size_list;
        this.name_num_list = name_num_list;
        this.mTateYokoList = mTateYokoList;
        this.mlineList = mlineList;
        this.mTypeList = mTypeList;
        // All bitmaps are decoded eagerly on the constructing thread, so getView only assigns
        // ready images. For example, five preview ids produce five decodes here, however many rows
        // are ever shown.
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
        // The row count comes only from size_list; an empty size_list gives an empty list even if
        // the other arrays hold data.
        return this.size_list.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself, autoboxed to an Integer, is returned instead of any row data;
        // callers must index the arrays themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are unstable if the arrays are reordered.
        return position;
    }

    /**
     * Caches the child lookups for one row view so that findViewById runs only when a row is first
     * inflated.
     */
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
        ViewHolder holder;
        // Passing false for attachToRoot lets the ListView add the row itself; the child views are
        // looked up once and kept in the holder.
        if(convertView == null) {
            convertView = this.inflater.inflate(itemLayoutId, parent, false);

            holder = new ViewHolder();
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

            convertView.setTag(holder);
        }  else {
            // A recycled row still shows its previous position's content, so every field below is
            // overwritten on each bind.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.sizePreview.setImageBitmap(this.size_preview_list[position]);
        holder.textViewSize.setText(this.size_list[position]);
        holder.textViewPrintSize.setText(this.print_size_list[position]);
        holder.textViewNameNum.setText(this.name_num_list[position]);
        holder.textViewNameFormat.setText(this.mTateYokoList[position]);
        // The visible number is 1-based: position 0 shows "1".
        holder.list_number.setText(String.valueOf(position + 1));
        // Listeners are attached again on every bind because a recycled row now belongs to a
        // different position, which each new listener captures. The cast assumes the adapter's
        // parent is a ListView.
        holder.sizeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                // The third argument reaches the OnItemClickListener as its id parameter. Tapping
                // the container of row 2 delivers position 2 with id R.id.sizeItem, while tapping
                // its preview delivers R.id.iv_preview.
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
        // The size and color icons are read by position, so size_icon_list and col_icon_list also
        // need an entry for each row.
        holder.icon_size.setImageBitmap(this.size_icon_list[position]);
        holder.icon_col.setImageBitmap(this.col_icon_list[position]);
        // Both branches set visibility because a recycled row may still carry the other state.
        // INVISIBLE keeps the icon's space, so rows without it do not shift.
        if(this.one_point_use_list[position] == 0) {
            holder.icon_one_point.setVisibility(View.INVISIBLE);
        } else {
            holder.icon_one_point.setVisibility(View.VISIBLE);
        }

        // Same routing as the container click, tagged with R.id.iv_size so the listener can tell
        // it apart.
        holder.icon_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                listView.performItemClick(view, position, R.id.iv_size);
            }
        });

        // Routed with R.id.iv_col as the id.
        holder.icon_col.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListView listView = (ListView) parent;
                listView.performItemClick(view, position, R.id.iv_col);
            }
        });

        // Still attached when the icon is INVISIBLE, but an invisible view receives no taps, so
        // this fires only for rows whose one_point_use_list value is nonzero.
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
