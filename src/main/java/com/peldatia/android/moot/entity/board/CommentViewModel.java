/*
 * View model for a single Comment, keyed by lounge, post and comment number. getInstance turns the
 * three numbers into a key and looks it up in the activity's ViewModelProvider, so every screen of
 * one activity asking for the same three numbers shares one instance.
 */
package com.peldatia.android.moot.entity.board;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;

public class CommentViewModel extends BaseViewModel<Comment> {

    public CommentViewModel(@NonNull Application application) {
        super(application);
    }

    public static CommentViewModel getInstance(Activity activity, long loungeNo, long postNo, long commentNo) {
        // Example: lounge 5, post 12, comment 3 gives the key "LPC_5_12_3".
        String key = String.format("LPC_%1$s_%2$s_%3$s",
                String.valueOf(loungeNo),
                String.valueOf(postNo),
                String.valueOf(commentNo));
        CommentViewModel instance;
        try {
            // An activity that is not a FragmentActivity makes this cast throw. The catch then
            // logs the error and returns a standalone instance that nothing else shares.
            instance = new ViewModelProvider((FragmentActivity) activity).get(key, CommentViewModel.class);
        } catch (Exception e) {
            Logger.forTag("LfgLoungeViewModel").logError(e);
            instance = new CommentViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }
}
