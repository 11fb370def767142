/*
 * Abstract base that holds the title, description, profile image and nickname views, set once from
 * the constructor arguments, plus the qna item, binder and handler that a subclass's setters
 * assign and its bindings read. The view fields are public and final, so callers can reach them,
 * but they never change after construction.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QnaBinderBaseBinding extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.CustomStyleTextView mTitle;
    public final android.widget.TextView mDescription;
    public final com.peldatia.android.moot.customview.image.ProfileImageView mProfileImage;
    public final com.peldatia.android.moot.customview.CustomStyleTextView mNickname;
    /**
     * Protected so subclass setters can replace them; nothing in this class reads them.
     */
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState mQnaItem;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.EmptyAnswerBinder mBinder;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaEmptyAnswerClickListener mHandler;

    protected QnaBinderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CustomStyleTextView Title
        , android.widget.TextView Description
        , com.peldatia.android.moot.customview.image.ProfileImageView ProfileImage
        , com.peldatia.android.moot.customview.CustomStyleTextView Nickname
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = Title;
            this.mDescription = Description;
            this.mProfileImage = ProfileImage;
            this.mNickname = Nickname;
    }
}
