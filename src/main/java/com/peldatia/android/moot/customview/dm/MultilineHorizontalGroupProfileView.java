/*
 * Keeps one DmProfileView per user in a multiline horizontal layout, matching children to the
 * given profile list by user number. setViewModel first removes children whose user is no longer
 * listed. It then adds views for users not yet shown, skipping the number returned by
 * UserInfo.getUserNo(). A presenter set afterwards reaches only views created after that.
 */
package com.peldatia.android.moot.customview.dm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.List;

public class MultilineHorizontalGroupProfileView extends MultilineHorizontalView implements PresenterView<List<BaseUserProfile>, GroupProfilePresenter> {
    GroupProfilePresenter presenter;

    public MultilineHorizontalGroupProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineHorizontalGroupProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list must not be null, because the second loop always iterates it. An empty list removes
     * every child.
     */
    @Override
    public void setViewModel(List<BaseUserProfile> userProfile) {
        // walk backwards so removing a child does not skip the next one
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            boolean isChange = false;
            // Children that are not a DmProfileView never match and are always removed.
            if (child instanceof DmProfileView) {
                for (BaseUserProfile baseUserProfile : userProfile) {
                    if (baseUserProfile.getUserNo() == ((DmProfileView) child).getViewModel().getUserNo()) {
                        isChange = true;
                        break;
                    }
                }
            }
            if (!isChange) {
                removeView(child);
            }
        }

        for (BaseUserProfile profileView : userProfile) {
            if (profileView.getUserNo() == UserInfo.getUserNo()) {
                continue;
            }
            // A user who is already shown gets no second view. This includes one added earlier in
            // this loop for a duplicate list entry.
            boolean isAdd = true;
            for (int i = 0; i< getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof DmProfileView) {
                    if (profileView.getUserNo() == ((DmProfileView) child).getViewModel().getUserNo()) {
                        isAdd = false;
                        break;
                    }
                }
            }
            if (isAdd) {
                FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                DmProfileView dmProfileView = new DmProfileView(getContext());
                dmProfileView.setViewModel(profileView);
                // Only new views get the presenter; children kept from an earlier call keep
                // whatever they were given.
                if (presenter != null) {
                    dmProfileView.setPresenter(presenter.getProfilePresenter());
                }
                addView(dmProfileView, marginLayoutParams);
            }
        }
    }

    @Override
    public void setPresenter(GroupProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
