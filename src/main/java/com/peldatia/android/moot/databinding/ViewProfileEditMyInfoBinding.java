/*
 * Abstract binding base for an edit layout that holds thirteen views mapped by its subclass and
 * two bindable variables, a MyInfoViewModel and a UserTagPresenterFactory. The subclass implements
 * both setters so that assigning either one marks the binding dirty and requests a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.profile.userTag.MultilineHorizontalUserTagView;
import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenterFactory;
import com.peldatia.android.moot.entity.profile.edit.MyInfoViewModel;

public abstract class ViewProfileEditMyInfoBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel and null until then; getViewModel returns it as is.
     */
    @Bindable
    protected MyInfoViewModel viewModel;

    /**
     * No getter is exposed; the subclass reads this field when it binds the user tag view.
     */
    @Bindable
    protected UserTagPresenterFactory userTagModel;


    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final CustomStyleEditText nameEdit;
    public final CustomStyleEditText introEdit;
    public final TextView countText;
    public final ImageView avatarImage;
    public final ImageView clearButton;
    public final CustomStyleTextView statusText;
    public final CustomStyleTextView saveButton;
    public final CustomStyleTextView hintText;
    public final LinearLayout tagContainer;
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView subtitleText;
    public final MultilineHorizontalUserTagView userTagView;

    /**
     * The arguments arrive in a different order than the fields are declared, and the subclass
     * passes them by position, so reordering parameters here means reordering its casts too.
     */
    protected ViewProfileEditMyInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CustomStyleEditText nameEdit
            , ImageView avatarImage
            , CustomStyleTextView statusText
            , TextView countText
            , CustomStyleEditText introEdit
            , androidx.constraintlayout.widget.ConstraintLayout root
            , ImageView clearButton
            , CustomStyleTextView saveButton
            , MultilineHorizontalUserTagView userTagView
            , CustomStyleTextView titleText
            , CustomStyleTextView subtitleText
            , LinearLayout tagContainer
            , CustomStyleTextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
        this.countText = countText;
        this.introEdit = introEdit;
        this.root = root;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.userTagView = userTagView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagContainer = tagContainer;
        this.hintText = hintText;
    }

    /**
     * In the Impl this also registers the model for change notifications, so later changes to the
     * model can trigger a rebind.
     */
    public abstract void setViewModel(@Nullable MyInfoViewModel data);

    public abstract void setUserTagModel(UserTagPresenterFactory factory);

    @Nullable
    public MyInfoViewModel getViewModel() {
        return viewModel;
    }
}
