/*
 * Single row of reaction-user profile views followed by a more button, which hides the profiles
 * that would not fit on the first line. setViewModel rebuilds the children from a list, one
 * inflated profile per user, and appends a fresh more button last. Measuring only walks the
 * children that are already measured, to find the height of the first line and to reveal the more
 * button once something wraps. Layout then places the children left to right and hides those past
 * the width limit, keeping maxWidth pixels free for the button. Visibility changes made during
 * layout last until setViewModel rebuilds the children.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.ReactionUserBindingBase;
import com.peldatia.android.moot.customview.dm.DmProfilePresenter;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.ArrayList;
import java.util.List;

public class SinglelineHorizontalGroupView extends FrameLayout implements PresenterView<List<Post.ReactionUser>, DmProfilePresenter> {

    DmProfilePresenter presenter;
    /**
     * Each override replaces the matching child margin when it is positive; zero keeps the child's
     * own margin.
     */
    int rightMarginOverride = 0;
    int topMarginOverride = 0;
    int leftMarginOverride = 0;
    int bottomMarginOverride = 0;
    int extraMargin = 0;
    ImageView moreButton;
    /**
     * Width in pixels, 80dp rounded up, kept free at the right for the more button during both
     * measure and layout.
     */
    int maxWidth;

    ArrayList<ReactionUserBindingBase> profileViews = new ArrayList<>();

    public SinglelineHorizontalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxWidth = ScreenUtil.getInstance().dpToPxCeil(80);
        initMoreButton();
    }

    public SinglelineHorizontalGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = ScreenUtil.getInstance().dpToPxCeil(80);
        initMoreButton();
    }

    /**
     * Adds the more button hidden, as a 30dp square with an 8dp left margin. It is added as the
     * last child, so layoutChildren reaches it after every profile.
     */
    public void initMoreButton() {
        moreButton = new ImageView(getContext());
        moreButton.setImageResource(R.drawable.btn_detail_more);
        moreButton.setVisibility(GONE);
        final LayoutParams params = new LayoutParams(ScreenUtil.getInstance().dpToPxCeil(30), ScreenUtil.getInstance().dpToPxCeil(30));
        params.leftMargin = ScreenUtil.getInstance().dpToPxCeil(8);
        addView(moreButton, params);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(l, t, r, b);
    }

    /**
     * FrameLayout's onMeasure measures the children. The loop below only reads their sizes.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (0 == getChildCount()) {
            return;
        }

        final int count = getChildCount();
        final int aSpecModeWidth = MeasureSpec.getMode(widthMeasureSpec);

        // Leaves room for the more button
        final int aSpecWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - maxWidth;

        final int aSpecModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        final int aSpecHeight = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom();

        // Starts at the full available height, so the spec size is kept when no child is visible.
        int newHeight = aSpecHeight;

        // length is the top of the current line, and rows is the x position reached on it.
        int length = getPaddingTop();
        int rows = getPaddingLeft();
        int lines = 1;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (null != child && child.getVisibility() != GONE) {

                LayoutParams lp = (LayoutParams)child.getLayoutParams();

                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                int leftMargin = leftMarginOverride > 0 ? leftMarginOverride : lp.leftMargin;
                int topMargin = topMarginOverride > 0 ? topMarginOverride : lp.topMargin;
                int rightMargin = rightMarginOverride > 0 ? rightMarginOverride : lp.rightMargin;
                int bottomMargin = bottomMarginOverride > 0 ? bottomMarginOverride : lp.bottomMargin;

                if ((rows + leftMargin + childWidth + rightMargin) > (getPaddingLeft() + aSpecWidth)) {
                    rows = getPaddingLeft();
                    length = length + topMargin + childHeight + bottomMargin;
                    lines++;
                }

                // Once any child wraps, it and every later child are skipped, so newHeight keeps
                // the height of the first line, and the more button is made visible.
                if (lines > 1) {
                    moreButton.setVisibility(VISIBLE);
                    continue;
                }

                // Overwritten for each first-line child, so it ends at the bottom of the last such
                // child plus bottom padding.
                newHeight = length + topMargin + childHeight + bottomMargin + getPaddingBottom();
                rows += leftMargin + childWidth + rightMargin;
            }
        }

        // Width asks for all the available space, including the button room and the padding.
        final int width = resolveSizeAndState(aSpecWidth + maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec, 0);
        int height;
        // A positive minimum height wins over a shorter first line.
        if (getMinimumHeight() > 0) {
            height = resolveSizeAndState(Math.max(getMinimumHeight(), newHeight), heightMeasureSpec, 0);
        } else {
            height = resolveSizeAndState(newHeight, heightMeasureSpec, 0);
        }

        setMeasuredDimension(width, height);

    }

    /**
     * Gets this view's own l, t, r and b from onLayout, but positions the children from the
     * padding alone. From r and l only the inner width, r - l - padding, is used, to set the
     * overflow limit.
     */
    void layoutChildren(int l, int t, int r, int b) {
        final int count = getChildCount();

        int itemRight = l + getPaddingLeft();
        final int maxRight = r - getPaddingRight() - itemRight;

        int rows = getPaddingLeft();
        int length = getPaddingTop();

        int lines = 1;
        // Index of the first child that crosses the limit; it stays 0 while none has.
        int firstUnlanedIndex = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // The more button is handled even while GONE, so it can be positioned and possibly
            // revealed.
            if (child.getVisibility() != GONE || child == moreButton) {

                LayoutParams lp = (LayoutParams)child.getLayoutParams();
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                final int childLeft;
                final int childTop;

                int leftMargin = leftMarginOverride > 0 ? leftMarginOverride : lp.leftMargin;
                int topMargin = topMarginOverride > 0 ? topMarginOverride : lp.topMargin;
                int rightMargin = rightMarginOverride > 0 ? rightMarginOverride : lp.rightMargin;
                int bottomMargin = bottomMarginOverride > 0 ? bottomMarginOverride : lp.bottomMargin;

                childLeft = rows + leftMargin;
                childTop = length + topMargin;

                itemRight = childLeft + childWidth + rightMargin;

                // Overflow is tested against the inner width minus maxWidth, the same room left
                // for the button as in onMeasure. lines goes up once for every child that crosses
                // the limit.
                if (itemRight > (getPaddingLeft() + maxRight - maxWidth )) {
                    lines++;
                    if (0 == firstUnlanedIndex) {
                        firstUnlanedIndex = i;
                    }
                }

                // Children that no longer fit are hidden; the more button shows unless only one child overflows
                if (lines > 1) {
                    if (child != moreButton) {
                        // An index of count - 2 is the last profile, just before the more button.
                        // Example: four profiles plus the button give count 5. If the first
                        // overflow is at index 3, profile 3 stays and the button is hidden. If it
                        // is at index 2, profiles 2 and 3 are hidden and the button is shown.
                        if (firstUnlanedIndex != count - 2) {
                            child.setVisibility(GONE);
                            continue;
                        }
                        moreButton.setVisibility(GONE);
                    } else if (firstUnlanedIndex > 0 && firstUnlanedIndex != count - 2) {
                        child.setVisibility(VISIBLE);
                    }
                }

                // Hidden children skip this step, so rows does not advance for them, and the more
                // button lands right after the last profile shown.
                child.layout(childLeft, childTop,
                        childLeft + childWidth, childTop + childHeight);
                rows = itemRight;
            }
        }
    }

    /**
     * Replaces every child, including the old more button, with one profile per user in list
     * order, each with an 8dp left margin. This discards any visibility set by earlier layouts.
     */
    @Override
    public void setViewModel(List<Post.ReactionUser> reactionUserIdMap) {
        removeAllViews();

        for (Post.ReactionUser user : reactionUserIdMap) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ScreenUtil.getInstance().dpToPxCeil(8);
            ReactionUserBindingBase profileView = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.item_board_detail_reaction_profile, null, false);
            profileView.setReactionUser(user);
            int resId = R.drawable.ico_detail_up_15;
            // Only COIN_TIPPING gets the tip icon; every other reaction type keeps the up icon.
            if (user.getUserReactionType() == Post.ReactionUser.REACTION_TYPE.COIN_TIPPING) {
                resId = R.drawable.ico_detail_tip_15;
            }
            profileView.imageView.setImageResource(resId);
            View profileLayout = profileView.getRoot();
            addView(profileLayout, lp);
        }

        // Adds the more button again after the profiles, keeping it last as layoutChildren's count
        // - 2 check expects.
        initMoreButton();
    }

    @Override
    public void setPresenter(DmProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
