/*
 * Holds final references to the nineteen views of the main settings layout, so a subclass can hand
 * them over once after mapping the layout. ActSettingsBindingImpl casts each slot of its mapped
 * array and passes it in this constructor's parameter order. No value is bound or observed, so the
 * only state is these views, fixed at construction, plus what ViewDataBinding keeps from the super
 * call. Seven buttons are SettingsStateButton and ten are SettingsButton, so a layout view of
 * another type fails the subclass's cast at construction.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.settings.SettingsButton;
import com.peldatia.android.moot.customview.settings.SettingsStateButton;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Settings screen: the toolbar, a header view and one button per setting, set up by the activity.
 */
public abstract class ActSettingsBinding extends ViewDataBinding {

    /**
     * Passed first, from slot 3 of the subclass's mapped array, even though the toolbar holds slot
     * 1.
     */
    @NonNull
    public final SettingsStateButton accountButton;

    @NonNull
    public final SettingsStateButton blockedUsersButton;

    @NonNull
    public final SettingsStateButton contactUsButton;

    @NonNull
    public final SettingsButton contentPolicyButton;

    /**
     * A plain View, not a button, filled from slot 2, the act_settings_dummy_title_v id.
     */
    @NonNull
    public final View topSectionHeader;

    @NonNull
    public final SettingsButton faqButton;

    /**
     * Filled from slot 12, which the subclass maps from the act_settings_feedback_btn id.
     */
    @NonNull
    public final SettingsButton customerServiceButton;

    @NonNull
    public final SettingsButton homePreferencesButton;

    @NonNull
    public final SettingsStateButton lfgNotificationsButton;

    @NonNull
    public final SettingsButton openSourceLicenceButton;

    @NonNull
    public final SettingsButton logoutButton;

    @NonNull
    public final SettingsButton noticeButton;

    @NonNull
    public final SettingsStateButton notificationsButton;

    @NonNull
    public final SettingsButton privacyPolicyButton;

    @NonNull
    public final SettingsButton profileInformationButton;

    @NonNull
    public final SettingsStateButton showOnlineButton;

    @NonNull
    public final SettingsButton termsButton;

    /**
     * A SettingsStateButton, filled from slot 18, the act_settings_version_btn id.
     */
    @NonNull
    public final SettingsStateButton versionButton;

    @NonNull
    public final TextToolbar toolbar;

    /**
     * Parameter order, not slot order, decides which view lands in which field, so reordering
     * these parameters means reordering the subclass's casts to match.
     */
    protected ActSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SettingsStateButton accountButton
            , SettingsStateButton blockedUsersButton
            , SettingsStateButton contactUsButton
            , SettingsButton contentPolicyButton
            , View topSectionHeader
            , SettingsButton faqButton
            , SettingsButton customerServiceButton
            , SettingsButton homePreferencesButton
            , SettingsStateButton lfgNotificationsButton
            , SettingsButton openSourceLicenceButton
            , SettingsButton logoutButton
            , SettingsButton noticeButton
            , SettingsStateButton notificationsButton
            , SettingsButton privacyPolicyButton
            , SettingsButton profileInformationButton
            , SettingsStateButton showOnlineButton
            , SettingsButton termsButton
            , SettingsStateButton versionButton
            , TextToolbar toolbar) {
        // The subclass passes 0 for localFieldCount, since this layout observes no fields.
        super(bindingComponent, root, localFieldCount);
        // Each final field must be assigned exactly once in this constructor, so these views never
        // change for the life of the binding.
        this.accountButton = accountButton;
        this.blockedUsersButton = blockedUsersButton;
        this.contactUsButton = contactUsButton;
        this.contentPolicyButton = contentPolicyButton;
        this.topSectionHeader = topSectionHeader;
        this.faqButton = faqButton;
        this.customerServiceButton = customerServiceButton;
        this.homePreferencesButton = homePreferencesButton;
        this.lfgNotificationsButton = lfgNotificationsButton;
        this.openSourceLicenceButton = openSourceLicenceButton;
        this.logoutButton = logoutButton;
        this.noticeButton = noticeButton;
        this.notificationsButton = notificationsButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.profileInformationButton = profileInformationButton;
        this.showOnlineButton = showOnlineButton;
        this.termsButton = termsButton;
        this.versionButton = versionButton;
        this.toolbar = toolbar;
    }
}
