/*
 * Builds a screen that previews up to five seal images for one chosen sheet size and lets the user
 * pick a slot to edit, save the set or go back. onCreate reads the order settings from the
 * launching Intent and stores them in fields. It then shows, for each of the five slots, the frame
 * layout variant that matches the size string, hides the edit rows beyond the requested count and
 * fills each slot from the bitmaps kept in MyApplication. An edit button calls gotoEditText, which
 * opens EditSenzyaSealActivity for a result under a request code tied to that slot;
 * onActivityResult then redraws that one slot and updates the save button. The header back button
 * and the confirm dialog send the same settings back to SelectNameSealNumActivity, and the save
 * row passes them to a preview activity.
 */
package com.evvavex.biziseal.ui;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;
import com.evvavex.biziseal.Senzya2SheetSize2LFrameLayout;
import com.evvavex.biziseal.Senzya2SheetSizeLFrameLayout;
import com.evvavex.biziseal.Senzya4SheetSizeLFrameLayout;
import com.evvavex.biziseal.Senzya5SheetSizeLFrameLayout;
import com.evvavex.biziseal.Senzya8SheetSizeLFrameLayout;
import com.evvavex.biziseal.views.TateTextView;

import java.lang.reflect.Method;

/**
 * Keeps every setting it received in fields so that each outgoing Intent (editor, preview, back
 * navigation) can forward them, and uses the shared MyApplication object as the store for the
 * edited slot bitmaps.
 */
public class SelectEditSenzyaSealActivity extends AppCompatActivity {
	/**
	 * Rows that each hold one edit button; onCreate hides the rows past NameSealNum so only that
	 * many slots can be edited.
	 */
	private LinearLayout LLBT1,LLBT2,LLBT3,LLBT4,LLBT5;
	private ImageView ImageViewOnePoint1,ImageViewOnePoint2,ImageViewOnePoint3,ImageViewOnePoint4;
	private TateTextView TextViewPreview1,TextViewPreview1Line2;
	private TateTextView TextViewPreview2,TextViewPreview2Line2;
	private TateTextView TextViewPreview3,TextViewPreview3Line2;
	private TateTextView TextViewPreview4,TextViewPreview4Line2;
	/**
	 * NameSealLine comes from the incoming "name_seal_line" extra and is forwarded unchanged to
	 * the editor and the preview activity, but not to SelectNameSealNumActivity.
	 */
	private String NameSealLine,NameTextLine2;
	/**
	 * NameSealNum (default 0) decides how many edit rows stay visible. MaxNameNum (default 1) is
	 * only read and forwarded to the next activities.
	 */
	private int NameSealNum,MaxNameNum,BackgroundColor,TextColor,StrokeColor;
	/**
	 * NameSealSize must match one of five fixed strings. Layout choice, title text, ImageView ids
	 * and the preview target all branch on it with equals(), so it has to be present in the
	 * Intent.
	 */
	private String NameSealSize,NameSealType,NameSealTateYoko,NameText;
	private boolean mOnePointDisplayFlag;
	private Bitmap mBackgroundBmp,mOnePointBmp;
	private Bitmap mBackgroundBmp2,mOnePointBmp2;
	private Bitmap mBackgroundBmp3,mOnePointBmp3;
	private Bitmap mBackgroundBmp4,mOnePointBmp4;
	/**
	 * The five request codes pair with slot positions 0 to 4 in gotoEditText (1000 for position 0
	 * up to 1004 for position 4). onActivityResult compares the returned requestCode with them to
	 * decide which row of ImageViews to refresh.
	 */
	private static final int REQUESTCODE_EDIT_SEAL_1 = 1000;
	private static final int REQUESTCODE_EDIT_SEAL_2 = 1001;
	private static final int REQUESTCODE_EDIT_SEAL_3 = 1002;
	private static final int REQUESTCODE_EDIT_SEAL_4 = 1003;
	private static final int REQUESTCODE_EDIT_SEAL_5 = 1004;
	/**
	 * mNameSealPos holds the "NAME_SEAL_POS" value from the latest OK result and is the index used
	 * to read the edited bitmap from MyApplication.
	 */
	private int mStroke,mStrokeLine2,mYose,mYoseLine2,mNameSealPos,TextColorLine2,StrokeColorLine2;
	/**
	 * Holds the bitmap fetched for the slot that was just edited, so the matching ImageView can be
	 * set from it in onActivityResult.
	 */
	private Bitmap mEditSenzyaBmp;
	/**
	 * Starts as the incoming "NAME_SAVE_BUTTON_VALID_FLAG" extra and is overwritten by every OK
	 * result from the editor. It enables the save row and makes the back button ask for
	 * confirmation before leaving.
	 */
	private boolean mSaveButtonValidFlag;
	private MyApplication mMyApp;
	/**
	 * Class and method names looked up by reflection in onAttachedToWindow to read the display
	 * cutout's safe insets through WindowInsets.
	 */
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";

