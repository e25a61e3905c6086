/*
 * Binds downloadable materials to ListView rows, reading each row from parallel lists indexed
 * alike, with material_name's size setting the row count. getView inflates a row once and caches
 * its children in a ViewHolder kept as the view tag. On every bind it rewrites the texts,
 * visibility, click handlers and the WebView preview. Taps on the row's controls are not acted on
 * here: they are forwarded to the enclosing ListView through performItemClick, and the resource id
 * passed as the item id tells its OnItemClickListener which control was tapped.
 */
package com.evvavex.biziseal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MaterialListViewAdapter extends BaseAdapter{
    /**
     * Each list is read by row position and mostly through toString(), so an element must not be
     * null at a position that is bound.
     */
    private ArrayList material_name;
    private ArrayList material_size;
    private ArrayList material_download_path;
    private ArrayList mask_download_path;
    private ArrayList material_sample_file_path;
    private ArrayList material_download_bt_st;
    private ArrayList generatedBy;
    /**
     * Layout inflated for each new row. It must contain every id looked up in getView, or the
     * holder field is null and the first call on it fails.
     */
    private int itemLayoutId;
    private LayoutInflater inflater;
    private Context mContext;

    public MaterialListViewAdapter(Context context, int itemLayoutId, ArrayList material_name, ArrayList material_download_path, ArrayList mask_download_path, ArrayList material_sample_file_path, ArrayList material_download_bt_st, ArrayList material_size, ArrayList generatedBy) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.material_name = material_name;
        this.material_size = material_size;
        this.material_download_path = material_download_path;
        this.mask_download_path = mask_download_path;
        this.material_sample_file_path = material_sample_file_path;
        this.material_download_bt_st = material_download_bt_st;
        this.generatedBy = generatedBy;
        mContext = context;
    }


    /**
     * Only material_name is counted, so every other list needs at least this many elements, or
     * get(position) throws IndexOutOfBoundsException during binding.
     */
    @Override
    public int getCount() {
        return material_name.size();
    }

    /**
     * Returns the row index itself rather than a data object, the same value getItemId gives.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once. A recycled row reuses the holder from its tag.
        if(convertView == null){
            // ビューホルダの準備
            convertView = inflater.inflate(itemLayoutId, parent, false);
            holder  = new ViewHolder();
            holder.textViewMaterialName = (TextView)convertView.findViewById(R.id.textViewMaterialName);
            holder.textViewMaterialFileSize = (TextView)convertView.findViewById(R.id.textViewMaterialFileSize);
            holder.textViewDownloadPath = (TextView)convertView.findViewById(R.id.textViewDownloadPath);
            holder.textViewMaskDownloadPath = (TextView)convertView.findViewById(R.id.textViewMaskDownloadPath);
            holder.buttonMaterialDownload = (Button)convertView.findViewById(R.id.bt_download);
            holder.materialItem = convertView.findViewById(R.id.materialItem);
            holder.webviewPreview = convertView.findViewById(R.id.wv_preview);
            holder.llbtDownload = convertView.findViewById(R.id.llbt_download);
            holder.llbtDownloadOk = convertView.findViewById(R.id.llbt_download_ok);
            holder.bt_about_ai = convertView.findViewById(R.id.bt_about_ai);

            // タグを保存
            convertView.setTag(holder);
        }else{
            // 画面内にあるものを再利用
            holder = (MaterialListViewAdapter.ViewHolder)convertView.getTag();
        }

        // ホルダにデータをセット
        holder.textViewMaterialName.setText(material_name.get(position).toString());
        holder.textViewDownloadPath.setText(material_download_path.get(position).toString());
        holder.textViewMaskDownloadPath.setText(mask_download_path.get(position).toString());
        // Handlers are replaced on every bind because rows are recycled. Each handler captures
        // this call's position, and a stale one would report the row that last used this view.
        holder.bt_about_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter to sit in a ListView. The listener receives
                // R.id.fl_card_view as the id for this button.
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.fl_card_view);
            }
        });

        // Only an element equal to the String "ai" shows the button. Both branches set visibility
        // because a recycled row keeps the state the previous row left.
        if(generatedBy.get(position).equals("ai")) {
            holder.bt_about_ai.setVisibility(View.VISIBLE);
        }else{
            holder.bt_about_ai.setVisibility(View.GONE);
        }

        holder.buttonMaterialDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.bt_download);
            }
        });


        holder.buttonMaterialDownload.setText(material_download_bt_st.get(position).toString());


        // The button and both wrapper layouts all report R.id.bt_download, so the listener cannot
        // tell them apart by id.
        holder.llbtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.bt_download);
            }
        });

        holder.llbtDownloadOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.bt_download);
            }
        });

        // The label doubles as the downloaded flag: only exactly "使う" shows the done layout and
        // the downloaded caption. For example, a size of 2.5 yields the caption followed by a
        // full-width space and "(2.5MB)".
        if(material_download_bt_st.get(position).toString().equals("使う")){
            holder.llbtDownload.setVisibility(View.GONE);
            holder.llbtDownloadOk.setVisibility(View.VISIBLE);
            holder.textViewMaterialFileSize.setText(mContext.getResources().getString(R.string.font_list_downloaded) + "　(" + material_size.get(position).toString() + "MB)");
        }else{
            holder.llbtDownload.setVisibility(View.VISIBLE);
            holder.llbtDownloadOk.setVisibility(View.GONE);
            holder.textViewMaterialFileSize.setText(mContext.getResources().getString(R.string.font_list_not_downloaded) + "　(" + material_size.get(position).toString() + "MB)");
        }

        holder.materialItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.materialItem);


            }
        });


        //ホルダにデータをセットここまで
        holder.webviewPreview.getSettings().setJavaScriptEnabled(true);
        holder.webviewPreview.getSettings().setLoadWithOverviewMode(true); // コンテンツのサイズにフィット
        holder.webviewPreview.getSettings().setUseWideViewPort(true);      // wide viewportを設定する
        // The minimal initial scale, with overview mode and the wide viewport, shrinks the loaded
        // page to fit the view width. The transparent background lets the row show through.
        holder.webviewPreview.setInitialScale(1);
        holder.webviewPreview.setBackgroundColor(0x00000000);
        // The URL is loaded again on every bind, so each time a row is rebound its preview
        // reloads.
        holder.webviewPreview.loadUrl(material_sample_file_path.get(position).toString());
        holder.webviewPreview.setVerticalScrollBarEnabled(false);
        holder.webviewPreview.setHorizontalScrollBarEnabled(false);
        holder.webviewPreview.setHorizontalFadingEdgeEnabled(false);


        return convertView;
    }


    /**
     * Caches one row's child views so that rebinding skips findViewById. It is stored in that row
     * view's tag.
     */
    static class ViewHolder {
        TextView textViewMaterialName;
        TextView textViewMaterialFileSize;

        TextView textViewDownloadPath;
        TextView textViewMaskDownloadPath;
        Button buttonFontUse;
        Button buttonMaterialDownload;
        LinearLayout materialItem;
        LinearLayout llbtDownload;
        LinearLayout llbtDownloadOk;
        Button bt_about_ai;
        WebView webviewPreview;
    }
}
