/*
 * Abstract binding base for a pick-series author row: it stores the three views the subclass
 * passes in, a name text view, a badge image and a profile image, and declares setters for the
 * PickSeriesClickListener, UserProfile and MootPickSeries that the subclass implements and reads
 * when binding and handling clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;

public abstract class ItemBoardPickMemberSeriesAuthorBinding extends ViewDataBinding  {

    protected PickSeriesClickListener binder;
    protected UserProfile userProfile;
    protected MootPickSeries pickSeries;


    protected ItemBoardPickMemberSeriesAuthorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CustomStyleTextView nameView, android.widget.ImageView badgeImage, android.widget.ImageView profileImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.badgeImage = badgeImage;
        this.profileImage = profileImage;
    }
    public final com.peldatia.android.moot.customview.CustomStyleTextView nameView;
    public final android.widget.ImageView badgeImage;
    public final android.widget.ImageView profileImage;



    /**
     * Each setter is implemented to store the value and request a rebind; setVariable routes to
     * them by variable id.
     */
    public abstract void setBinder(PickSeriesClickListener binder);

    public abstract void setUserProfile(UserProfile userProfile);

    public abstract void setPickSeries(MootPickSeries pickSeries);

}
