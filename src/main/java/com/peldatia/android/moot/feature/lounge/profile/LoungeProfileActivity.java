package com.peldatia.android.moot.feature.lounge.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.databinding.ActFragmentWrapperBinding;

/**
 * A user's profile (in a lounge, or across lounges when the lounge number is -1) as its own screen:
 * hosts a LoungeProfileFragment with the extras it is started with ("lounge_no", "user_no",
 * "board_tab_seq", "lounge_user_profile"; BridgeActivity sets the same keys).
 */
public class LoungeProfileActivity extends BaseActivity {

    private LoungeProfileFragment profileFragment;

    public static void start(Context context, long loungeNo, long userNo) {
        start(context, loungeNo, userNo, 0, null);
    }

    public static void start(Context context, long loungeNo, long userNo, UserProfile profile) {
        start(context, loungeNo, userNo, 0, profile);
    }

    public static void start(Context context, long loungeNo, long userNo, int boardTabSeq) {
        start(context, loungeNo, userNo, boardTabSeq, null);
    }

    public static void start(Context context, long loungeNo, long userNo, int boardTabSeq, UserProfile profile) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoungeProfileActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("user_no", userNo);
        intent.putExtra("board_tab_seq", boardTabSeq);
        if (profile != null) {
            intent.putExtra("lounge_user_profile", profile);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a turned screen makes its profile anew from the intent: the restored one kept no
        // profile_activity and its tabs lay beside new ones
        super.onCreate(null);
        ActFragmentWrapperBinding binding = DataBindingUtil.setContentView(this, R.layout.act_fragment_wrapper);
        binding.frameLayout.setId(R.id.lounge_profile_container);
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        arguments.putBoolean("profile_activity", true);
        profileFragment = LoungeProfileFragment.createWithArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.lounge_profile_container, profileFragment).commit();
    }
}
