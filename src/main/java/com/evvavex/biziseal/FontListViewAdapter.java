/*
 * Backs a ListView of downloadable fonts from five parallel lists indexed by row position: name,
 * download path, sample file path, button label and file size. getView binds one row, choosing
 * between the download and downloaded controls by the label text, and loads a sample preview into
 * a WebView. Taps on parts of the row are passed to the ListView's item click handling with a view
 * ID as the id argument, so a single OnItemClickListener can tell a download tap from a row tap.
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

public class FontListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private int itemLayoutId;
    /**
     * The lists are raw ArrayLists and every element is read through toString(). Each of the five
     * lists must hold at least getCount() entries.
     */
    private ArrayList font_name = null;
    private ArrayList font_size = null;
    private ArrayList font_download_path = null;
    private ArrayList font_sample_file_path = null;
    /**
     * One label per row. The exact value "使う" marks a downloaded font; any other value shows the
     * download control.
     */
    private ArrayList font_download_bt_st = null;

    /**
     * Caches the child views of one row and is stored as that row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    static class ViewHolder {
        TextView textViewFontName;          //フォント名
        TextView textViewFontFileSize;      //フォントファイルサイズ
        TextView textViewDownloadPath;      //フォントのDL先
        LinearLayout llbtDownload;          //フォントセレクトダイアログのダウンロードボタン
        Button buttonFontDownload;
        Button buttonFontUse;
        LinearLayout fontItem;
        LinearLayout llbtDownloadOk;        //ダウンロード済をタップでダウンロード削除のフォントDLダイアログを表示
        WebView webviewPreview;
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
    public FontListViewAdapter(Context context, int itemLayoutId, ArrayList font_name, ArrayList font_download_path, ArrayList font_sample_file_path, ArrayList font_download_bt_st, ArrayList font_size) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayoutId = itemLayoutId;
        this.font_name = font_name;
        this.font_size = font_size;
        this.font_download_path = font_download_path;
        this.font_sample_file_path = font_sample_file_path;
        this.font_download_bt_st = font_download_bt_st;
        this.mContext = context;
    }

    /**
     * データ数を設定する
     */
    @Override
    public int getCount() {
        // The row count comes from font_name alone. The other lists are indexed with the same
        // positions, so a shorter one throws IndexOutOfBoundsException in getView.
        return this.font_name.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than list data, so getItem(3) yields the Integer 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adapterに表示するViewを生成するメソッド
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;

        // A recycled row already carries the holder that this branch sets as its tag, so the
        // inflate and the lookups run only once per row view.
        if ( convertView == null ) {
            //viewnullの場合に自身の作成
            convertView = inflater.inflate(itemLayoutId, parent, false);

            viewHolder = new ViewHolder();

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
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //フォント名とダウンロード先の設定
        viewHolder.textViewFontName.setText(font_name.get(position).toString());
        viewHolder.textViewDownloadPath.setText(font_download_path.get(position).toString());

        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // position captured for its earlier row. performItemClick passes R.id.bt_download as the
        // id, so the list's listener receives that value instead of getItemId. The cast requires
        // parent to be a ListView; any other parent type throws ClassCastException when tapped.
        viewHolder.buttonFontDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view,position,R.id.bt_download);
            }
        });
        //ボタンテキストの設定
        viewHolder.buttonFontDownload.setText(font_download_bt_st.get(position).toString());

        // The layout around the download button and the downloaded layout report the same id as
        // the button. Only the clicked view passed along differs between them.
        viewHolder.llbtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view,position,R.id.bt_download);
            }
        });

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

            // With a size of "1.2", the text becomes the downloaded string, a full-width space and
            // "(1.2MB)". Both branches set both visibilities because a recycled row may still show
            // the other state.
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
        // Overview mode together with a wide viewport and an initial scale of 1 shrinks the loaded
        // page to fit the preview width. These settings are applied again on each bind.
        viewHolder.webviewPreview.getSettings().setLoadWithOverviewMode(true);
        viewHolder.webviewPreview.getSettings().setUseWideViewPort(true);
        viewHolder.webviewPreview.setInitialScale(1);
        // The page loads on every bind, including when the same row is rebound while scrolling.
        // The sample path is appended to the fixed host with no separator added.
        viewHolder.webviewPreview.loadUrl("https://www.fontserver.example" + font_sample_file_path.get(position).toString());
        // スクロールバーを非表示にする
        viewHolder.webviewPreview.setVerticalScrollBarEnabled(false);
        viewHolder.webviewPreview.setHorizontalScrollBarEnabled(false);
        viewHolder.webviewPreview.setHorizontalFadingEdgeEnabled(false);

        return convertView;
    }
}
