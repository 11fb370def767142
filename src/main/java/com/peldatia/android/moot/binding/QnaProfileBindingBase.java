/*
 * Holds final references to the views of a question-and-answer profile layout, plus three
 * protected variable slots (a head item, a toggle state and an item listener) for a data-binding
 * subclass to fill. The constructor hands the root view and the local observable field count to
 * ViewDataBinding and stores each view as passed. No setter or binding logic is declared here, so
 * every write of the three slots and every view update belongs to a subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.ProfileImageView;

public abstract class QnaProfileBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final ProfileImageView cutoutImage;
    public final View headerView;
    public final View footerView;
    public final PriorityLinearLayout priorityLayout;
    public final ProfileImageView profileImage;
    public final CustomStyleTextView bioText;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView countView;
    /**
     * These three stay null until a subclass assigns them; nothing in this class reads them.
     */
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerHeadItem headItem;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState qnaState;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAItemListener qnaListener;

    /**
     * The views arrive already resolved, so the subclass must pull them out of its binding array
     * before calling this constructor.
     */
    protected QnaProfileBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, ProfileImageView cutoutImage, View headerView, View footerView, PriorityLinearLayout priorityLayout, ProfileImageView profileImage, CustomStyleTextView bioText, TextView subtitleView, TextView dateView, TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cutoutImage = cutoutImage;
        this.headerView = headerView;
        this.footerView = footerView;
        this.priorityLayout = priorityLayout;
        this.profileImage = profileImage;
        this.bioText = bioText;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
    }

}
