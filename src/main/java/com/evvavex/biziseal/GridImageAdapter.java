package com.evvavex.biziseal;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells that each show one image file, given by absolute path. The item layout's root must
 * be an ImageView. A file that cannot be decoded leaves its cell empty.
 */
public class GridImageAdapter extends ArrayAdapter<String> {
    // Files are reduced by powers of two while the longer side stays at least this many pixels.
    private static final int THUMBNAIL_SIZE = 256;
    private final LayoutInflater inflater;
    private final int itemLayoutId;

    public GridImageAdapter(Context context, int itemLayoutId, List<String> imageFilePaths) {
        super(context, itemLayoutId, imageFilePaths);
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView : inflater.inflate(itemLayoutId, parent, false));
        String path = getItem(position);
        // Decode the bounds first, then the file reduced by a power of two, so a grid of full-size
        // materials stays small in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
