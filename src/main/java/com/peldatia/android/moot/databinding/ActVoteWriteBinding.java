/*
 * Holds the views of the poll writing layout as final public fields, set once in the constructor.
 * ActVoteWriteBindingImpl looks the views up by id and passes them here in this constructor's
 * parameter order, so that order and each parameter's type must stay in step with its casts. The
 * class declares no variables, so callers reach the screen's views only through these fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Poll writing screen: title, subject list, end date, correct answer, multi select and hide options.
 */
public abstract class ActVoteWriteBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;

    /**
     * TextToolbar is a custom view; the subclass fills this field from slot 1, the toolbar_layout
     * id.
     */
    @NonNull
    public final TextToolbar toolbar;

    @NonNull
    public final LinearLayout subjectContainer;

    @NonNull
    public final LinearLayout correctAnswerLayout;

    @NonNull
    public final LinearLayout hideLayout;

    @NonNull
    public final LinearLayout multiSelectLayout;

    @NonNull
    public final LinearLayout endDateLayout;

    @NonNull
    public final TextView correctAnswerText;

    @NonNull
    public final TextView endDayText;

    /**
     * The title input is a CustomStyleEditText, cast by the subclass from slot 4.
     */
    @NonNull
    public final CustomStyleEditText titleEdit;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CheckBoxImageView hideSwitch;

    @NonNull
    public final CheckBoxImageView multiSelectSwitch;

    /**
     * Adding, removing or reordering a parameter changes the order in which the subclass must cast
     * its bindings array, and a mismatch fails with a ClassCastException when the layout inflates.
     */
    protected ActVoteWriteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ScrollView scrollView
            , TextToolbar toolbar
            , LinearLayout subjectContainer
            , LinearLayout correctAnswerLayout
            , LinearLayout hideLayout
            , LinearLayout multiSelectLayout
            , LinearLayout endDateLayout
            , TextView correctAnswerText
            , TextView endDayText
            , CustomStyleEditText titleEdit
            , LinearLayout contentLayout
            , CheckBoxImageView hideSwitch
            , CheckBoxImageView multiSelectSwitch) {
        // The subclass passes 0 for localFieldCount, since it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.subjectContainer = subjectContainer;
        this.correctAnswerLayout = correctAnswerLayout;
        this.hideLayout = hideLayout;
        this.multiSelectLayout = multiSelectLayout;
        this.endDateLayout = endDateLayout;
        this.correctAnswerText = correctAnswerText;
        this.endDayText = endDayText;
        this.titleEdit = titleEdit;
        this.contentLayout = contentLayout;
        // Both switches are CheckBoxImageView views; hideSwitch comes from slot 13 and
        // multiSelectSwitch from slot 11.
        this.hideSwitch = hideSwitch;
        this.multiSelectSwitch = multiSelectSwitch;
    }
}
