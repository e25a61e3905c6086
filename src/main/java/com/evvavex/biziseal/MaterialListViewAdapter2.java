/*
 * Binds downloadable materials to ListView rows, as the download list does, and also labels each
 * row with the card size its material is for, read from material_type. Each row's data comes from
 * parallel lists indexed by position, and the row count is the size of material_name. getView
 * inflates a row once, caches its children in a ViewHolder stored as the tag, then rebinds texts,
 * handlers and the preview on every call. Taps are forwarded to the enclosing ListView with
 * performItemClick, and the id argument names the control. The preview is generated HTML that
 * wraps the sample image at a width chosen by material_type.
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

public class MaterialListViewAdapter2 extends BaseAdapter{
    private ArrayList material_name;
    private ArrayList material_size;
    private ArrayList material_download_path;
    private ArrayList mask_download_path;
    private ArrayList material_sample_file_path;
    private ArrayList material_download_bt_st;
    /**
     * Selects both the usage label and the preview image width for each row. Values other than
     * "hanafuda" and "square" fall into the default case.
     */
    private ArrayList material_type;
    private int itemLayoutId;
    private LayoutInflater inflater;
    private Context mContext;


    /**
     * Stores the lists by reference, so changes made by the caller show up at the next getView
     * call. Note that the size list is the eighth argument, not the third.
     */
    public MaterialListViewAdapter2(Context context, int itemLayoutId, ArrayList material_name, ArrayList material_download_path, ArrayList mask_download_path, ArrayList material_sample_file_path, ArrayList material_download_bt_st, ArrayList material_size, ArrayList material_type) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.material_name = material_name;
        this.material_size = material_size;
        this.material_download_path = material_download_path;
        this.mask_download_path = mask_download_path;
        this.material_sample_file_path = material_sample_file_path;
        this.material_download_bt_st = material_download_bt_st;
        this.material_type = material_type;
        mContext = context;
    }


    @Override
    public int getCount() {
        return material_name.size();
    }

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

        // Without a recycled view the layout is inflated and its children are looked up once.
        // Otherwise the holder saved in the tag is reused.
        if(convertView == null){
            // ビューホルダの準備
            convertView = inflater.inflate(itemLayoutId, parent, false);
            holder  = new ViewHolder();
            holder.textViewMaterialName = (TextView)convertView.findViewById(R.id.textViewMaterialName);
            holder.textViewMaterialType = (TextView)convertView.findViewById(R.id.textViewMaterialUseType);
            holder.textViewMaterialFileSize = (TextView)convertView.findViewById(R.id.textViewMaterialFileSize);
            holder.textViewDownloadPath = (TextView)convertView.findViewById(R.id.textViewDownloadPath);
            holder.textViewMaskDownloadPath = (TextView)convertView.findViewById(R.id.textViewMaskDownloadPath);
            holder.buttonMaterialDownload = (Button)convertView.findViewById(R.id.bt_download);
            holder.materialItem = convertView.findViewById(R.id.materialItem);
            holder.webviewPreview = convertView.findViewById(R.id.wv_preview);
            holder.llbtDownload = convertView.findViewById(R.id.llbt_download);
            holder.llbtDownloadOk = convertView.findViewById(R.id.llbt_download_ok);

            // タグを保存
            convertView.setTag(holder);
        }else{
            // 画面内にあるものを再利用
            holder = (MaterialListViewAdapter2.ViewHolder)convertView.getTag();
        }

        // ホルダにデータをセット
        holder.textViewMaterialName.setText(material_name.get(position).toString());
        holder.textViewDownloadPath.setText(material_download_path.get(position).toString());
        holder.textViewMaskDownloadPath.setText(mask_download_path.get(position).toString());
        // Visibility is set on each bind so that a recycled row never keeps a hidden label.
        holder.textViewMaterialType.setVisibility(View.VISIBLE);

        // Any value other than the two matched strings, including an empty one, gets the default
        // label. For example, "hanafuda" gives 花札サイズ用.
        if(material_type.get(position).toString().equals("hanafuda")){
            holder.textViewMaterialType.setText("花札サイズ用");
        }else if(material_type.get(position).toString().equals("square")){
            holder.textViewMaterialType.setText("千社札・花札両サイズ用");
        } else {
            holder.textViewMaterialType.setText("千社札サイズ用");
        }

        // Handlers are reset on each bind so that they capture this call's position and not that
        // of the row the view last showed. Every download control reports R.id.bt_download.
        holder.buttonMaterialDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.bt_download);
            }
        });


        holder.buttonMaterialDownload.setText(material_download_bt_st.get(position).toString());


        holder.llbtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.bt_download);
            }
        });

        // The cast needs a ListView parent. Both wrapper layouts share the button's id, so the
        // listener sees the same action from any of them.
        holder.llbtDownloadOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListView listView = (ListView) parent;
                listView.performItemClick(v, position, R.id.bt_download);
            }
        });

        // Only the exact label "使う" counts as downloaded. For example, a size of 1.2 yields the
        // downloaded caption followed by a full-width space and "(1.2MB)". Both branches set each
        // layout's visibility, as recycled rows keep their earlier state.
        if(material_download_bt_st.get(position).toString().equals("使う")){
            holder.llbtDownload.setVisibility(View.GONE);
            holder.llbtDownloadOk.setVisibility(View.VISIBLE);
            holder.textViewMaterialFileSize.setText(mContext.getResources().getString(R.string.font_list_downloaded) + "　(" + material_size.get(position).toString() + "MB)");
        }else{
            holder.llbtDownload.setVisibility(View.VISIBLE);
            holder.llbtDownloadOk.setVisibility(View.GONE);
            holder.textViewMaterialFileSize.setText(mContext.getResources().getString(R.string.font_list_not_downloaded) + "　(" + material_size.get(position).toString() + "MB)");
        }

        // Taps on the row body report R.id.materialItem, separate from the download controls.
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
        holder.webviewPreview.setInitialScale(1);
        // An opaque grey background sits behind the generated page.
        holder.webviewPreview.setBackgroundColor(0xFFCCCCCC);

        // The preview image width depends on the card size the material is made for
        String html;
        // Here the element is compared without toString(), so only a String equal to the value
        // matches. A hanafuda material gets a 64% image, a square one 100%, and every other
        // material 32%.
        if(material_type.get(position).equals("hanafuda")){
            html = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width=32%, initial-scale=0.65 \" /></head><body><center><img width=\"64%\" src=\"" + material_sample_file_path.get(position).toString() + "\" /></center></body></html>";
        }else if(material_type.get(position).equals("square")){
            html = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width=32%, initial-scale=0.65 \" /></head><body><center><img width=\"100%\" src=\"" + material_sample_file_path.get(position).toString() + "\" /></center></body></html>";
        } else {
            html = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width=32%, initial-scale=0.65 \" /></head><body><center><img width=\"32%\" src=\"" + material_sample_file_path.get(position).toString() + "\" /></center></body></html>";
        }
        // The page is rebuilt and loaded on every bind. Only the sample path is inserted into it,
        // unescaped.
        holder.webviewPreview.loadData(html, "text/html", null);
        holder.webviewPreview.setVerticalScrollBarEnabled(false);
        holder.webviewPreview.setHorizontalScrollBarEnabled(false);
        holder.webviewPreview.setHorizontalFadingEdgeEnabled(false);


        return convertView;
    }


    /**
     * Caches a row's child views for reuse. It lives in the tag of the row it was created for.
     */
    static class ViewHolder {
        TextView textViewMaterialName;
        TextView textViewMaterialType;
        TextView textViewMaterialFileSize;

        TextView textViewDownloadPath;
        TextView textViewMaskDownloadPath;
        Button buttonFontUse;
        Button buttonMaterialDownload;
        LinearLayout materialItem;
        LinearLayout llbtDownload;
        LinearLayout llbtDownloadOk;
        WebView webviewPreview;
    }
}
