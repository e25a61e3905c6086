/*
 * Shows the second-level menu under the senzya seal choice, with options for the tag, senzya,
 * one-point seal and an info page. Forward options start their screen and finish this one. The
 * header back button starts the variety menu anew, because that menu finished itself when it
 * opened this one. Window setup runs in both onCreate and onResume, and onAttachedToWindow uses
 * reflection on the display cutout to decide whether to show the header padding view. The empty
 * onBackPressed override leaves the system back press with no action.
 */
package com.evvavex.biziseal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvavex.biziseal.R;

import java.lang.reflect.Method;

public class SelectEditSenzyaKindActivity extends AppCompatActivity {

	/**
	 * Names resolved by reflection in onAttachedToWindow; any mismatch throws inside its try, so
	 * the header padding is then never shown.
	 */
	public static final String METHOD_GET_DISPLAY_CUTOUT = "getDisplayCutout";
	public static final String FIELD_GET_SAFE_INSET_LEFT = "getSafeInsetLeft";
	public static final String FIELD_GET_SAFE_INSET_TOP = "getSafeInsetTop";
	public static final String FIELD_GET_SAFE_INSET_RIGHT = "getSafeInsetRight";
	public static final String FIELD_GET_SAFE_INSET_BOTTOM = "getSafeInsetBottom";
	public static final String CLASS_DISPLAY_CUTOUT = "android.view.DisplayCutout";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Enabled before super.onCreate so edge-to-edge layout applies before the content view is
		// set.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_edit_senzya_kind);

		Window currentWindow = getWindow();

		WindowManager.LayoutParams lp = currentWindow.getAttributes();
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsController =
				WindowCompat.getInsetsController(currentWindow, currentWindow.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		// The same bar state is set again in onResume so it holds after the screen returns to the
		// foreground.
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());

		// The variety menu was finished when it launched this screen, so going back means starting
		// it again, then finishing this one and playing the rightward slide.
		Button button_header_back = findViewById(R.id.button_header_back);
		button_header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// edit_senzya_sealのボタンから呼ばれているので、戻る先もそこ
				Intent intent_select_edit_senzya_seal = new Intent(SelectEditSenzyaKindActivity.this, SelectEditSealVarietyKindActivity.class);
				startActivity(intent_select_edit_senzya_seal);
				finish();
				overridePendingTransition(R.anim.in_anim_to_right, R.anim.out_anim_to_right);
			}
		});

		LinearLayout llbt_edit_sashifuda = findViewById(R.id.llbt_edit_sashifuda);
		llbt_edit_sashifuda.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Forward options finish this activity after starting the next one, so a return to
				// this menu has to start it again.
				Intent intent = new Intent(SelectEditSenzyaKindActivity.this, SelectSashifudaSealSizeListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		LinearLayout llbt_edit_senzya = findViewById(R.id.llbt_edit_senzya);
		llbt_edit_senzya.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(SelectEditSenzyaKindActivity.this, SelectSenzyaSealSizeListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		LinearLayout llbt_edit_onepoint = findViewById(R.id.llbt_edit_onepoint);
		llbt_edit_onepoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Goes directly to the adjust screen with a request type instead of opening a size
				// list like the two options above.
				Intent intent = new Intent(SelectEditSenzyaKindActivity.this, EditSealAdjustPictActivity.class);
				intent.putExtra("ADJUST_SEAL_REQUEST_TYPE", 3); // 1点シールを作る時の値
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_left, R.anim.out_anim_to_left);
				finish();
			}
		});

		Button bt_about_senzya = findViewById(R.id.bt_about_senzya);
		bt_about_senzya.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The info page is opened without finishing this activity, so leaving it returns
				// here; it uses a vertical slide to set it apart from the sideways menu
				// navigation.
				Intent intent = new Intent(SelectEditSenzyaKindActivity.this, InfoWebActivity.class);
				intent.putExtra("INFO_TITLE", getResources().getString(R.string.button_title_about_senzya));
				intent.putExtra("INFO_URL", "https://app-info.example/senjafuda.html?device=android");
				startActivity(intent);
				overridePendingTransition(R.anim.in_anim_to_top, R.anim.out_anim_to_bottom);
			}
		});
	}
	@Override
	protected void onResume() {
		// Reapplies the cutout mode and bar visibility from onCreate on every resume.
		super.onResume();

		Window currentWindow = getWindow();
		WindowManager.LayoutParams lp = currentWindow.getAttributes();
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		WindowInsetsControllerCompat windowInsetsController =
				WindowCompat.getInsetsController(currentWindow, currentWindow.getDecorView());
		windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
		windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
	}

	// 戻るボタンは無効
	@Override
	public void onBackPressed() {
	}

	/**
	 * Safe insets exist only once the window is attached, so this is where the cutout is measured
	 * and the header padding view is shown when the top inset is nonzero.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		try {
			//宣言.
			WindowInsets windowInsets = null;
			Object displayCutout = null;
			Class displayCutoutClass = null;
			int top = 0;
			int bottom = 0;
			int left = 0;
			int right = 0;

			windowInsets = getWindow().getDecorView().getRootWindowInsets();
			// A null value is only logged here; the invoke on it below then throws and the catch
			// handles it.
			if (windowInsets == null) {
				Log.e("ContentValues", "windowInsets == null");
			}

			Method getDisplayCutoutMethod = WindowInsets.class.getMethod(METHOD_GET_DISPLAY_CUTOUT);
			displayCutout = getDisplayCutoutMethod.invoke(windowInsets);
			if (displayCutout == null) {
				Log.e("ContentValues", "displayCutout == null");
			}

			displayCutoutClass = Class.forName(CLASS_DISPLAY_CUTOUT);
			// セーフエリアの値を取得する.
			top = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_TOP).invoke(displayCutout);
			left = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_LEFT).invoke(displayCutout);
			right = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_RIGHT).invoke(displayCutout);
			bottom = (int) displayCutoutClass.getMethod(FIELD_GET_SAFE_INSET_BOTTOM).invoke(displayCutout);

			// A nonzero top inset shows the padding view, and left, right and bottom do not affect
			// the layout; a display without a cutout yields a null cutout object, so the inset
			// calls throw before this check is reached.
			if (top != 0) {
				LinearLayout header_padding_layout;
				header_padding_layout = findViewById(R.id.header_padding_layout);
				header_padding_layout.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			Log.e("ContentValues", "Error when getting display cutout size");
		}
	}
}
