package com.peldatia.android.moot.feature.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldatia.android.moot.R;

/**
 * Blocking screen opened by ReferrerHelper.checkClientVersion when the server asks for a FORCE
 * update: it only offers the store page, and leaving it closes the app.
 */
public class ForceUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.alert_client_version_force);
        Button update = new Button(this);
        update.setText(R.string.alert_client_positive);
        update.setOnClickListener(v -> openStore());
        root.addView(message);
        root.addView(update);
        setContentView(root);
    }

    private void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The old version may not be used, so going back leaves the app.
        finishAffinity();
    }
}
