/*
 * Shows a bundled license text asset in a text view. A navigation view closes the screen.
 */
package com.peldatia.android.moot.feature.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class OpenSourceLicenceActivity extends BaseActivity {

	private static final Logger logger = Logger.forTag("OpenSourceLicenseActivity");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_opensource_license);

		findViewById(R.id.navigation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		TextView body = findViewById(R.id.body);

		InputStream is = null;
		try {
			is = getResources().getAssets().open("License_NAVER_MOOT_Android.txt");
			// The buffer is sized with available() and filled by a single read. The bytes are
			// decoded with the platform's default charset.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			body.setText(new String(buffer));

		} catch (IOException e) {
			// On an IOException, the error is logged and the body keeps its layout text. Errors
			// while closing the stream are ignored.
			logger.logError(e);
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
				}
		}
	}
}
