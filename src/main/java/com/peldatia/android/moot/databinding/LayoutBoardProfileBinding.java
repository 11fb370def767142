/*
 * Base type for a board profile header binding. It exposes the divider, name and title views as
 * public fields and keeps the board item, profile and nickname variables written by the abstract
 * setters that LayoutBoardProfileBindingImpl implements.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;

public abstract class LayoutBoardProfileBinding extends ViewDataBinding {

    public final View divider3;
    public final CustomStyleTextView nameView;
    public final CustomStyleTextView titleView;
    protected UserProfileItem board;
    protected UserProfile profile;
    protected String nickname;

    /**
     * The subclass passes these views after collecting them from the layout; the fields are final,
     * so they are set once here.
     */
    protected LayoutBoardProfileBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, View divider3, CustomStyleTextView nameView,
            CustomStyleTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.divider3 = divider3;
        this.nameView = nameView;
        this.titleView = titleView;
    }

    public abstract void setProfile(UserProfile profile);

    public abstract void setBoard(UserProfileItem board);

    public abstract void setNickname(String nickname);
}
