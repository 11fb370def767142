/*
 * Declares the typed view handles of a coin board item layout and the two variables bound to it: a
 * click listener and a title item. The constructor receives each view already located by
 * CoinBoardItemBindingImpl and stores it in a final public field, so callers reach views without
 * any lookup. The two protected variables are written by the subclass setters and read when
 * bindings run and when a view is tapped.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.CoinClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.TransformingTitleItem;

public abstract class CoinBoardItemBinding extends ViewDataBinding {

    /**
     * Read only when a view is tapped, not while binding, so a newly set listener takes effect on
     * the next tap without any view refresh.
     */
    protected CoinClickListener mClickHandler;
    /**
     * Supplies every text, the progress value and the bottom row visibility; when null, the texts
     * are set to null and progress to zero.
     */
    protected TransformingTitleItem mBinder;
    public final View bottomSpace;
    public final View box;
    public final CustomStyleTextView categoryName;
    public final TextView coinIcon;
    public final LinearLayout headerLayout;
    public final CustomStyleTextView followerName;
    public final TextView titleText;
    public final TextView nextTitleText;
    public final LinearLayout nextTitleLayout;
    public final ProgressBar coinProgressBar;
    public final ImageView treasureImg;
    public final TextView coinTitle;
    public final LinearLayout bottomLayout;

    protected CoinBoardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   View bottomSpace, View box, CustomStyleTextView categoryName, TextView coinIcon,
                                   LinearLayout headerLayout, CustomStyleTextView followerName, TextView titleText,
                                   TextView nextTitleText, LinearLayout nextTitleLayout, ProgressBar coinProgressBar,
                                   ImageView treasureImg, TextView coinTitle, LinearLayout bottomLayout) {
        // The subclass passes 0 as localFieldCount because it observes no fields, which matches
        // its onFieldChange always returning false.
        super(bindingComponent, root, localFieldCount);
        this.bottomSpace = bottomSpace;
        this.box = box;
        this.categoryName = categoryName;
        this.coinIcon = coinIcon;
        this.headerLayout = headerLayout;
        this.followerName = followerName;
        this.titleText = titleText;
        this.nextTitleText = nextTitleText;
        this.nextTitleLayout = nextTitleLayout;
        this.coinProgressBar = coinProgressBar;
        this.treasureImg = treasureImg;
        this.coinTitle = coinTitle;
        this.bottomLayout = bottomLayout;
    }
}
