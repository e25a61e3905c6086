/*
 * Shows the first menu for picking which kind of seal to edit and routes each choice to the next
 * screen. Every navigation call is paired with a slide animation, and most choices finish this
 * activity so it leaves the back stack. The flake option first opens a dialog with four split
 * counts, and the chosen row picks the extras for the flake editor. Window setup runs in both
 * onCreate and onResume: it lays out into short-edge cutouts, shows the status bar and hides the
 * navigation bar. onAttachedToWindow reads the cutout's safe insets by reflection to decide
 * whether to show the header padding view.
 */
package com.evvavex.biziseal.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.ImageTextAdapter;
import com.evvavex.biziseal.ItemData;
import com.evvavex.biziseal.MyApplication;
import com.evvavex.biziseal.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SelectEditSealVarietyKindActivity extends AppCompatActivity {
	private SharedPreferences mAppPrefs;

    private ProgressDialog pDialogGerCal;
    static MyApplication mMyApp;

	/**
	 * Method and class names looked up by reflection in onAttachedToWindow; they must match the
	 * platform DisplayCutout API exactly, or the lookup throws, lands in the catch there, and the
	 * header padding stays hidden.
	 */
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";
	private int Kind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so edge-to-edge drawing is in place before the content view
		// is inflated.
		EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edit_seal_variety_kind);
		Window currentWindow = getWindow();

		WindowManager.LayoutParams lp = currentWindow.getAttributes();
		// Lets content extend into the cutout area on the short edges, which is why
		// onAttachedToWindow measures the top safe inset.
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsController =
				WindowCompat.getInsetsController(currentWindow, currentWindow.getDecorView());
		// Keeps the status bar visible while hiding the navigation bar; onResume repeats this so
		// the same state applies again whenever the screen returns to the foreground.
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

		Button button_header_back = findViewById(R.id.button_header_back);
		button_header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Backs out with the rightward slide, the reverse of the leftward slide used for
				// forward navigation below.
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		});

		LinearLayout llbt_edit_senzya = findViewById(R.id.llbt_edit_senzya_seal);
		llbt_edit_senzya.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Forward choices start the next screen and then finish this one, so this menu is
				// not on the back stack; the next screen has to start this activity anew to come
				// back here.
				Intent intent = new Intent(SelectEditSealVarietyKindActivity.this, SelectEditSenzyaKindActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		LinearLayout llbt_edit_split_seal = findViewById(R.id.llbt_edit_split_seal);
		llbt_edit_split_seal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(SelectEditSealVarietyKindActivity.this, SelectSplitSealSizeListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		LinearLayout llbt_edit_flake_seal = findViewById(R.id.llbt_edit_flake_seal);
		llbt_edit_flake_seal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Unlike the other buttons, this does not navigate yet; the dialog picks the split
				// count and launches the editor itself.
				showSelectFlakeSealBunkastuNumDialog();
			}
		});

		LinearLayout llbt_edit_photogray_seal = findViewById(R.id.llbt_edit_photogray_seal);
		llbt_edit_photogray_seal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(SelectEditSealVarietyKindActivity.this, SelectPhotoGraySealSizeListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});
		LinearLayout llbt_edit_instax_mini_seal = findViewById(R.id.llbt_edit_instax_mini_seal);
		llbt_edit_instax_mini_seal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// This button skips a size list and goes straight to the count screen, filling the
				// size, type, maximum count of 2, orientation and line setting with constants,
				// along with SEAL_NUM_KIND 1.
				Intent intent = new Intent(SelectEditSealVarietyKindActivity.this, SelectPhotoGraySealNumActivity.class);
				// instax miniの場合なので
				intent.putExtra("name_seal_size", "ミニ");
				intent.putExtra("name_seal_type", "TYPE_2CHAR");
				intent.putExtra("name_seal_num_max", 2);
				intent.putExtra("name_seal_tate_yoko", "縦書き");
				intent.putExtra("name_seal_line", "１段");
				intent.putExtra("SEAL_NUM_KIND", 1); // 印影の種類を渡す
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		// 戻るボタンは無効
		OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
			}
		};
		// Registered with this activity as lifecycle owner and enabled from construction, so while
		// the activity is at least started the empty handler consumes every back press; the header
		// button is the way out.
		getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

    @Override
    protected void onResume() {
        super.onResume();

		// Reapplies the same cutout mode and bar visibility as onCreate, since onCreate runs only
		// once per instance and this runs on every resume.
		Window currentWindow = getWindow();
		WindowManager.LayoutParams lp = currentWindow.getAttributes();
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsController =
				WindowCompat.getInsetsController(currentWindow, currentWindow.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
    }

	/**
	 * Builds a four-row list dialog of split counts, each row an icon, a label and a size string,
	 * and starts the flake editor with extras matching the tapped row.
	 */
	private void showSelectFlakeSealBunkastuNumDialog() {
		List<ItemData> listData = new ArrayList<>();
		listData.clear();

		// Each drawable must be a bitmap resource, because the cast to BitmapDrawable throws
		// ClassCastException for any other drawable type.
		Bitmap iconSangou = ((BitmapDrawable) getResources().
				getDrawable(R.drawable.icon_bunkatsu_6)).getBitmap();
		Bitmap iconSangouKaku = ((BitmapDrawable) getResources().
				getDrawable(R.drawable.icon_bunkatsu_8)).getBitmap();
		Bitmap iconSengou = ((BitmapDrawable) getResources().
				getDrawable(R.drawable.icon_bunkatsu_16)).getBitmap();
		Bitmap iconSijuugou = ((BitmapDrawable) getResources().
				getDrawable(R.drawable.icon_bunkatsu_20)).getBitmap();

		// The order of these adds fixes the row positions 0 to 3 that the switch in the click
		// listener maps to extras, so reordering the list also requires reordering the cases.
		listData.add(new ItemData(
				iconSangou, getResources().getString(R.string.dialog_select_flake_seal_bunkastu_6),
				getResources().getString(R.string.dialog_select_flake_seal_bunkastu_6_size)));
		listData.add(new ItemData(
				iconSangouKaku, getResources().getString(R.string.dialog_select_flake_seal_bunkastu_8),
				getResources().getString(R.string.dialog_select_flake_seal_bunkastu_8_size)));
		listData.add(new ItemData(
				iconSengou, getResources().getString(R.string.dialog_select_flake_seal_bunkastu_16),
				getResources().getString(R.string.dialog_select_flake_seal_bunkastu_16_size)));
		listData.add(new ItemData(
				iconSijuugou, getResources().getString(R.string.dialog_select_flake_seal_bunkastu_20),
				getResources().getString(R.string.dialog_select_flake_seal_bunkastu_20_size)));

		ListAdapter listAdapter = new ImageTextAdapter(
				this, listData);
		AlertDialog listSelectSealSizeDialog;
		AlertDialog.Builder listSelectSealSizeBuilder;

		// Converts dp to pixels using the display density and truncates with the int cast; at
		// density 3.0 the 16 dp vertical padding becomes 48 px and the 24 dp horizontal padding
		// becomes 72 px.
		final int padding_tb = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		final int padding_lr = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

		TextView titleView = new TextView(this);
		titleView.setBackgroundColor(ContextCompat.getColor(this,
				R.color.background_edit_seal_button));
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setPadding(padding_lr, padding_tb, padding_lr, padding_tb); // define padding
		titleView.setText(getResources().getString(R.string.dialog_message_select_flake_seal_bunkastu_size)); // define title
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // define text size

		// The cancel listener is empty because AlertDialog dismisses itself after any button
		// click, leaving the user on this menu.
		listSelectSealSizeBuilder = new AlertDialog.Builder(this).
				setCustomTitle(titleView).
				setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).
				setAdapter(listAdapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The id here is the tapped row's position in the adapter. Positions 0 to
						// 3 send EDIT_KIND 9 to 12 and SPLIT_PHOTO_SIZE 12 to 15 in step; for
						// example, the third row (position 2) sends 11 and 14. A position outside
						// 0 to 3 does nothing.
						switch (id) {
							case 0:
								Intent intent_edit_flake_seal_sangou = new Intent(SelectEditSealVarietyKindActivity.this, EditFlakeSealActivity.class);
								intent_edit_flake_seal_sangou.putExtra("EDIT_KIND", 9);
								intent_edit_flake_seal_sangou.putExtra("SPLIT_PHOTO_SIZE", 12);
								startActivity(intent_edit_flake_seal_sangou);
								overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
								finish();
								break;
							case 1:
								Intent intent_edit_flake_seal_sangouKaku = new Intent(SelectEditSealVarietyKindActivity.this, EditFlakeSealActivity.class);
								intent_edit_flake_seal_sangouKaku.putExtra("EDIT_KIND", 10);
								intent_edit_flake_seal_sangouKaku.putExtra("SPLIT_PHOTO_SIZE", 13);
								startActivity(intent_edit_flake_seal_sangouKaku);
								overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
								finish();
								break;
							case 2:
								Intent intent_edit_flake_seal_sangou16 = new Intent(SelectEditSealVarietyKindActivity.this, EditFlakeSealActivity.class);
								intent_edit_flake_seal_sangou16.putExtra("EDIT_KIND", 11);
								intent_edit_flake_seal_sangou16.putExtra("SPLIT_PHOTO_SIZE", 14);
								startActivity(intent_edit_flake_seal_sangou16);
								overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
								finish();
								break;
							case 3:
								Intent intent_edit_flake_seal_sangou20 = new Intent(SelectEditSealVarietyKindActivity.this, EditFlakeSealActivity.class);
								intent_edit_flake_seal_sangou20.putExtra("EDIT_KIND", 12);
								intent_edit_flake_seal_sangou20.putExtra("SPLIT_PHOTO_SIZE", 15);
								startActivity(intent_edit_flake_seal_sangou20);
								overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
								finish();
								break;
						}
					}
				});
		// The dialog is not kept in a field; rows that start the editor also finish this activity.
		listSelectSealSizeDialog = listSelectSealSizeBuilder.create();
		listSelectSealSizeDialog.show();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Any failure from here on, including reflection errors and null targets, is caught below,
		// so attaching to the window never crashes on devices without the cutout API.
		try {
			//宣言.
			WindowInsets windowInsets = null;
			Object displayCutout = null;
			Class displayCutoutClass = null;
			int top = 0;
			int bottom = 0;
			int left = 0;
			int right = 0;

			// Root insets are read here because they are only available once the decor view is
			// attached; a null result is only logged, and the invoke below then throws on the null
			// receiver and ends in the catch.
			windowInsets = getWindow().getDecorView().getRootWindowInsets();
			if (windowInsets == null) {
				Log.e("ContentValues", "windowInsets == null");
			}

			// Calls getDisplayCutout by name. It returns null when the display has no cutout, and
			// then the first inset call below throws, so screens without a cutout end in the catch
			// with the header padding unchanged.
			Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
			if (displayCutout == null) {
				Log.e("ContentValues", "displayCutout == null");
			}

			// Loads the cutout class by name so that each safe-inset getter can be looked up and
			// invoked on the object returned above.
			displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
			// セーフエリアの値を取得する.
			top = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
			left = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
			right = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
			bottom = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

			// Only a nonzero top inset matters here. A phone reporting a top safe inset of 80 px
			// shows the padding view under the header, while a top inset of 0 keeps whatever
			// visibility the layout declares.
			if (top != 0) {
				LinearLayout header_padding_layout;
				header_padding_layout = findViewById(R.id.header_padding_layout);
				header_padding_layout.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			// Only a generic message is logged, so the exception's cause is not recorded.
			Log.e("ContentValues", "Error when getting display cutout size");
		}
	}
}
