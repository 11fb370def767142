/*
 * Declares the base for the DM message list screen. It holds sixteen views as final fields, each
 * assigned once from a constructor argument, plus two bound values: a boxed enabled flag and a
 * settings model, which subclasses store through setEnabled and setHeader. The constructor's
 * parameter order differs from the field order. A subclass must therefore pass each view in the
 * argument position of the field it belongs to, not in declaration order.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.board.create.MessageCreateView;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileToolbar;

public abstract class ActDmMessageListBinding extends ViewDataBinding {

    public final DMProfileToolbar toolbar;
    public final ConstraintLayout rootLayout;
    public final CustomStyleTextView allowButton;
    public final TextView emptyText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    public final LinearLayout bottomLayout;
    public final RecyclerView messageList;
    public final MessageCreateView messageCreateView;
    public final AdvancedSwipeRefreshLayout refreshLayout;
    public final CustomStyleTextView nameText;
    public final TextView statusText;
    public final ImageView profileImage;
    public final LinearLayout actionLayout;
    public final TextView actionText;
    public final FrameLayout container;

    /**
     * Boxed, so it can be null; the subclass unboxes it with safeUnbox, which turns null into
     * false.
     */
    protected Boolean enabled;
    /**
     * Besides being stored, the model is observed by the subclass, so its own change notifications
     * can trigger a rebind.
     */
    protected DmSettingViewModel setting;

    protected ActDmMessageListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, CustomStyleTextView allowButton
            , TextView emptyText, LinearLayout contentLayout
            , TextView subtitleText, LinearLayout bottomLayout
            , RecyclerView messageList, MessageCreateView messageCreateView
            , CustomStyleTextView nameText, TextView statusText
            , AdvancedSwipeRefreshLayout refreshLayout, ImageView profileImage
            , LinearLayout actionLayout, TextView actionText
            , FrameLayout container, DMProfileToolbar toolbar) {
        // Each view is assigned only after super returns, so the fields are unset while the base
        // constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.allowButton = allowButton;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.messageList = messageList;
        this.messageCreateView = messageCreateView;
        this.refreshLayout = refreshLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.profileImage = profileImage;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.container = container;
    }

    /**
     * The given model is kept in setting; the name differs from the field it fills.
     */
    public abstract void setHeader(DmSettingViewModel setting);

    public abstract void setEnabled(Boolean enabled);
}
