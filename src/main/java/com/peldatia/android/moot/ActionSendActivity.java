/*
 * Takes shares from other apps and decides where they go. A user with no nickname is first sent to
 * the account sign-up screen, and this activity waits for its result. A send or send-multiple
 * intent is then passed whole to the share screen. Any other action opens the main screen, and in
 * every case this activity finishes.
 */
package com.peldatia.android.moot;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.share.ContentShareActivity;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.UserInfo;

public class ActionSendActivity extends BaseActivity {

    private static Logger LOG = Logger.forTag("ActionSendActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.act_action_send);

        if (!UserInfo.hasNickname()) {
            // A non-null savedInstanceState means the activity was recreated while sign-up was
            // already open, so it is not started a second time.
            if (savedInstanceState == null) AccountActivity.startAtForResult(this, AccountActivity.InitialScreen.SIGN_UP_MENU, AccountActivity.REQUEST_CODE);
            // Returns without finishing, so this activity stays alive to get the sign-up result in
            // onActivityResult.
            return;
        }

        String intentAction = getIntent().getAction();
        if (StringUtils.isEqual(intentAction, Intent.ACTION_SEND) || StringUtils.isEqual(intentAction, Intent.ACTION_SEND_MULTIPLE)) {
            handleSend();
        } else {
            openMainAndFinish();

        }

    }

    /** Signed up (AccountActivity.REQUEST_CODE): the share goes on as it would have; else nothing is shared. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // The original intent is checked again, so a share that arrived before sign-up still
            // goes through.
            String intentAction = getIntent().getAction();
            if (StringUtils.isEqual(intentAction, Intent.ACTION_SEND) || StringUtils.isEqual(intentAction, Intent.ACTION_SEND_MULTIPLE)) {
                handleSend();
            } else {
                openMainAndFinish();
            }
        } else {
            finish();
        }
    }

    private void openMainAndFinish() {
        LinkNavigator.startMainActivity(this);
        finish();
    }

    /**
     * Hands the shared text or images on to the share screen, which makes a post of them.
     */
    private void handleSend() {
        // Changing the class of the incoming intent keeps its action, type and extras (the shared
        // text or streams) for ContentShareActivity.
        getIntent().setClass(this, ContentShareActivity.class);
        startActivity(getIntent());
        finish();
    }
}
