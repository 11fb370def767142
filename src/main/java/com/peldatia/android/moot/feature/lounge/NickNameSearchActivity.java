/*
 * Searches one lounge's stats for a nickname and opens the matching user's lounge profile. The
 * lounge number arrives as the "lounge_no" extra. The keyboard's search action calls search with
 * the trimmed text, and onFound either opens the profile or shows the no-result label.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.NickNameProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;

/**
 * Gamer stat search of a stat lounge: looks a nickname up in the lounge's stats
 * (UserService.getSearchByNickName) and opens the found user's lounge profile.
 * Started from the lounge home's stat card and from a stat lounge's DM channel.
 */
public class NickNameSearchActivity extends BaseActivity {

    private long loungeNo;
    private UserService userService = BangApiCaller.getInstance().create(UserService.class);

    public static void launchWithLounge(Activity activity, Lounge lounge) {
        // If either argument is null, nothing is started.
        if (activity == null || lounge == null) {
            return;
        }
        launchWithLoungeNo(activity, lounge.getLoungeNo());
    }

    public static void launchWithLoungeNo(Activity activity, long loungeNo) {
        Intent intent = new Intent(activity, NickNameSearchActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nickname_search);
        // A missing extra gives 0, and that value is then sent as the lounge to search.
        loungeNo = getIntent().getLongExtra("lounge_no", 0L);
        final EditText searchEdit = findViewById(R.id.nickname_search_edit);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Any other editor action returns false, so the keyboard's default handling still
            // runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(searchEdit.getText().toString().trim());
            return true;
        });
    }

    void search(String nickName) {
        // Blank text (already trimmed by the caller) sends no request.
        if (StringUtils.isBlank(nickName)) {
            return;
        }
        // The subscription is added to the inherited disposables; a failed call goes to
        // ApiCallExceptionHandler instead of onFound.
        disposables.add(userService.getSearchByNickName(loungeNo, null, nickName)
                .toSingleWithProgress(this)
                .subscribe(this::onFound, ApiCallExceptionHandler::new));
    }

    private void onFound(NickNameProfile profile) {
        // A null profile, or a user number of 0 or less, counts as not found: a userNo of 0 shows
        // the label and opens nothing. The label is set on every result, so a later hit hides it
        // again.
        boolean found = profile != null && profile.getUserNo() > 0;
        findViewById(R.id.nickname_search_no_result).setVisibility(found ? View.GONE : View.VISIBLE);
        if (found) {
            LoungeProfileActivity.start(this, loungeNo, profile.getUserNo());
        }
    }
}
