package com.peldatia.android.moot.feature.account;

import android.content.Intent;

import com.peldatia.android.moot.feature.share.ContentShareActivity;

/**
 * The account screen opened by a share to the app (BridgeActivity, ACTION_SEND) while signed out:
 * once signed in, the shared content goes on to ContentShareActivity with the same intent.
 */
public class AccountForShareActivity extends AccountActivity {

    @Override
    public void finishAccountFlow() {
        startActivity(new Intent(getIntent()).setClass(this, ContentShareActivity.class));
        super.finishAccountFlow();
    }
}
