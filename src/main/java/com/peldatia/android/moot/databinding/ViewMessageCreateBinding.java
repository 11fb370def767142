/*
 * Declares the typed view references and one nullable Boolean variable for a message-creation
 * layout binding, leaving the variable setter and the rebinding logic to a subclass. The
 * constructor is the only place the eleven view fields are assigned, so each field holds whatever
 * view the subclass passes in that argument position. Callers reach views through these final
 * fields and change bound state only through setHasNickname.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;

public abstract class ViewMessageCreateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomStyleEditText searchEditText;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final View underline;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the value last given to setHasNickname; null stays possible, and the subclass unboxes
     * null as false when it binds, so null and false look the same on screen.
     */
    @Nullable
    protected Boolean mFlag;

    protected ViewMessageCreateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView closeButton
            , View divider
            , CustomStyleEditText searchEditText
            , ImageView clearButton
            , View underline
            , LinearLayout contentLayout
            , ConstraintLayout inputContainer
            , ImageView searchIcon
            , ImageView backButton
            , View bottomDivider
            , ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.divider = divider;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
        this.underline = underline;
        this.contentLayout = contentLayout;
        this.inputContainer = inputContainer;
        this.searchIcon = searchIcon;
        this.backButton = backButton;
        this.bottomDivider = bottomDivider;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the value in mFlag, mark it dirty and schedule a rebind instead of
     * touching any view directly.
     */
    public abstract void setHasNickname(@Nullable Boolean hasNickname);

}
