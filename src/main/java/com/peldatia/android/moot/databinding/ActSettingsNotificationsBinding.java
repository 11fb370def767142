/*
 * Keeps final references to the sixteen views of the notification settings layout, set once when a
 * subclass passes them to the constructor after mapping the layout.
 * ActSettingsNotificationsBindingImpl supplies them by casting slots of its mapped array in this
 * constructor's parameter order, with 0 observed fields, so nothing here is bound or watched for
 * changes. Three entries are TextView headers, twelve are SettingsButton items and one is the
 * toolbar.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.settings.SettingsButton;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Notification settings screen: the toolbar, the section headers and one settings button per push or email option.
 */
public abstract class ActSettingsNotificationsBinding extends ViewDataBinding {

    @NonNull
    public final SettingsButton emailAgreementItem;

    /**
     * Filled from slot 12, the act_settings_notifications_email_title id.
     */
    @NonNull
    public final TextView emailSettingsHeader;

    @NonNull
    public final SettingsButton serviceEmailItem;

    @NonNull
    public final SettingsButton servicePushItem;

    @NonNull
    public final TextView serviceSettingsHeader;

    /**
     * Filled from slot 7, the act_settings_notifications_message id.
     */
    @NonNull
    public final SettingsButton messagePushItem;

    /**
     * Filled from slot 11, the message request notifications id, not from the slot right after
     * messagePushItem.
     */
    @NonNull
    public final SettingsButton messageRequestItem;

    @NonNull
    public final SettingsButton muteItem;

    @NonNull
    public final SettingsButton newFollowersItem;

    @NonNull
    public final SettingsButton newPostByFollowItem;

    /**
     * Filled from slot 4, the reaction comment id, even though slot 3 is passed later for
     * postPushItem.
     */
    @NonNull
    public final SettingsButton commentPushItem;

    @NonNull
    public final SettingsButton commentLikePushItem;

    @NonNull
    public final SettingsButton postPushItem;

    @NonNull
    public final SettingsButton postLikePushItem;

    /**
     * Filled from slot 2, the reaction title id, and passed second to last, just before the
     * toolbar from slot 1.
     */
    @NonNull
    public final TextView pushSettingsHeader;

    @NonNull
    public final TextToolbar toolbar;

    /**
     * Parameter order differs from slot order, and the subclass's first view argument is slot 13,
     * so any change here must be mirrored in its casts.
     */
    protected ActSettingsNotificationsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SettingsButton emailAgreementItem
            , TextView emailSettingsHeader
            , SettingsButton serviceEmailItem
            , SettingsButton servicePushItem
            , TextView serviceSettingsHeader
            , SettingsButton messagePushItem
            , SettingsButton messageRequestItem
            , SettingsButton muteItem
            , SettingsButton newFollowersItem
            , SettingsButton newPostByFollowItem
            , SettingsButton commentPushItem
            , SettingsButton commentLikePushItem
            , SettingsButton postPushItem
            , SettingsButton postLikePushItem
            , TextView pushSettingsHeader
            , TextToolbar toolbar) {
        // The subclass passes 0 for localFieldCount because this layout has no observed fields.
        super(bindingComponent, root, localFieldCount);
        this.emailAgreementItem = emailAgreementItem;
        this.emailSettingsHeader = emailSettingsHeader;
        this.serviceEmailItem = serviceEmailItem;
        this.servicePushItem = servicePushItem;
        this.serviceSettingsHeader = serviceSettingsHeader;
        this.messagePushItem = messagePushItem;
        this.messageRequestItem = messageRequestItem;
        this.muteItem = muteItem;
        this.newFollowersItem = newFollowersItem;
        this.newPostByFollowItem = newPostByFollowItem;
        this.commentPushItem = commentPushItem;
        this.commentLikePushItem = commentLikePushItem;
        this.postPushItem = postPushItem;
        this.postLikePushItem = postLikePushItem;
        this.pushSettingsHeader = pushSettingsHeader;
        this.toolbar = toolbar;
    }
}
