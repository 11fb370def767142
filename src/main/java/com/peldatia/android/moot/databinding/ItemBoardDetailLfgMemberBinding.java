/*
 * Holds direct references to the views of one looking-for-group member row, plus the handler and
 * member variables bound to it, so a subclass can bind without view lookups. The constructor
 * stores each view it is given and passes the binding component, root view and observed-field
 * count up to ViewDataBinding. The two protected variables start null and are filled later through
 * the subclass's setters, then read both when binding and when a click arrives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener;

public abstract class ItemBoardDetailLfgMemberBinding extends ViewDataBinding {

    /**
     * The inner layout, distinct from the root view given to the constructor; it is filled from
     * the parameter root0 because the name root is already taken by that argument.
     */
    public final ConstraintLayout root;
    public final DrawableTextView lowerLeftButton;
    public final CustomStyleTextView titleText;
    public final TextView kickButton;
    public final LinearLayout memberArea;
    public final TextView messageButton;
    public final ProfileImageView profileImage;
    public final CustomStyleTextView nameText;
    public final TextView statButton;

    /**
     * Left protected and non-final so the subclass setters can replace them; either may be null
     * until set.
     */
    protected PostActionListener handler;
    protected LfgMemberBinder memberItem;

    protected ItemBoardDetailLfgMemberBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   ConstraintLayout root0, DrawableTextView lowerLeftButton, CustomStyleTextView titleText,
                                   TextView kickButton, LinearLayout memberArea, TextView messageButton,
                                   ProfileImageView profileImage, CustomStyleTextView nameText, TextView statButton) {
        super(bindingComponent, root, localFieldCount);
        this.root = root0;
        this.lowerLeftButton = lowerLeftButton;
        this.titleText = titleText;
        this.kickButton = kickButton;
        this.memberArea = memberArea;
        this.messageButton = messageButton;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.statButton = statButton;
    }

}
