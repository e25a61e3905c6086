/*
 * Lets the user pick a split-seal layout and sends that choice to the photo frame editor. Four
 * rows are built from parallel static arrays through SplitSealSizeListViewAdapter. Row 0 starts
 * EditSimplePhotoFrameActivity at once, and rows 1 to 3 open a sub-choice dialog made in
 * onCreateDialog. Every final choice passes EDIT_KIND and SPLIT_PHOTO_SIZE extras and finishes
 * this screen. onCreate also clears per-slot editing state held in MyApplication, and
 * onAttachedToWindow shows a header spacer when the display cutout has a top inset. The system
 * back key does nothing, so the header back button is the only way out.
 */
package com.evvavex.biziseal.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.SplitSealSizeListViewAdapter;

import java.lang.reflect.Method;

public class SelectSplitSealSizeListActivity extends AppCompatActivity {

    /**
     * Class and method names looked up by reflection in onAttachedToWindow; each must match the
     * platform name exactly, or Class.forName or getMethod throws and the catch block there only
     * logs it.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    /**
     * Set in onCreate from the launching intent's name_seal_type extra; getStringExtra gives null
     * when that extra is absent.
     */
    private String NameSealType;

    /**
     * This array and the ones after it hold one entry per list row, indexed by row position, so
     * index 1 in every array describes the same row.
     */
    private static final String[] types = {
            "TYPE_2CHAR",
            "TYPE_3CHAR",
            "TYPE_4CHAR",
            "TYPE_4CHAR"
    };
    /**
     * Row labels in display order; the item click switch in onCreate depends on this order, so
     * position 0 is the row that opens the editor directly and positions 1 to 3 open dialogs 0 to
     * 2.
     */
    private static final String[] sizes_display = {
            "おまけシールサイズ",
            "マグネットチラシサイズ",
            "トレーディングカードサイズ",
            "枚数指定割付",
    };
    private static final String[] sizes = {
            "作成タイプA",
            "作成タイプB",
            "作成タイプC",
            "作成タイプC"
    };
    private static final String[] print_sizes = {
            "横46mm 縦30mm",
            "横44mm 縦30mm",
            "横42mm 縦33mm",
            "横42mm 縦33mm"
    };
    private static final String[] st_name_nums = {
            "(48x48mm)",
            "(90x65/90x60/91x55mm)",
            "(63x88/59x86mm)",
            "(53.5x55/36x36.5/27x27.5/55x75/55x49.5/37x37mm)"
    };
    private static final String[] tate_yoko_list = {
            "縦書き",
            "縦書き",
            "縦書き",
            "縦書き"
    };
    private static final String[] lines = {
            "１段",
            "１段",
            "１段",
            "１段"
    };
    private static final int[] i_max_name_nums = {
            2,
            2,
            2,
            2,
    };
    /**
     * One thumbnail per row, in the same order as sizes_display, so reordering one array without
     * the others pairs a label with the wrong preview.
     */
    private static final int[] preview_ids = {
            R.drawable.bunkatsu_thumnail_omake,
            R.drawable.bunkatsu_thumnail_magnet,
            R.drawable.bunkatsu_thumnail_tradingcard,
            R.drawable.bunkatsu_thumnail_maisushitei,
    };
    private static final int[] paper_size_icon = {
            R.drawable.w08_h25,
            R.drawable.w08_h25,
            R.drawable.w08_h25,
            R.drawable.w08_h25,
    };
    private static final int[] size_icon = {
            R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_2l_size_lisy,
            R.drawable.icon_size_2l_size_lisy,
    };
    private static final int[] col_icon = {
            R.drawable.icon_col_1,
            R.drawable.icon_col_1,
            R.drawable.icon_col_1,
            R.drawable.icon_col_1,
    };
    private static final int[] one_point_icon = {
            1,
            1,
            1,
            1,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the window is already set to draw
        // edge to edge when the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_split_seal_size_list);

        // Hide navigation bar
        Window window = getWindow();
        // Lets content extend into the cutout area along the short screen edges;
        // onAttachedToWindow then checks whether a top inset exists and pads the header if it
        // does.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Keeps the status bar visible while hiding only the navigation bar.
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        Intent intent = getIntent();
        // Read only once, when the activity is created; a later intent does not change it.
        NameSealType = intent.getStringExtra("name_seal_type");

        // Back button
        Button bt_short = (Button) findViewById(R.id.button_header_back);
        // Because onBackPressed is empty, this button is the only way back; it starts
        // SelectEditSealVarietyKindActivity explicitly and finishes this screen, so this screen
        // does not stay in the back stack.
        bt_short.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectSplitSealSizeListActivity.this, SelectEditSealVarietyKindActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        // Opens InfoWebActivity with a title and a page address as extras; this screen is not
        // finished, so closing the info page returns here.
        Button bt_about_split = (Button) findViewById(R.id.bt_about_split);
        bt_about_split.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectSplitSealSizeListActivity.this, InfoWebActivity.class);
                intent.putExtra("INFO_TITLE", getResources().getString(R.string.header_title_about_bunkatsu_waritsuke));
                intent.putExtra("INFO_URL", "https://info.example/bunkatsuwaritsuke.html");
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
            }
        });

        final ListView listView_size_list = (ListView) findViewById(R.id.name_seal_size_list_view);
        // The adapter gets the application context and the row arrays in a fixed argument order;
        // swapping two arrays of the same type would still compile but would show the wrong data.
        SplitSealSizeListViewAdapter adapter = new SplitSealSizeListViewAdapter(getApplicationContext(), R.layout.item_in_split_seal_size_list,
                                                                                sizes_display, print_sizes, st_name_nums, preview_ids,
                                                                                tate_yoko_list, lines, types, size_icon, col_icon,
                                                                                one_point_icon);
        listView_size_list.setAdapter(adapter);
        // Turns a tapped row position into either a direct editor launch or one of the three
        // dialog ids handled by onCreateDialog.
        listView_size_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                switch(position){
                    // The only row that skips the dialog: it uses EDIT_KIND 5 and SPLIT_PHOTO_SIZE
                    // 0, the first value in the sequence that the dialogs continue from 1 to 11.
                    case 0:
                        Intent omake_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                        omake_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                        omake_intent.putExtra("EDIT_KIND", 5);
                        omake_intent.putExtra("SPLIT_PHOTO_SIZE", 0);
                        startActivity(omake_intent);
                        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                        finish();
                        break;
                    case 1:
                        // The first showDialog call for an id builds the dialog through
                        // onCreateDialog; later calls reuse that instance and only run
                        // onPrepareDialog before it is shown.
                        showDialog(0);
                        break;
                    case 2:
                        showDialog(1);
                        break;
                    case 3:
                        showDialog(2);
                        break;
                }
            }
        });

        // Delete Bitmap in MyApplication
        MyApplication application = ((MyApplication)SelectSplitSealSizeListActivity.this.getApplication());
        // Clears slots 0 to 4 of every per-slot name, color, stroke, alignment and bitmap setting
        // in MyApplication, so an edit started from here has no leftover data from an earlier
        // session in any of those five slots.
        for (int i = 0; i < 5; i++) {
            application.clearOnePointBitmap(i);
            application.clearNameBackgroundBitmap(i);
            application.clearNameTypeface(i);
            application.clearNameText(i);
            application.clearNameTextColor(i);
            application.clearNameBackgroundColor(i);
            application.clearNameBackgroundColor2(i);
            application.clearNameTypefaceLine2(i);
            application.clearNameTextLine2(i);
            application.clearNameTextColorLine2(i);
            application.clearNameAlignmentSetting(i);
            application.clearNameAlignmentSettingLine2(i);
            application.clearNameTextAlignmentSize(i);
            application.clearNameTextAlignmentSizeLine2(i);
            application.clearNameBackgroundPatternSize(i);
            application.clearNameStrokeSize(i);
            application.clearNameStrokeSizeLine2(i);
            application.clearNameStrokeColor(i);
            application.clearNameStrokeColorLine2(i);
        }
        // Drops the shared edit bitmap too, after the per-slot state has been cleared.
        application.clearEditBitmap();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide navigation bar
        Window window = getWindow();
        // Repeated on every resume, not only on creation, so the navigation bar is hidden again
        // each time the activity comes back to the foreground.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Converts dp to pixels for the title padding; at a density of 2.0 this gives 48 px
        // horizontally and 32 px vertically, and the cast to int drops any fractional pixel.
        int dialog_title_padding_hor = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources().getDisplayMetrics());
        int dialog_title_padding_ver = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        //アラートダイアログのリソースを取得(リソースＩＤを指定する）
        super.onCreateDialog(id);
        String message_list[];
        TextView title;
        // Dialog ids come from the row click handler: 0 for row 1, 1 for row 2 and 2 for row 3;
        // only these three ids produce a dialog.
        switch (id) {
            case 0:
                // Three size choices and a cancel entry; the cancel entry is last at index 3,
                // which the click switch sends to its default branch.
                message_list = new String[] {
                        getResources().getString(R.string.dialog_select_size_split_magnet_type_a),
                        getResources().getString(R.string.dialog_select_size_split_magnet_type_b),
                        getResources().getString(R.string.dialog_select_size_split_magnet_type_meishi),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder magnetDialog = new AlertDialog.Builder(this);
                // Back and outside taps do not close the dialog, so a list entry, including the
                // cancel entry, is the only way to dismiss it.
                magnetDialog.setCancelable(false);
                // A fresh title view is built for each dialog with the same color, padding and
                // 18sp text size, so all three dialogs look alike.
                title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(dialog_title_padding_hor, dialog_title_padding_ver, dialog_title_padding_hor, dialog_title_padding_ver);
                title.setText(getResources().getString(R.string.dialog_title_select_split_size));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                magnetDialog.setCustomTitle(title);
                // A tap on any list entry dismisses the dialog; the listener only decides whether
                // the editor is launched.
                magnetDialog.setItems(message_list, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each entry uses EDIT_KIND 6 and its own SPLIT_PHOTO_SIZE, so index 1
                        // gives 6 and 2, and index 2 gives 6 and 3.
                        switch (i) {
                            case 0:
                                Intent omake_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                omake_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                omake_intent.putExtra("EDIT_KIND", 6);
                                omake_intent.putExtra("SPLIT_PHOTO_SIZE", 1);
                                startActivity(omake_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 1:
                                Intent twoTimeIntent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                twoTimeIntent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                twoTimeIntent.putExtra("EDIT_KIND", 6);
                                twoTimeIntent.putExtra("SPLIT_PHOTO_SIZE", 2);
                                startActivity(twoTimeIntent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 2:
                                Intent name_card_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                name_card_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                name_card_intent.putExtra("EDIT_KIND", 6);
                                name_card_intent.putExtra("SPLIT_PHOTO_SIZE", 3);
                                startActivity(name_card_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The created dialog is kept by the activity under id 0 and reused on later taps
                // of the same row.
                AlertDialog magnetDialogCreate = magnetDialog.create();
                return magnetDialogCreate;

            case 1:
                // Two sizes and a cancel entry at index 2, which falls to the default branch.
                message_list = new String[] {
                        getResources().getString(R.string.dialog_select_size_split_trading_standard),
                        getResources().getString(R.string.dialog_select_size_split_trading_small),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder tradingCardDialog = new AlertDialog.Builder(this);
                tradingCardDialog.setCancelable(false);
                title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(dialog_title_padding_hor, dialog_title_padding_ver, dialog_title_padding_hor, dialog_title_padding_ver);
                title.setText(getResources().getString(R.string.dialog_title_select_split_size));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tradingCardDialog.setCustomTitle(title);
                tradingCardDialog.setItems(message_list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Both choices use EDIT_KIND 7; index 0 maps to SPLIT_PHOTO_SIZE 4 and
                        // index 1 to 5, continuing after the values used by dialog 0.
                        switch (i) {
                            case 0:
                                Intent trading_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                trading_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                trading_intent.putExtra("EDIT_KIND", 7);
                                trading_intent.putExtra("SPLIT_PHOTO_SIZE", 4);
                                startActivity(trading_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 1:
                                Intent named_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                named_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                named_intent.putExtra("EDIT_KIND", 7);
                                named_intent.putExtra("SPLIT_PHOTO_SIZE", 5);
                                startActivity(named_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
                AlertDialog tradingCardDialogCreate = tradingCardDialog.create();
                return tradingCardDialogCreate;

            case 2:
                // Six split counts and a cancel entry at index 6; the list order must match the
                // click switch, which numbers its cases from 0 to 5.
                message_list = new String[] {
                        getResources().getString(R.string.dialog_select_size_split_easy_square_4),
                        getResources().getString(R.string.dialog_select_size_split_easy_square_9),
                        getResources().getString(R.string.dialog_select_size_split_easy_square_16),
                        getResources().getString(R.string.dialog_select_size_split_easy_2l_4),
                        getResources().getString(R.string.dialog_select_size_split_easy_2l_6),
                        getResources().getString(R.string.dialog_select_size_split_easy_2l_12),
                        getResources().getString(R.string.dialog_select_cancel)
                };
                AlertDialog.Builder easyDialog = new AlertDialog.Builder(this);
                easyDialog.setCancelable(false);
                title = new TextView(this);
                title.setBackgroundColor(ContextCompat.getColor(this, R.color.background_edit_seal_button));
                title.setTextColor(Color.WHITE);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title.setPadding(dialog_title_padding_hor, dialog_title_padding_ver, dialog_title_padding_hor, dialog_title_padding_ver);
                title.setText(getResources().getString(R.string.dialog_title_select_split_size));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                easyDialog.setCustomTitle(title);
                easyDialog.setItems(message_list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Every choice uses EDIT_KIND 8, and SPLIT_PHOTO_SIZE is the index plus 6;
                        // for example, index 4 sends 10 and index 5 sends 11.
                        switch (i) {
                            case 0:
                                Intent easy4_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                easy4_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                easy4_intent.putExtra("EDIT_KIND", 8);
                                easy4_intent.putExtra("SPLIT_PHOTO_SIZE", 6);
                                startActivity(easy4_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 1:
                                Intent easy9_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                easy9_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                easy9_intent.putExtra("EDIT_KIND", 8);
                                easy9_intent.putExtra("SPLIT_PHOTO_SIZE", 7);
                                startActivity(easy9_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 2:
                                Intent easy16_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                easy16_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                easy16_intent.putExtra("EDIT_KIND", 8);
                                easy16_intent.putExtra("SPLIT_PHOTO_SIZE", 8);
                                startActivity(easy16_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 3:
                                Intent easy2l4_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                easy2l4_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                easy2l4_intent.putExtra("EDIT_KIND", 8);
                                easy2l4_intent.putExtra("SPLIT_PHOTO_SIZE", 9);
                                startActivity(easy2l4_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 4:
                                Intent easy2l6_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                easy2l6_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                easy2l6_intent.putExtra("EDIT_KIND", 8);
                                easy2l6_intent.putExtra("SPLIT_PHOTO_SIZE", 10);
                                startActivity(easy2l6_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            case 5:
                                Intent easy2l12_intent = new Intent(SelectSplitSealSizeListActivity.this, EditSimplePhotoFrameActivity.class);
                                easy2l12_intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                                easy2l12_intent.putExtra("EDIT_KIND", 8);
                                easy2l12_intent.putExtra("SPLIT_PHOTO_SIZE", 11);
                                startActivity(easy2l12_intent);
                                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
                AlertDialog easyDialogCreate = easyDialog.create();
                return easyDialogCreate;
            // No dialog is built for any id other than 0, 1 or 2.
            default:
                return null;
        }
    }

    /**
     * Runs every time a cached dialog is about to be shown; nothing here changes between showings,
     * so it only calls the base method.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        //表示される度に処理を行う場合はここ(ダイアログを作るだけなら処理なし)
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Runs once the decor view is attached, when root window insets can first be read; the
     * cutout's safe insets are fetched by reflection through the name constants above.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try
        {
            final View decorView = getWindow().getDecorView();
            // Reads the insets of the window's root view, which carry the display cutout
            // information read below.
            final WindowInsets windowInsets = decorView.getRootWindowInsets();

            // Only logs; the flow goes on, and a null receiver makes the next invoke throw, which
            // the catch block handles.
            if (windowInsets == null)
            {
                Log.e(ContentValues.TAG, "windowInsets == null");
            }

            // Gets WindowInsets.getDisplayCutout by name and calls it on the insets read above.
            final Method getDisplayCutoutMethod = WindowInsets.class
                    .getMethod(METHOD_GET_DISPLAY_CUTOUT);
            final Object displayCutout = getDisplayCutoutMethod
                    .invoke(windowInsets);

            // Like the check above, this only logs; a null cutout makes the first getSafeInset
            // call throw into the catch block.
            if (displayCutout == null)
            {
                Log.e(ContentValues.TAG, "displayCutout == null");
            }

            // Loads the DisplayCutout class by name so its safe-inset getters can be looked up.
            final Class<?> displayCutoutClass = Class
                    .forName(CLASS_DISPLAY_CUTOUT);

            final Method getSafeInsetTopMethod = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_TOP);
            // invoke returns a boxed Integer, which the cast unboxes to a pixel count.
            int top = (int) getSafeInsetTopMethod.invoke(displayCutout);

            final Method getSafeInsetLeftMethod = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int left = (int) getSafeInsetLeftMethod.invoke(displayCutout);

            final Method getSafeInsetRightMethod = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int right = (int) getSafeInsetRightMethod.invoke(displayCutout);

            final Method getSafeInsetBottomMethod = displayCutoutClass
                    .getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int bottom = (int) getSafeInsetBottomMethod
                    .invoke(displayCutout);

            // Only the top inset is acted on: when it is above zero, the spacer under the header
            // is made visible so the header is not drawn under the cutout; with a top of 0 the
            // spacer keeps the visibility set in the layout.
            if (top != 0) {
                LinearLayout header_padding_layout = (LinearLayout) findViewById(R.id.header_padding_layout);
                header_padding_layout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            // Any failure in the steps above ends here with just a log line, leaving the header
            // spacer as the layout defines it.
            Log.e(ContentValues.TAG, "Error when getting display cutout size");
        }
    }

    /**
     * Left empty so the system back key does nothing; leaving this screen goes through the header
     * back button or a size choice.
     */
    @Override
    public void onBackPressed() {
    }
}
