/*
 * Shows the company or office name selection layout and stops the system back key from leaving it.
 */
package com.evvavex.biziseal.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evvavex.biziseal.R;

/**********************************************************************

	会社名、事業所名を選択画面

***********************************************************************/
public class SelectNameSealLayoutListActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_name_seal_layout_list);
	}

	/**
	 * The empty override keeps this screen displayed when back is pressed.
	 */
	@Override
	public void onBackPressed()
	{
		// バックキーは無視

	}

}
