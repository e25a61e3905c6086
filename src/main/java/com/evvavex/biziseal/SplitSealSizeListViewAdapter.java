package com.evvavex.biziseal;

import android.content.Context;

/**
 * Rows of the split seal size list. They show the same fields as the senzya size list (size,
 * print size, sizes line, preview and size icon), so that adapter does the work.
 */
public class SplitSealSizeListViewAdapter extends SenzyaSealSizeListViewAdapter {

    public SplitSealSizeListViewAdapter(Context context, int id, String[] data, String[] size_data, String[] num_data,
                                        int[] image_data, String[] tate_yoko_data, String[] mline_data, String[] mtype_data,
                                        int[] size_icon_data, int[] col_icon_data, int[] one_point_use_data) {
        super(context, id, data, size_data, num_data, image_data, tate_yoko_data, mline_data, mtype_data,
                size_icon_data, col_icon_data, one_point_use_data);
    }
}