	/**
	 * Sets up the window and title, shows one layout variant per slot, wires the buttons and draws
	 * any bitmaps already stored in MyApplication.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// EdgeToEdge.enable runs before super.onCreate and setContentView, so the window is
		// already set to draw behind the system bars when the layout is inflated.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_edit_senzya_seal);

		Window window = getWindow();
		// Short-edges cutout mode lets the content extend into a display cutout on the short
		// screen edges. onAttachedToWindow checks whether a top inset exists and, if so, shows a
		// header padding row.
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		View decorView = window.getDecorView();
		// Keeps the status bar visible and hides the navigation bar. onResume repeats the same
		// steps so this state is applied again each time the screen returns to the foreground.
		WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window,decorView);
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());

		// The cast requires the app's Application class to be MyApplication. The reference is kept
		// so onCreate and onActivityResult can read the stored slot bitmaps.
		mMyApp = (MyApplication)SelectEditSenzyaSealActivity.this.getApplication();

		Intent intent = getIntent();
		// Missing extras fall back to these defaults. With name_seal_num absent the value is 0,
		// which matches no case in the row switch below, so all five edit rows stay visible.
		NameSealNum = intent.getIntExtra("name_seal_num", 0);
		NameSealSize = intent.getStringExtra("name_seal_size");
		NameSealType = intent.getStringExtra("name_seal_type");
		MaxNameNum = intent.getIntExtra("name_seal_num_max", 1);
		NameSealTateYoko = intent.getStringExtra("name_seal_tate_yoko");
		NameSealLine = intent.getStringExtra("name_seal_line");
		// When the flag is absent it is false, so the save row starts disabled and the back button
		// leaves without a dialog.
		mSaveButtonValidFlag = intent.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);

		// The four 千社札サイズ variants append a short suffix to one shared title string, and 花札サイズ
		// uses a separate title resource. Any other size string leaves the title empty.
		String HeaderTitle = "";
		if (NameSealSize.equals("千社札サイズ（豆札）")) {
			HeaderTitle = getResources().getString(R.string.header_title_select_edit_senzya) + " - 豆札";
		} else if (NameSealSize.equals("千社札サイズ（小札）")) {
			HeaderTitle = getResources().getString(R.string.header_title_select_edit_senzya) + " - 小札";
		} else if (NameSealSize.equals("千社札サイズ（大札）")) {
			HeaderTitle = getResources().getString(R.string.header_title_select_edit_senzya) + " - 大札";
		} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
			HeaderTitle = getResources().getString(R.string.header_title_select_edit_senzya) + " - 特大札";
		} else if (NameSealSize.equals("花札サイズ")) {
			HeaderTitle = getResources().getString(R.string.header_title_select_edit_hanafuda);
		}
		// The title is set only after HeaderTitle has been built, so the header always shows the
		// text chosen for the current size.
		TextView title = findViewById(R.id.tv_title_adjust);
		title.setText(HeaderTitle);

		//受け取ったデータによって名前印を表示する千社札レイアウトの選択
		if (NameSealSize.equals("千社札サイズ（小札）")) {
			// Each of the five slots has five alternative frame layouts in the XML, one per size.
			// This branch shows the Senzya5 variant (ids ending _1; slot 1 uses plain
			// R.id.container) and hides the other four in every slot. The other branches show
			// Senzya2 (_2) for 大札, Senzya2Size2 (_3) for 特大札, Senzya8 (_4) for 豆札 and Senzya4 (_5)
			// for 花札. If no branch matches, all layouts keep their XML visibility.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout1_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout1_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container1_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout1_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout1_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container1_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout1_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container1_5);
			senzya_5_size_l_frame_layout1_1.setVisibility(View.VISIBLE);
			senzya_2_size_l_frame_layout1_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout1_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout1_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout1_5.setVisibility(View.GONE);
			// Same choice for slot 2. The suffix of each container id matches the suffix of the
			// iv_senzya_2_* ImageView filled later for the same size.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout2_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container2_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout2_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container2_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout2_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout2_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container2_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout2_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container2_5);
			senzya_5_size_l_frame_layout2_1.setVisibility(View.VISIBLE);
			senzya_2_size_l_frame_layout2_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout2_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout2_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout2_5.setVisibility(View.GONE);
			// Slot 3 follows the same five-way choice as slots 1 and 2.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout3_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container3_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout3_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container3_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout3_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout3_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container3_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout3_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container3_5);
			senzya_5_size_l_frame_layout3_1.setVisibility(View.VISIBLE);
			senzya_2_size_l_frame_layout3_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout3_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout3_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout3_5.setVisibility(View.GONE);
			// Slot 4 follows the same five-way choice.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout4_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container4_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout4_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container4_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout4_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout4_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container4_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout4_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container4_5);
			senzya_5_size_l_frame_layout4_1.setVisibility(View.VISIBLE);
			senzya_2_size_l_frame_layout4_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout4_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout4_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout4_5.setVisibility(View.GONE);
			// Slot 5 follows the same five-way choice. All five slots are switched even when
			// NameSealNum is smaller, because only the edit rows, not the slot layouts, are hidden
			// by count.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout5_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container5_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout5_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container5_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout5_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout5_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container5_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout5_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container5_5);
			senzya_5_size_l_frame_layout5_1.setVisibility(View.VISIBLE);
			senzya_2_size_l_frame_layout5_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout5_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout5_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout5_5.setVisibility(View.GONE);
		} else if (NameSealSize.equals("千社札サイズ（大札）")) {
			// For 大札 the Senzya2SheetSizeL variant (ids ending _2) is the only one shown in each
			// of the five slots.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout1_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout1_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container1_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout1_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout1_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container1_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout1_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container1_5);
			senzya_5_size_l_frame_layout1_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout1_2.setVisibility(View.VISIBLE);
			senzya_2_size_2_l_frame_layout1_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout1_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout1_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout2_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container2_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout2_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container2_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout2_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout2_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container2_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout2_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container2_5);
			senzya_5_size_l_frame_layout2_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout2_2.setVisibility(View.VISIBLE);
			senzya_2_size_2_l_frame_layout2_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout2_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout2_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout3_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container3_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout3_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container3_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout3_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout3_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container3_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout3_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container3_5);
			senzya_5_size_l_frame_layout3_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout3_2.setVisibility(View.VISIBLE);
			senzya_2_size_2_l_frame_layout3_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout3_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout3_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout4_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container4_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout4_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container4_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout4_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout4_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container4_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout4_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container4_5);
			senzya_5_size_l_frame_layout4_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout4_2.setVisibility(View.VISIBLE);
			senzya_2_size_2_l_frame_layout4_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout4_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout4_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout5_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container5_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout5_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container5_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout5_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout5_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container5_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout5_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container5_5);
			senzya_5_size_l_frame_layout5_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout5_2.setVisibility(View.VISIBLE);
			senzya_2_size_2_l_frame_layout5_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout5_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout5_5.setVisibility(View.GONE);
		} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
			// For 特大札 the Senzya2SheetSize2L variant (ids ending _3) is shown. This is also the
			// only size whose save action opens PreviewSenzyaSheet2LActivity.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout1_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout1_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container1_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout1_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout1_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container1_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout1_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container1_5);
			senzya_5_size_l_frame_layout1_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout1_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout1_3.setVisibility(View.VISIBLE);
			senzya_8_size_l_frame_layout1_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout1_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout2_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container2_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout2_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container2_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout2_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout2_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container2_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout2_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container2_5);
			senzya_5_size_l_frame_layout2_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout2_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout2_3.setVisibility(View.VISIBLE);
			senzya_8_size_l_frame_layout2_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout2_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout3_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container3_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout3_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container3_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout3_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout3_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container3_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout3_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container3_5);
			senzya_5_size_l_frame_layout3_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout3_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout3_3.setVisibility(View.VISIBLE);
			senzya_8_size_l_frame_layout3_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout3_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout4_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container4_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout4_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container4_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout4_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout4_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container4_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout4_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container4_5);
			senzya_5_size_l_frame_layout4_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout4_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout4_3.setVisibility(View.VISIBLE);
			senzya_8_size_l_frame_layout4_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout4_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout5_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container5_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout5_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container5_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout5_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout5_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container5_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout5_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container5_5);
			senzya_5_size_l_frame_layout5_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout5_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout5_3.setVisibility(View.VISIBLE);
			senzya_8_size_l_frame_layout5_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout5_5.setVisibility(View.GONE);
		} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
			// For 豆札 the Senzya8SheetSizeL variant (ids ending _4) is shown in every slot.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout1_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout1_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container1_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout1_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout1_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container1_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout1_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container1_5);
			senzya_5_size_l_frame_layout1_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout1_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout1_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout1_4.setVisibility(View.VISIBLE);
			senzya_4_size_l_frame_layout1_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout2_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container2_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout2_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container2_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout2_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout2_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container2_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout2_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container2_5);
			senzya_5_size_l_frame_layout2_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout2_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout2_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout2_4.setVisibility(View.VISIBLE);
			senzya_4_size_l_frame_layout2_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout3_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container3_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout3_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container3_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout3_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout3_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container3_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout3_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container3_5);
			senzya_5_size_l_frame_layout3_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout3_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout3_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout3_4.setVisibility(View.VISIBLE);
			senzya_4_size_l_frame_layout3_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout4_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container4_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout4_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container4_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout4_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout4_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container4_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout4_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container4_5);
			senzya_5_size_l_frame_layout4_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout4_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout4_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout4_4.setVisibility(View.VISIBLE);
			senzya_4_size_l_frame_layout4_5.setVisibility(View.GONE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout5_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container5_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout5_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container5_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout5_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout5_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container5_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout5_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container5_5);
			senzya_5_size_l_frame_layout5_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout5_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout5_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout5_4.setVisibility(View.VISIBLE);
			senzya_4_size_l_frame_layout5_5.setVisibility(View.GONE);
		} else if (NameSealSize.equals("花札サイズ")) {
			// For 花札サイズ the Senzya4SheetSizeL variant (ids ending _5) is shown in every slot.
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout1_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout1_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container1_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout1_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container1_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout1_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container1_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout1_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container1_5);
			senzya_5_size_l_frame_layout1_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout1_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout1_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout1_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout1_5.setVisibility(View.VISIBLE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout2_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container2_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout2_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container2_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout2_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container2_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout2_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container2_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout2_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container2_5);
			senzya_5_size_l_frame_layout2_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout2_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout2_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout2_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout2_5.setVisibility(View.VISIBLE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout3_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container3_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout3_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container3_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout3_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container3_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout3_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container3_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout3_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container3_5);
			senzya_5_size_l_frame_layout3_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout3_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout3_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout3_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout3_5.setVisibility(View.VISIBLE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout4_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container4_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout4_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container4_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout4_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container4_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout4_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container4_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout4_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container4_5);
			senzya_5_size_l_frame_layout4_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout4_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout4_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout4_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout4_5.setVisibility(View.VISIBLE);
			Senzya5SheetSizeLFrameLayout senzya_5_size_l_frame_layout5_1 = (Senzya5SheetSizeLFrameLayout) findViewById(R.id.container5_1);
			Senzya2SheetSizeLFrameLayout senzya_2_size_l_frame_layout5_2 = (Senzya2SheetSizeLFrameLayout) findViewById(R.id.container5_2);
			Senzya2SheetSize2LFrameLayout senzya_2_size_2_l_frame_layout5_3 = (Senzya2SheetSize2LFrameLayout) findViewById(R.id.container5_3);
			Senzya8SheetSizeLFrameLayout senzya_8_size_l_frame_layout5_4 = (Senzya8SheetSizeLFrameLayout) findViewById(R.id.container5_4);
			Senzya4SheetSizeLFrameLayout senzya_4_size_l_frame_layout5_5 = (Senzya4SheetSizeLFrameLayout) findViewById(R.id.container5_5);
			senzya_5_size_l_frame_layout5_1.setVisibility(View.GONE);
			senzya_2_size_l_frame_layout5_2.setVisibility(View.GONE);
			senzya_2_size_2_l_frame_layout5_3.setVisibility(View.GONE);
			senzya_8_size_l_frame_layout5_4.setVisibility(View.GONE);
			senzya_4_size_l_frame_layout5_5.setVisibility(View.VISIBLE);
		}

		//戻るボタンの設定
		Button bt = findViewById(R.id.button_header_back);
		// The header back button leaves this screen for SelectNameSealNumActivity. The path
		// depends on whether saving is currently allowed.
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When saving is not allowed, the screen navigates back at once. Otherwise it
				// calls showDialog(0), which shows the confirmation built in onCreateDialog, and
				// only that dialog's OK button performs the same navigation.
				if (!mSaveButtonValidFlag) {
					// Forwards the same settings this screen received, except name_seal_line, and
					// adds SEAL_NUM_KIND set to 1. The OK handler in onCreateDialog builds an
					// identical Intent.
					Intent intent = new Intent(SelectEditSenzyaSealActivity.this, SelectNameSealNumActivity.class);
					intent.putExtra("name_seal_size", NameSealSize);
					intent.putExtra("name_seal_type", NameSealType);
					intent.putExtra("name_seal_num", NameSealNum);
					intent.putExtra("name_seal_num_max", MaxNameNum);
					intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
					intent.putExtra("SEAL_NUM_KIND", 1);
					SelectEditSenzyaSealActivity.this.startActivity(intent);
					// finish() drops this screen from the back stack, so returning from
					// SelectNameSealNumActivity does not reopen it. overridePendingTransition is
					// called afterwards and applies the to_right animation pair used for backward
					// moves.
					SelectEditSenzyaSealActivity.this.finish();
					SelectEditSenzyaSealActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
				} else {
					//有効な場合は確認ダイアログを表示させる
					showDialog(0);
				}
			}
		});

		//名前の数に従って編集ボタンの表示の設定
		LLBT1 = (LinearLayout) findViewById(R.id.llbt_1);
		LLBT2 = (LinearLayout) findViewById(R.id.llbt_2);
		LLBT3 = (LinearLayout) findViewById(R.id.llbt_3);
		LLBT4 = (LinearLayout) findViewById(R.id.llbt_4);
		LLBT5 = (LinearLayout) findViewById(R.id.llbt_5);
		// Hides the rows above the requested count. For example, NameSealNum 3 hides rows 4 and 5
		// and leaves three edit buttons. Values 0, 5 or more match no case, so every row stays
		// shown.
		switch (NameSealNum) {
			case 1:
				LLBT2.setVisibility(View.GONE);
				LLBT3.setVisibility(View.GONE);
				LLBT4.setVisibility(View.GONE);
				LLBT5.setVisibility(View.GONE);
				break;

			case 2:
				LLBT3.setVisibility(View.GONE);
				LLBT4.setVisibility(View.GONE);
				LLBT5.setVisibility(View.GONE);
				break;

			case 3:
				LLBT4.setVisibility(View.GONE);
				LLBT5.setVisibility(View.GONE);
				break;

			case 4:
				LLBT5.setVisibility(View.GONE);
				break;
		}

		//編集ボタンの設定
		Button btn1 = (Button) findViewById(R.id.bt_edit_1);
		// Edit buttons 1 to 5 call gotoEditText with positions 0 to 4. The position picks both the
		// request code and the MyApplication bitmap index.
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoEditText(0);
			}
		});

		//編集ボタンの設定
		Button btn2 = (Button) findViewById(R.id.bt_edit_2);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoEditText(1);
			}
		});

		//編集ボタンの設定
		Button btn3 = (Button) findViewById(R.id.bt_edit_3);
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoEditText(2);
			}
		});

		//編集ボタンの設定
		Button btn4 = (Button) findViewById(R.id.bt_edit_4);
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoEditText(3);
			}
		});

		//編集ボタンの設定
		Button btn5 = (Button) findViewById(R.id.bt_edit_5);
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoEditText(4);
			}
		});

		//保存ボタンへの遷移設定
		LinearLayout ll_save = (LinearLayout) findViewById(R.id.llbt_save);
		// The save row moves forward to a preview screen, passing on all settings including
		// name_seal_line, and finishes this screen. The row only receives clicks while it is
		// enabled by the save flag.
		ll_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// Only 特大札 selects PreviewSenzyaSheet2LActivity. The other four recognised sizes
				// all open PreviewSenzyaSheetLActivity, so intent stays null only for an
				// unrecognised size.
				if (NameSealSize.equals("千社札サイズ（小札）")) {
					intent = new Intent(SelectEditSenzyaSealActivity.this, PreviewSenzyaSheetLActivity.class);
				} else if (NameSealSize.equals("千社札サイズ（大札）")) {
					intent = new Intent(SelectEditSenzyaSealActivity.this, PreviewSenzyaSheetLActivity.class);
				} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
					intent = new Intent(SelectEditSenzyaSealActivity.this, PreviewSenzyaSheet2LActivity.class);
				} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
					intent = new Intent(SelectEditSenzyaSealActivity.this, PreviewSenzyaSheetLActivity.class);
				} else if (NameSealSize.equals("花札サイズ")) {
					intent = new Intent(SelectEditSenzyaSealActivity.this, PreviewSenzyaSheetLActivity.class);
				}
				intent.putExtra("name_seal_size", NameSealSize);
				intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
				intent.putExtra("name_seal_type", NameSealType);
				intent.putExtra("name_seal_num", NameSealNum);
				intent.putExtra("name_seal_num_max", MaxNameNum);
				intent.putExtra("name_seal_line", NameSealLine);
				// The forward transition uses the to_left animation pair, the mirror of the back
				// navigation. finish() keeps this screen out of the back stack.
				SelectEditSenzyaSealActivity.this.startActivity(intent);
				SelectEditSenzyaSealActivity.this.finish();
				SelectEditSenzyaSealActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
			}
		});

		//ボタンの有効性に従ってボタンの表示を変更
		if (mSaveButtonValidFlag) {
			// Enabling the row and switching its background drawable together keep its look in
			// step with whether it accepts clicks. onActivityResult repeats this same pair of
			// branches after each edit.
			ll_save.setEnabled(true);
			ll_save.setBackgroundResource(R.drawable.shape_corner_white_bg);
		} else {
			ll_save.setEnabled(false);
			ll_save.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
		}

		Bitmap EditBmp;
		//MyApplicationクラスからBitmapを取得して表示
		EditBmp = null;
		// Checks all five slot positions in MyApplication's bitmap store. A slot whose bitmap is
		// null is skipped and keeps whatever its layout shows, so previews stored earlier reappear
		// whenever this screen is rebuilt and the store still holds them.
		for (int i = 0; i < 5; i++) {
			EditBmp = mMyApp.getEditSenzyaBitmap(i);
			if (EditBmp != null) {
				// Position i fills ImageView iv_senzya_{i+1}_k, where k is the size suffix used
				// for the containers (1 for 小札 … 5 for 花札). For example, position 2 with 豆札 fills
				// iv_senzya_3_4. The one exception is position 0 with 小札, whose id is plain
				// iv_senzya_1.
				if (i == 0) {
					if (NameSealSize.equals("千社札サイズ（小札）")) {
						ImageView iv_senzya_1_1 = (ImageView) findViewById(R.id.iv_senzya_1);
						iv_senzya_1_1.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（大札）")) {
						ImageView iv_senzya_1_2 = (ImageView) findViewById(R.id.iv_senzya_1_2);
						iv_senzya_1_2.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
						ImageView iv_senzya_1_3 = (ImageView) findViewById(R.id.iv_senzya_1_3);
						iv_senzya_1_3.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
						ImageView iv_senzya_1_4 = (ImageView) findViewById(R.id.iv_senzya_1_4);
						iv_senzya_1_4.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("花札サイズ")) {
						ImageView iv_senzya_1_5 = (ImageView) findViewById(R.id.iv_senzya_1_5);
						iv_senzya_1_5.setImageBitmap(EditBmp);
					}
				} else if (i == 1) {
					if (NameSealSize.equals("千社札サイズ（小札）")) {
						ImageView iv_senzya_2_1 = (ImageView) findViewById(R.id.iv_senzya_2_1);
						iv_senzya_2_1.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（大札）")) {
						ImageView iv_senzya_2_2 = (ImageView) findViewById(R.id.iv_senzya_2_2);
						iv_senzya_2_2.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
						ImageView iv_senzya_2_3 = (ImageView) findViewById(R.id.iv_senzya_2_3);
						iv_senzya_2_3.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
						ImageView iv_senzya_2_4 = (ImageView) findViewById(R.id.iv_senzya_2_4);
						iv_senzya_2_4.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("花札サイズ")) {
						ImageView iv_senzya_2_5 = (ImageView) findViewById(R.id.iv_senzya_2_5);
						iv_senzya_2_5.setImageBitmap(EditBmp);
					}
				} else if (i == 2) {
					if (NameSealSize.equals("千社札サイズ（小札）")) {
						ImageView iv_senzya_3_1 = (ImageView) findViewById(R.id.iv_senzya_3_1);
						iv_senzya_3_1.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（大札）")) {
						ImageView iv_senzya_3_2 = (ImageView) findViewById(R.id.iv_senzya_3_2);
						iv_senzya_3_2.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
						ImageView iv_senzya_3_3 = (ImageView) findViewById(R.id.iv_senzya_3_3);
						iv_senzya_3_3.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
						ImageView iv_senzya_3_4 = (ImageView) findViewById(R.id.iv_senzya_3_4);
						iv_senzya_3_4.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("花札サイズ")) {
						ImageView iv_senzya_3_5 = (ImageView) findViewById(R.id.iv_senzya_3_5);
						iv_senzya_3_5.setImageBitmap(EditBmp);
					}
				} else if (i == 3) {
					if (NameSealSize.equals("千社札サイズ（小札）")) {
						ImageView iv_senzya_4_1 = (ImageView) findViewById(R.id.iv_senzya_4_1);
						iv_senzya_4_1.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（大札）")) {
						ImageView iv_senzya_4_2 = (ImageView) findViewById(R.id.iv_senzya_4_2);
						iv_senzya_4_2.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
						ImageView iv_senzya_4_3 = (ImageView) findViewById(R.id.iv_senzya_4_3);
						iv_senzya_4_3.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
						ImageView iv_senzya_4_4 = (ImageView) findViewById(R.id.iv_senzya_4_4);
						iv_senzya_4_4.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("花札サイズ")) {
						ImageView iv_senzya_4_5 = (ImageView) findViewById(R.id.iv_senzya_4_5);
						iv_senzya_4_5.setImageBitmap(EditBmp);
					}
				} else if (i == 4) {
					if (NameSealSize.equals("千社札サイズ（小札）")) {
						ImageView iv_senzya_5_1 = (ImageView) findViewById(R.id.iv_senzya_5_1);
						iv_senzya_5_1.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（大札）")) {
						ImageView iv_senzya_5_2 = (ImageView) findViewById(R.id.iv_senzya_5_2);
						iv_senzya_5_2.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
						ImageView iv_senzya_5_3 = (ImageView) findViewById(R.id.iv_senzya_5_3);
						iv_senzya_5_3.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
						ImageView iv_senzya_5_4 = (ImageView) findViewById(R.id.iv_senzya_5_4);
						iv_senzya_5_4.setImageBitmap(EditBmp);
					} else if (NameSealSize.equals("花札サイズ")) {
						ImageView iv_senzya_5_5 = (ImageView) findViewById(R.id.iv_senzya_5_5);
						iv_senzya_5_5.setImageBitmap(EditBmp);
					}
				}
			}
		}
	}


	@Override
	protected void onResume() {
		// Reapplies the cutout mode and system bar visibility from onCreate. Otherwise a return
		// from the editor or another screen could leave the navigation bar showing.
		super.onResume();
		Window window = getWindow();
		window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		View decorView = window.getDecorView();
		WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window,decorView);
		windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
	}

	/**
	 * Handles the result of an editor launched by gotoEditText. Any result code other than
	 * RESULT_OK, such as a cancelled editor, leaves the flag, the save row and all previews
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//ボタンの表示を変更
		LinearLayout ll_save = (LinearLayout) findViewById(R.id.llbt_save);
		if (resultCode == RESULT_OK) {
			// The returned flag replaces the current one outright, so a result without
			// "NAME_SAVE_BUTTON_VALID_FLAG" reads as false and disables saving.
			mSaveButtonValidFlag = data.getBooleanExtra("NAME_SAVE_BUTTON_VALID_FLAG", false);
			if (mSaveButtonValidFlag) {
				ll_save.setEnabled(true);
				ll_save.setBackgroundResource(R.drawable.shape_corner_white_bg);
			} else {
				ll_save.setEnabled(false);
				ll_save.setBackgroundResource(R.drawable.shape_corner_invalid_save_button_bg);
			}

			//編集ボタンがタッチされた場所を設定
			mNameSealPos = data.getIntExtra("NAME_SEAL_POS", 0);

			//MyApplicationクラスからBitmapを取得して表示
			mEditSenzyaBmp = mMyApp.getEditSenzyaBitmap(mNameSealPos);
			// The bitmap is looked up by the returned NAME_SEAL_POS but placed in the row chosen
			// by requestCode. gotoEditText derives both from the same position, so they agree when
			// the editor sends the position back. For example, edit button 4 sends position 3
			// under request 1003, and the result fills iv_senzya_4_k.
			if (requestCode == REQUESTCODE_EDIT_SEAL_1) {
				if (NameSealSize.equals("千社札サイズ（小札）")) {
					ImageView iv_senzya_1_1 = (ImageView) findViewById(R.id.iv_senzya_1);
					iv_senzya_1_1.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（大札）")) {
					ImageView iv_senzya_1_2 = (ImageView) findViewById(R.id.iv_senzya_1_2);
					iv_senzya_1_2.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
					ImageView iv_senzya_1_3 = (ImageView) findViewById(R.id.iv_senzya_1_3);
					iv_senzya_1_3.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
					ImageView iv_senzya_1_4 = (ImageView) findViewById(R.id.iv_senzya_1_4);
					iv_senzya_1_4.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("花札サイズ")) {
					ImageView iv_senzya_1_5 = (ImageView) findViewById(R.id.iv_senzya_1_5);
					iv_senzya_1_5.setImageBitmap(mEditSenzyaBmp);
				}
			} else if (requestCode == REQUESTCODE_EDIT_SEAL_2) {
				// Slot 2 uses the same size-to-ImageView mapping as the loop in onCreate.
				if (NameSealSize.equals("千社札サイズ（小札）")) {
					ImageView iv_senzya_2_1 = (ImageView) findViewById(R.id.iv_senzya_2_1);
					iv_senzya_2_1.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（大札）")) {
					ImageView iv_senzya_2_2 = (ImageView) findViewById(R.id.iv_senzya_2_2);
					iv_senzya_2_2.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
					ImageView iv_senzya_2_3 = (ImageView) findViewById(R.id.iv_senzya_2_3);
					iv_senzya_2_3.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
					ImageView iv_senzya_2_4 = (ImageView) findViewById(R.id.iv_senzya_2_4);
					iv_senzya_2_4.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("花札サイズ")) {
					ImageView iv_senzya_2_5 = (ImageView) findViewById(R.id.iv_senzya_2_5);
					iv_senzya_2_5.setImageBitmap(mEditSenzyaBmp);
				}
			} else if (requestCode == REQUESTCODE_EDIT_SEAL_3) {
				// Slot 3 refresh; the id suffix again follows the size (_1 for 小札 through _5 for
				// 花札).
				if (NameSealSize.equals("千社札サイズ（小札）")) {
					ImageView iv_senzya_3_1 = (ImageView) findViewById(R.id.iv_senzya_3_1);
					iv_senzya_3_1.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（大札）")) {
					ImageView iv_senzya_3_2 = (ImageView) findViewById(R.id.iv_senzya_3_2);
					iv_senzya_3_2.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
					ImageView iv_senzya_3_3 = (ImageView) findViewById(R.id.iv_senzya_3_3);
					iv_senzya_3_3.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
					ImageView iv_senzya_3_4 = (ImageView) findViewById(R.id.iv_senzya_3_4);
					iv_senzya_3_4.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("花札サイズ")) {
					ImageView iv_senzya_3_5 = (ImageView) findViewById(R.id.iv_senzya_3_5);
					iv_senzya_3_5.setImageBitmap(mEditSenzyaBmp);
				}
			} else if (requestCode == REQUESTCODE_EDIT_SEAL_4) {
				// Slot 4 refresh with the same size mapping.
				if (NameSealSize.equals("千社札サイズ（小札）")) {
					ImageView iv_senzya_4_1 = (ImageView) findViewById(R.id.iv_senzya_4_1);
					iv_senzya_4_1.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（大札）")) {
					ImageView iv_senzya_4_2 = (ImageView) findViewById(R.id.iv_senzya_4_2);
					iv_senzya_4_2.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
					ImageView iv_senzya_4_3 = (ImageView) findViewById(R.id.iv_senzya_4_3);
					iv_senzya_4_3.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
					ImageView iv_senzya_4_4 = (ImageView) findViewById(R.id.iv_senzya_4_4);
					iv_senzya_4_4.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("花札サイズ")) {
					ImageView iv_senzya_4_5 = (ImageView) findViewById(R.id.iv_senzya_4_5);
					iv_senzya_4_5.setImageBitmap(mEditSenzyaBmp);
				}
			} else if (requestCode == REQUESTCODE_EDIT_SEAL_5) {
				// Slot 5 refresh. A requestCode outside 1000 to 1004 matches no branch, so the
				// flag and save row still update but no preview changes.
				if (NameSealSize.equals("千社札サイズ（小札）")) {
					ImageView iv_senzya_5_1 = (ImageView) findViewById(R.id.iv_senzya_5_1);
					iv_senzya_5_1.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（大札）")) {
					ImageView iv_senzya_5_2 = (ImageView) findViewById(R.id.iv_senzya_5_2);
					iv_senzya_5_2.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（特大札）")) {
					ImageView iv_senzya_5_3 = (ImageView) findViewById(R.id.iv_senzya_5_3);
					iv_senzya_5_3.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("千社札サイズ（豆札）")) {
					ImageView iv_senzya_5_4 = (ImageView) findViewById(R.id.iv_senzya_5_4);
					iv_senzya_5_4.setImageBitmap(mEditSenzyaBmp);
				} else if (NameSealSize.equals("花札サイズ")) {
					ImageView iv_senzya_5_5 = (ImageView) findViewById(R.id.iv_senzya_5_5);
					iv_senzya_5_5.setImageBitmap(mEditSenzyaBmp);
				}
			}
		}
	}


	//編集ボタンタッチ後の遷移先処理
	private void gotoEditText(int pos) {
		// Opens the editor for one slot and waits for its result. Every setting is forwarded so
		// the editor works with the same size, type, count, orientation and line values as this
		// screen.
		Intent intent = new Intent(SelectEditSenzyaSealActivity.this, EditSenzyaSealActivity.class);
		intent.putExtra("name_seal_size", NameSealSize);
		intent.putExtra("name_seal_type", NameSealType);
		intent.putExtra("name_seal_num", NameSealNum);
		intent.putExtra("name_seal_num_max", MaxNameNum);
		intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
		intent.putExtra("name_seal_line", NameSealLine);
		//ボタン位置
		intent.putExtra("NAME_SEAL_POS", pos);
		// The request code defaults to 1000 and is raised only for positions 1 to 4. Position 0,
		// or any value outside 1 to 4, therefore uses 1000, and the code is both passed as an
		// extra and used for startActivityForResult.
		int request_code = REQUESTCODE_EDIT_SEAL_1;
		if (pos == 1) {
			request_code = REQUESTCODE_EDIT_SEAL_2;
		} else if (pos == 2) {
			request_code = REQUESTCODE_EDIT_SEAL_3;
		} else if (pos == 3) {
			request_code = REQUESTCODE_EDIT_SEAL_4;
		} else if (pos == 4) {
			request_code = REQUESTCODE_EDIT_SEAL_5;
		}
		intent.putExtra("SENZYA_EDIT_REQUEST_CODE",request_code);

		//編集用BitmapのClear
		MyApplication app = ((MyApplication) this.getApplication());
		// clearEditBitmap runs on the shared MyApplication before the editor is started, so the
		// reset is complete before the new activity is launched.
		app.clearEditBitmap();

		// The result arrives in onActivityResult under request_code. This screen is not finished
		// here, so it stays below the editor and receives that result.
		startActivityForResult(intent, request_code);
		SelectEditSenzyaSealActivity.this.overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
	}


	//ダイアログの設定処理
	@Override
	protected Dialog onCreateDialog(int id) {
		// Converts 24 dip and 16 dip to pixels using the screen density. For example, at density
		// 2.0 these give 48 and 32 pixels, truncated to int.
		final float pixel_text = 24f;
		final int dptext = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			pixel_text,
			getResources().getDisplayMetrics());
		final float pixel_text2 = 16f;
		final int dptext2 = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			pixel_text2,
			getResources().getDisplayMetrics());
		// The superclass return value is not used. This method builds its own dialog for id 0 and
		// returns null for any other id.
		super.onCreateDialog(id);
		switch(id){
			// Id 0 is the one requested by the header back button. With managed dialogs, the
			// activity calls onCreateDialog once per id and reuses the returned dialog on later
			// showDialog calls.
			case 0:
				AlertDialog.Builder builder = new AlertDialog.Builder(SelectEditSenzyaSealActivity.this);
				builder.setTitle(getResources().getString(R.string.dialog_title_confirm));
				builder.setMessage(getResources().getString(R.string.dialog_message_confirm_delete_data));
				// OK performs the same navigation as the back button without a dialog: it forwards
				// the settings with SEAL_NUM_KIND 1, finishes this screen and plays the backward
				// animation.
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(SelectEditSenzyaSealActivity.this, SelectNameSealNumActivity.class);
						intent.putExtra("name_seal_size", NameSealSize);
						intent.putExtra("name_seal_type", NameSealType);
						intent.putExtra("name_seal_num", NameSealNum);
						intent.putExtra("name_seal_num_max", MaxNameNum);
						intent.putExtra("name_seal_tate_yoko", NameSealTateYoko);
						intent.putExtra("SEAL_NUM_KIND", 1);
						SelectEditSenzyaSealActivity.this.startActivity(intent);
						SelectEditSenzyaSealActivity.this.finish();
						SelectEditSenzyaSealActivity.this.overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
					}
				});
				// The cancel listener is empty because an AlertDialog button closes the dialog by
				// itself, leaving the user on this screen with nothing changed.
				builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//何もせずダイアログを消すだけ
					}
				});
				return builder.create();

		}
		return null;
	}


	//ダイアログ表示前の処理
	@Override
	protected  void onPrepareDialog(int id, Dialog dialog) {
		// Only delegates, so a reused managed dialog is shown again with the title and message it
		// was created with.
		super.onPrepareDialog(id, dialog);
	}


	//アンドロイド端末のノッチ領域の高さを取得
	public void onAttachedToWindow() {
		// Runs once the window is attached, when the decor view can report root window insets. The
		// cutout is read through reflection on the names held in the class constants.
		super.onAttachedToWindow();
		try {
			// getRootWindowInsets can return null. After the log line, invoking getDisplayCutout
			// on null throws, and the catch below handles it.
			final WindowInsets windowInsets = this.getWindow().getDecorView().getRootWindowInsets();
			if(windowInsets == null) {
				Log.e(TAG, "windowInsets == null");
			}
			final Method methodCutout = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			// On a display without a cutout this value is null, so the safe-inset calls below
			// throw and the catch leaves the header padding unchanged.
			final Object displayCutout = methodCutout.invoke(windowInsets);
			if(displayCutout == null) {
				Log.e(TAG, "displayCutout == null");
			}
			// Looking the cutout methods up by name means a platform that lacks them raises an
			// exception, which the same catch handles.
			final Class displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
			final Method methodGetSafeInsetTop = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP);
			final Method methodGetSafeInsetLeft = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT);
			final Method methodGetSafeInsetRight = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT);
			final Method methodGetSafeInsetBottom = displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM);
			// All four safe insets are read, but only the top one decides anything here.
			final int top = (int) methodGetSafeInsetTop.invoke(displayCutout);
			final int left = (int) methodGetSafeInsetLeft.invoke(displayCutout);
			final int right = (int) methodGetSafeInsetRight.invoke(displayCutout);
			final int bottom = (int) methodGetSafeInsetBottom.invoke(displayCutout);
			// A nonzero top inset makes the header padding row visible, so the header content sits
			// below a top cutout. A top inset of 0 leaves the row as the layout defines it.
			if (top != 0) {
				LinearLayout header_pad = (LinearLayout)findViewById(R.id.header_padding_layout);
				header_pad.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// Every failure in the lookup, including the null cases above, ends here with one
			// fixed log message under ContentValues.TAG. The header padding keeps its layout
			// state.
			Log.e(TAG, "Error when getting display cutout size");
		}
	}


	//戻るボタンの設定
	public void onBackPressed() {
		//戻るボタンは何もさせない
	}

}
