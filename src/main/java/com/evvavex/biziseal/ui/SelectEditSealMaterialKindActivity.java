/*
 * Presents the choice of material for a new seal or, when the EDIT_KIND extra is 1, a sticker, and
 * clears the per-slot name and one-point edit state kept in MyApplication each time the screen is
 * created. The picture, string and QR choices each start their editor and finish this activity.
 * The calendar choice runs a chain: picker dialog 0 starts GenerateSozaiCalendarTask and shows
 * progress dialog 2. That task's callback starts GetGenQrImageTask with the returned code, and
 * that second callback closes the progress dialog, stores the bitmap and opens
 * SelectEditSealOperationActivity. Failures along the chain show dialog 1, whose OK button
 * finishes the activity.
 */
package com.evvavex.biziseal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GenerateSozaiCalendarTask;
import com.evvavex.biziseal.tasks.GetGenQrImageTask;

import java.lang.reflect.Method;
import java.util.Calendar;

public class SelectEditSealMaterialKindActivity extends AppCompatActivity implements GenerateSozaiCalendarTask.OnFinishGenerateSozaiCalendarListener, GetGenQrImageTask.OnFinishGetGenQrImageListener {
    /**
     * Edit mode read from the EDIT_KIND extra. Only the value 1 changes labels, icons and the
     * picture editor target, and the back button returns to SelectEditSealKindActivity only when
     * it is 0.
     */
    private int Kind = 0;
    /**
     * Private "BiziSealPrefs" store; its "p" entry is sent with the calendar request, or an empty
     * string when it is absent.
     */
    private SharedPreferences mAppPrefs;
    /**
     * Assigned only when onCreateDialog first builds dialog 2. Both callbacks test it for null
     * before dismissDialog(2), because Activity.dismissDialog throws IllegalArgumentException for
     * an id that was never shown.
     */
    private ProgressDialog pDialogGerCal;
    /**
     * Static and set in onCreate; the string and QR click listeners read it when they run.
     */
    static MyApplication mMyApp;
    /**
     * Class and method names looked up by reflection in onAttachedToWindow to read the cutout's
     * four safe insets.
     */
    public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
    public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
    public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
    public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
    public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
    public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edit_seal_material_kind);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The attributes object is changed in place to let the layout extend into the cutout area
        // on the short edges.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Configure the behavior of the hidden system bars.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        // The status bar stays visible while the navigation bar is hidden; onResume applies the
        // same settings again.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

        mMyApp = (MyApplication)getApplication();
        mAppPrefs = getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // Falls back to 0, seal mode, when the extra is missing.
        Kind = intent.getIntExtra("EDIT_KIND", 0);

        TextView textView = findViewById(R.id.textView_home_manual);
        TextView tv_button_title_edit_seal = findViewById(R.id.tv_button_title_edit_seal);
        TextView tv_button_title_edit_onepoint = findViewById(R.id.tv_button_title_edit_onepoint);
        TextView tv_button_description_edit_seal = findViewById(R.id.tv_button_description_edit_seal);
        TextView tv_button_description_edit_onepoint = findViewById(R.id.tv_button_description_edit_onepoint);
        ImageView imgRiagiri = findViewById(R.id.imageViewEditSeal);
        ImageView imgOnepoint = findViewById(R.id.imageViewEditOnepoint);

        LinearLayout llbt_edit_pict_seal = findViewById(R.id.llbt_edit_pict_seal);
        LinearLayout llbt_edit_string_seal = findViewById(R.id.llbt_edit_string_seal);
        LinearLayout llbt_edit_qr_seal = findViewById(R.id.llbt_edit_qr_seal);
        LinearLayout llbt_edit_calendar_seal = findViewById(R.id.llbt_edit_calendar_seal);

        // Sticker mode relabels the two remaining buttons, swaps their icons and backgrounds, and
        // removes the QR and calendar choices, so only the picture and string paths stay
        // reachable.
        if(Kind == 1) {
            textView.setText(getResources().getString(R.string.header_title_edit_sticker));
            tv_button_title_edit_seal.setText(getResources().getString(R.string.button_title_edit_pict_sticker));
            tv_button_title_edit_onepoint.setText(getResources().getString(R.string.button_title_edit_string_sticker));
            tv_button_description_edit_seal.setText(getResources().getString(R.string.button_description_edit_pict_sticker));
            tv_button_description_edit_onepoint.setText(getResources().getString(R.string.button_description_edit_string_sticker));
            imgRiagiri.setImageResource(R.drawable.icon_sticker_by_photo);
            imgOnepoint.setImageResource(R.drawable.icon_sticker_by_txt);
            llbt_edit_pict_seal.setBackgroundResource(R.drawable.shape_corner_green_bg);
            llbt_edit_string_seal.setBackgroundResource(R.drawable.shape_corner_green_bg);
            llbt_edit_qr_seal.setVisibility(LinearLayout.GONE);
            llbt_edit_calendar_seal.setVisibility(LinearLayout.GONE);
        }

        Button backBtn = (Button) findViewById(R.id.button_header_back);	//ヘッダーの戻るボタンの設定
        backBtn.setOnClickListener(new View.OnClickListener () {
            public void onClick (View view) {
                // With any other Kind the activity only finishes, with no screen started.
                if(Kind == 0) {
                    Intent intent = new Intent(SelectEditSealMaterialKindActivity.this, SelectEditSealKindActivity.class);
                    startActivity(intent);
                }
                finish();
                overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
            }
        });

        llbt_edit_pict_seal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SelectEditSealMaterialKindActivity.this, EditSealAdjustPictActivity.class);
                // Only the destination changes with Kind; request type 0 and Kind are sent to
                // either editor.
                if(Kind == 1) {
                    intent = new Intent(SelectEditSealMaterialKindActivity.this, EditStickerAdjustPictActivity.class);
                }
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                intent.putExtra("EDIT_KIND",Kind);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                // Finishing after the start keeps this screen off the back stack, so going back
                // from the editor does not land here.
                finish();
            }
        });

        llbt_edit_string_seal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The string and QR paths both run this reset before opening their editor; the
                // picture path does not.
                mMyApp.clearUchiwaAllItemPosList();
                Intent intent = new Intent(SelectEditSealMaterialKindActivity.this, EditStringSealActivity.class);
                intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 0);
                intent.putExtra("EDIT_KIND",Kind);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
                finish();
            }
        });

        llbt_edit_qr_seal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mMyApp.clearUchiwaAllItemPosList();
                Intent intent = new Intent(SelectEditSealMaterialKindActivity.this, EditQRColorActivity.class);
                startActivity(intent);
                // Vertical transitions, unlike the horizontal ones of the other choices, and no
                // extras are passed.
                overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
                finish();
            }
        });

        llbt_edit_calendar_seal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // showDialog uses the managed-dialog API: onCreateDialog builds dialog 0 once and
                // later calls reuse it, so the pickers keep the last chosen year and month rather
                // than resetting to today.
                showDialog(0);
            }
        });

        // The same application object that mMyApp refers to.
        MyApplication myApp = (MyApplication)getApplication();

        // Clears slots 0 to 4 of every name and one-point setting, both lines where there are two,
        // so the editors open without leftover values.
        for(int i = 0; i < 5; i++) {
            myApp.clearOnePointBitmap(i);
            myApp.clearNameBackgroundBitmap(i);
            myApp.clearNameTypeface(i);
            myApp.clearNameText(i);
            myApp.clearNameTextColor(i);
            myApp.clearNameBackgroundColor(i);
            myApp.clearNameTypefaceLine2(i);
            myApp.clearNameTextLine2(i);
            myApp.clearNameTextColorLine2(i);
            myApp.clearNameAlignmentSetting(i);
            myApp.clearNameAlignmentSettingLine2(i);
            myApp.clearNameTextAlignmentSize(i);
            myApp.clearNameTextAlignmentSizeLine2(i);
            myApp.clearNameBackgroundPatternSize(i);
            myApp.clearNameStrokeSize(i);
            myApp.clearNameStrokeSizeLine2(i);
            myApp.clearNameStrokeColor(i);
            myApp.clearNameStrokeColorLine2(i);
        }

        // The edit bitmap is cleared as well, after the slots.
        myApp.clearEditBitmap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the window setup from onCreate each time the activity comes back to the front,
        // so the bar state is set again after another screen or dialog.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Configure the behavior of the hidden system bars.
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Returns a dialog for ids 0, 1 and 2; any other id falls through to null.
        super.onCreateDialog(id);
        switch (id) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so adding 1 matches the picker's 1 to 12 range;
                // January gives 0 and becomes 1.
                int currentMonth = calendar.get(Calendar.MONTH) + 1;

                View selectCalendarView = getLayoutInflater().inflate(R.layout.picker_dialog_calendar, null, false);
                final NumberPicker npy = (NumberPicker)selectCalendarView.findViewById(R.id.numberPickerYear);
                // The year picker spans 1900 to 2050 and starts on the current year.
                npy.setMaxValue(2050);
                npy.setMinValue(1900);
                npy.setValue(currentYear);

                final NumberPicker npm = (NumberPicker)selectCalendarView.findViewById(R.id.numberPickerMonth);
                npm.setMaxValue(12);
                npm.setMinValue(1);
                npm.setValue(currentMonth);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.dialog_title_select_calendar_date));
                // Not cancelable, so only the two buttons close the picker.
                alertDialogBuilder.setCancelable(false);
                // [OK]ボタンの追加
                alertDialogBuilder.setPositiveButton("作成する", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int nowYear = npy.getValue();
                        int nowMonth = npm.getValue();

                        // Parameter order is a fixed tag, the stored "p" value, the platform, then
                        // year and month as plain decimal strings; month 3 is sent as "3", not
                        // "03".
                        String[] HttpParams = {"biziseal", mAppPrefs.getString("p", ""), "Android", String.valueOf(nowYear), String.valueOf(nowMonth)};
                        GenerateSozaiCalendarTask generateSozaiCalendarTask = new GenerateSozaiCalendarTask(SelectEditSealMaterialKindActivity.this, "https://seal-service.example/api/generate_sozai_calendar");
                        generateSozaiCalendarTask.execute(HttpParams);

                        // The progress dialog is shown after the task is started and stays up
                        // until one of the two callbacks dismisses it.
                        showDialog(2);
                    }
                });
                // The negative button adds nothing beyond the dialog's own dismissal.
                alertDialogBuilder.setNegativeButton("やめる", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialogBuilder.setView(selectCalendarView);
                return alertDialogBuilder.create();

            case 1:
                // Shared error dialog for every failure in the calendar chain; its OK leaves the
                // screen with a bottom and top transition.
                AlertDialog.Builder httpErrorAlertDialogBuilder = new AlertDialog.Builder(this);
                httpErrorAlertDialogBuilder.setTitle(getResources().getString(R.string.dialog_title_confirm));
                httpErrorAlertDialogBuilder.setMessage(getResources().getString(R.string.dialog_message_server_connect_error));
                httpErrorAlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        overridePendingTransition(R.anim.in_anim_to_bottom, R.anim.out_anim_to_top);
                    }
                });
                return httpErrorAlertDialogBuilder.create();

            case 2:
                // Indeterminate progress with an empty cancel listener, so a cancel only closes
                // the dialog and the running task keeps going.
                this.pDialogGerCal = new ProgressDialog(this);
                this.pDialogGerCal.setMessage("カレンダー画像生成中...");
                this.pDialogGerCal.setIndeterminate(true);
                this.pDialogGerCal.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                return this.pDialogGerCal;
        }
        return null;
    }

    // カレンダー印面素材の生成完了時の処理
    @Override
    public void onFinishGenerateSozaiCalendar(int result, String[] HttpResult) {
        // Only a 200 with a non-null array is read. Index 0 is the status word and index 1 is the
        // code handed to the image task. Any other result closes the progress dialog and shows the
        // server error dialog.
        if(200 == result && null != HttpResult){
            // If the status word is not "ok", the error dialog is shown and no image task starts.
            if(HttpResult[0].equals("ok")){

                String SosaiCalendarCode = HttpResult[1];

                // 作成したカレンダー印面素材の画像取得
                GetGenQrImageTask getGenQrImageTask = new GetGenQrImageTask(SelectEditSealMaterialKindActivity.this, SosaiCalendarCode);
                // Runs on the thread-pool executor instead of AsyncTask's serial default; the code
                // is passed in the constructor, so the params array is empty.
                getGenQrImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
            }
            else {
                showDialog(1);
            }
        }
        else {
            if (null != pDialogGerCal) {
                dismissDialog(2);
            }
            showDialog(1);
        }
    }

    // カレンダー印面素材の画像取得完了時の処理
    @Override
    public void onFinishGetGenQrImage(int result, Bitmap Bmp) {
        // The progress dialog is closed first, whatever the result, so it never stays up beneath
        // the error dialog or a new screen.
        if (null != pDialogGerCal) {
            dismissDialog(2);
        }
        if(200 != result) {
            showDialog(1);
            return;
        }
        MyApplication myApp = (MyApplication) getApplication();
        // The downloaded calendar image becomes the original bitmap that the next screen reads
        // from the application object.
        myApp.setOriginalBitmap(Bmp);

        Intent intent = new Intent(SelectEditSealMaterialKindActivity.this, SelectEditSealOperationActivity.class);
        // Request type 5 sets this calendar path apart from the 0 that the picture and string
        // choices send.
        intent.putExtra("ADJUST_SEAL_REQUEST_TYPE",5);
        startActivity(intent);
        overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        // Insets are read through reflection by name. If the insets or the cutout is null, the
        // next invoke throws; that and every other exception land in the catch, which only logs
        // and leaves the header padding as laid out.
        super.onAttachedToWindow();

        // Shows the header padding when the display cutout has a top inset
        try {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                Log.e("ContentValues", "windowInsets == null");
            }

            Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
            Object displayCutout = getDisplayCutoutMethod.invoke(windowInsets);

            if (displayCutout == null) {
                Log.e("ContentValues", "displayCutout == null");
            }

            Class cutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);

            Method getSafeInsetTopMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
            int safeInsetTopPx = ((Integer) getSafeInsetTopMethod.invoke(displayCutout)).intValue();

            Method getSafeInsetLeftMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
            int safeInsetLeftPx = ((Integer) getSafeInsetLeftMethod.invoke(displayCutout)).intValue();

            Method getSafeInsetRightMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
            int safeInsetRightPx = ((Integer) getSafeInsetRightMethod.invoke(displayCutout)).intValue();

            Method getSafeInsetBottomMethod = cutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
            int safeInsetBottomPx = ((Integer) getSafeInsetBottomMethod.invoke(displayCutout)).intValue();

            // Only the top inset is used: a cutout with an 80 px top inset shows the header
            // padding, and 0 leaves it unchanged.
            if (safeInsetTopPx != 0) {
                (findViewById(R.id.header_padding_layout)).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // The failure is logged and the screen goes on without the extra header padding.
            Log.e("ContentValues", "Error when getting display cutout size");
        }
    }

    // The back key is ignored on this screen
    @Override
    public void onBackPressed() {
    }
}
