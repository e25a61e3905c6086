/*
 * Binds the same font rows as FontListViewAdapter and adds sticky section headers and fast-scroll
 * indexing. Headers come from mFontStyleList: the first character of each entry is a digit that
 * serves both as the header ID and as the index into mSectionLetters for the header text.
 * mSectionIndices holds the first row of each section, and getPositionForSection and
 * getSectionForPosition translate between sections and rows with it. Rows reuse
 * FontListViewAdapter.ViewHolder, and taps reach the ListView with a view ID as the id.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 名刺フォント選択リスト（セクションヘッダー付き）
 */
public class FontListViewSectionAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private Context mContext;
    private LayoutInflater inflater;
    private int itemLayoutId;
    private ArrayList font_name = null;
    private ArrayList font_size = null;
    private ArrayList font_download_path = null;
    private ArrayList font_sample_file_path = null;
    private ArrayList font_download_bt_st = null;
    /**
     * Section titles, returned by getSections and indexed by the style digit in getHeaderView.
     */
    private String[] mSectionLetters;
    /**
     * One style string per row, parallel to font_name. Its first character must be a decimal
     * digit.
     */
    private String[] mFontStyleList;
    /**
     * Start row of each section in ascending order. For example, {0, 5, 9} means sections begin at
     * rows 0, 5 and 9.
     */
    private int[] mSectionIndices;

    static class ViewHolder {
        TextView textViewFontName;          //フォント名
        TextView textViewFontFileSize;      //フォントファイルサイズ
        TextView textViewDownloadPath;      //フォントのDL先
        LinearLayout llbtDownload;          //フォントセレクトダイアログのダウンロードボタン
        Button buttonFontDownload;
        Button buttonFontUse;
        LinearLayout fontItem;
        LinearLayout llbtDownloadOk;        //ダウンロード済をタップでダウンロード削除フォントDLダイアログを表示
        WebView webviewPreview;
        TextView text;  //Section
        TextView text_photo_size_name;      //フォトサイズ名
        TextView text_photo_size_width;     //フォトサイズ幅
        TextView text_photo_size_height;    //フォトサイズ高さ
    }

    /**
     * Holds the header's single TextView and is stored as the tag of a recycled header view.
     */
    class HeaderViewHolder {
        TextView text;
    }

    /**
     * コンストラクタの設定
     * @param context Context
     * @param itemLayoutId Layout
     * @param font_name フォント名リスト
     * @param font_download_path フォントのDL先リスト
     * @param font_sample_file_path フォントサンプル画像のファイルパスリスト
     * @param font_download_bt_st ボタンの表示ステータス
     * @param font_size フォントのファイルサイズのリスト
     */
    public FontListViewSectionAdapter(Context context, int itemLayoutId, ArrayList font_name, ArrayList font_download_path, ArrayList font_sample_file_path, ArrayList font_download_bt_st, ArrayList font_size, String[] SectionLetters, int[] mSectionIndices, String[] mFontStyleList) {
        // The arrays are kept by reference. SectionLetters and mSectionIndices must describe the
        // same sections in the same order.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.font_name = font_name;
        this.font_size = font_size;
        this.font_download_path = font_download_path;
        this.font_sample_file_path = font_sample_file_path;
        this.font_download_bt_st = font_download_bt_st;
        this.mContext = context;
        this.mSectionLetters = SectionLetters;
        this.mFontStyleList = mFontStyleList;
        this.mSectionIndices = mSectionIndices;
    }

    @Override
    public int getCount() {
        return this.font_name.size();
    }

    @Override
    public Object getItem(int i) {
        // Every row yields null here and 0 from getItemId, unlike FontListViewAdapter, which
        // returns the position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public int getPositionForSection(int i) {
        // With no sections, every section maps to row 0.
        if (mSectionIndices.length == 0) {
            return 0;
        }

        // Out-of-range section numbers are clamped. With {0, 5, 9}, section 7 gives row 9 and
        // section -2 gives row 0.
        if (i >= mSectionIndices.length) {
            i = mSectionIndices.length - 1;
        } else if (i < 0) {
            i = 0;
        }
        return mSectionIndices[i];
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the section before the first start that lies beyond i. With {0, 5, 9}, row 6
        // stops at j = 2 and gives 1, while row 9 or later falls through to 2. Rows before a first
        // start above 0 give -1, and an empty array gives -1.
        for (int j = 0; j < mSectionIndices.length; j++) {
            if (i < mSectionIndices[j]) {
                return j - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    /**
     * Remember that these have to be static, position=1 should always return
     * the same Id that is.
     */
    @Override
    public long getHeaderId(int i) {
        // return the first character of the font style as ID because this is what
        // headers are based upon
        return mFontStyleList[i].subSequence(0, 1).charAt(0);
    }

    /**
     * getHeaderId returns the char code of the same leading digit, so '2' gives 50. Rows with
     * equal digits share one header, which is built here.
     */
    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header, viewGroup, false);
            holder.text = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // the first character of the font style is the section index
        String headerText = mFontStyleList[i].substring(0, 1);
        // A style starting with "2" shows mSectionLetters[2]. A non-digit first character throws
        // NumberFormatException, and a digit at or past mSectionLetters.length throws
        // ArrayIndexOutOfBoundsException. Only one character is parsed, so at most ten sections
        // can be named.
        holder.text.setText(mSectionLetters[Integer.parseInt(headerText)]);
        return convertView;
    }

    /**
     * Adapterに表示するViewを生成するメソッド
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Uses the other adapter's holder type, so the item layout must contain the same view IDs
        // and recycled row tags must hold that type.
        FontListViewAdapter.ViewHolder viewHolder;

        if ( convertView == null ) {

            //viewnullの場合に自身の作成
            convertView = inflater.inflate(itemLayoutId, parent, false);

            viewHolder = new FontListViewAdapter.ViewHolder();

            //Viewにタグを付けて部品を保存することで高速化
            viewHolder.textViewFontName = (TextView) convertView.findViewById(R.id.textViewFontName);
            viewHolder.textViewFontFileSize = (TextView) convertView.findViewById(R.id.textViewFontFileSize);
            viewHolder.textViewDownloadPath = (TextView) convertView.findViewById(R.id.textViewDownloadPath);
            viewHolder.buttonFontDownload = (Button) convertView.findViewById(R.id.bt_download);
            viewHolder.fontItem = (LinearLayout) convertView.findViewById(R.id.fontItem);
            //フォント画像はWebViewのリンクLoadにしてみました。
            viewHolder.webviewPreview = (WebView) convertView.findViewById(R.id.wv_preview);
            viewHolder.llbtDownload = (LinearLayout) convertView.findViewById(R.id.llbt_download);
            viewHolder.llbtDownloadOk = (LinearLayout) convertView.findViewById(R.id.llbt_download_ok);

            convertView.setTag(viewHolder);
        } else {
            //viewnullでない場合はタグからViewを設定し高速化を図る
            viewHolder = (FontListViewAdapter.ViewHolder) convertView.getTag();
        }

        //フォント名とダウンロード先の設定
        viewHolder.textViewFontName.setText(font_name.get(position).toString());
        viewHolder.textViewDownloadPath.setText(font_download_path.get(position).toString());

        // Listeners are set again on every bind so each one captures the current position. The
        // cast requires parent to be a ListView, or the tap throws ClassCastException.
        viewHolder.buttonFontDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view,position,R.id.bt_download);
            }
        });

        //ボタンテキストの設定
        viewHolder.buttonFontDownload.setText(font_download_bt_st.get(position).toString());

        // Reports the same id as the button, so only the clicked view distinguishes the two.
        viewHolder.llbtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view,position,R.id.bt_download);
            }
        });

        // The downloaded layout also reports R.id.bt_download.
        viewHolder.llbtDownloadOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view,position,R.id.bt_download);
            }
        });

        //ボタンテキストで表示を振り分け
        //未DL=DLボタン表示
        //DL済=使用ボタン表示
        //ですが、ここでは文字列で判断
        if(font_download_bt_st.get(position).toString().equals("使う")){
            //ダウンロードボタンを消す
            viewHolder.llbtDownload.setVisibility(View.GONE);

            viewHolder.llbtDownloadOk.setVisibility(View.VISIBLE);

            viewHolder.textViewFontFileSize.setText(mContext.getResources().getString(R.string.font_list_downloaded) + "　(" + font_size.get(position).toString() + "MB)");
        } else {
            //ダウンロードする
            viewHolder.llbtDownload.setVisibility(View.VISIBLE);

            viewHolder.llbtDownloadOk.setVisibility(View.GONE);

            viewHolder.textViewFontFileSize.setText(mContext.getResources().getString(R.string.font_list_not_downloaded) + "　(" + font_size.get(position).toString() + "MB)");
        }

        // A tap elsewhere on the row reports R.id.fontItem as the id.
        viewHolder.fontItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view,position,R.id.fontItem);
            }
        });

        // プレビューを表示幅に合わせる
        viewHolder.webviewPreview.getSettings().setJavaScriptEnabled(true);
        viewHolder.webviewPreview.getSettings().setLoadWithOverviewMode(true);
        viewHolder.webviewPreview.getSettings().setUseWideViewPort(true);
        viewHolder.webviewPreview.setInitialScale(1);
        // The sample path is appended to the fixed host with no separator, and the page reloads on
        // each bind.
        viewHolder.webviewPreview.loadUrl("https://www.fontserver.example" + font_sample_file_path.get(position).toString());

        return convertView;
    }
}
