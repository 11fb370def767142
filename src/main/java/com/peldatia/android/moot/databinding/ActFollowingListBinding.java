/*
 * Declares the following-list screen's views as public final fields, plus a protected following
 * view model that subclasses set through the abstract setFollowing. The constructor stores each
 * view it is given. The recommend-user section is itself a binding, and setContainedBinding ties
 * it to this binding as its parent.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActFollowingListBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setFollowing, and null until then.
     */
    protected FollowingActivity.ProfileViewModel following;
    @NonNull
    public final TextView descTextView;
    @NonNull
    public final CustomStyleTextView statusTextView;
    @NonNull
    public final TextView headerTextView;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final CustomStyleTextView userTextView;
    @NonNull
    public final ItemBoardFeedRecommendUserBinding recommendUserLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextToolbar toolbar;
    protected ActFollowingListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView descTextView
        , CustomStyleTextView statusTextView
        , TextView headerTextView
        , ImageView profileImage
        , CustomStyleTextView userTextView
        , ItemBoardFeedRecommendUserBinding recommendUserLayout
        , RecyclerView recyclerView
        , TextToolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.descTextView = descTextView;
        this.statusTextView = statusTextView;
        this.headerTextView = headerTextView;
        this.profileImage = profileImage;
        this.userTextView = userTextView;
        this.recommendUserLayout = recommendUserLayout;
        // Must come after the assignment above, since it registers the field's current value.
        // Before that, the field would still be null.
        setContainedBinding(this.recommendUserLayout);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setFollowing(@Nullable FollowingActivity.ProfileViewModel following);
}
