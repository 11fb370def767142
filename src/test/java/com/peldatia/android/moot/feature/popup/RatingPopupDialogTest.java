package com.peldatia.android.moot.feature.popup;

import static com.peldatia.android.moot.feature.account.AccountScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.databinding.DlgRatingPopupBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The app's rating popup, shown as the post and comment screens show it: liking the app leads to the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingPopupDialogTest {

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        // The static field is also set directly, so ApplicationHolder holds this test's
        // Application whatever init did.
        ReflectionHelpers.setStaticField(ApplicationHolder.class, "application", RuntimeEnvironment.getApplication());
    }

    @Test
    public void likingTheAppAsksForAStoreRatingAndOpensTheStore() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EventPopupDialog.show(screen, new Popup.RatingPopup("RATING", EventPopupDialog.createRatingViewDataList()));
        RatingPopupDialog dialog = Robolectric.buildActivity(RatingPopupDialog.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The inflated layout is the content frame's first child; findBinding reads the data
        // binding attached to it.
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        DlgRatingPopupBinding binding = DataBindingUtil.findBinding(root);

        binding.secondButton.performClick();   // "Yes"
        assertTrue(shows(root, "Would you rate us on the store?"));
        binding.firstButton.performClick();    // "Rate now"

        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.peldatia.android.moot", store.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void ratingNowWithNoStoreAppInstalledClosesThePopup() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EventPopupDialog.show(screen, new Popup.RatingPopup("RATING", EventPopupDialog.createRatingViewDataList()));
        RatingPopupDialog dialog = Robolectric.buildActivity(RatingPopupDialog.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        DlgRatingPopupBinding binding = DataBindingUtil.findBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // nothing handles market://

        binding.secondButton.performClick();   // "Yes"
        binding.firstButton.performClick();    // "Rate now"
        // Even when the store activity cannot be started, the dialog must finish rather than
        // crash.
        assertTrue(dialog.isFinishing());
    }
}
