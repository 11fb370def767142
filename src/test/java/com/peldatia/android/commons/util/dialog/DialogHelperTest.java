/*
 * Drives DialogHelper on a Robolectric activity and inspects the CustomDialog it returns: button
 * texts and visibility, the rows of a list, and that a click both runs the caller's listener and
 * dismisses the dialog. setUp initialises ApplicationHolder before the activity and any dialog are
 * built, and each test gets a freshly set-up activity. Over a finishing activity the helper
 * returns null instead of a dialog.
 */
package com.peldatia.android.commons.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmRunsThePositiveListenerAndCloses() {
        final AtomicInteger confirmed = new AtomicInteger();
        // The lambda counts its calls, so the assertion below can tell that one click ran it
        // exactly once.
        CustomDialog dialog = DialogHelper.showConfirm(activity, "Delete this post?", (d, which) -> confirmed.incrementAndGet());

        assertTrue(dialog.isShowing());
        assertEquals("Delete this post?", dialog.getContentView().getText().toString());
        TextView positive = dialog.getPositiveButton();
        // The expected label is the shared OK string, resolved through the activity so that it
        // matches the activity's resources and locale.
        assertEquals(activity.getString(AppResources.CommonStrings.common_dialog_ok), positive.getText().toString());

        positive.performClick();
        assertEquals(1, confirmed.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aMessageHasOneButtonAndNoTitle() {
        CustomDialog dialog = DialogHelper.showMessage(activity, "Saved.");

        // With only a message, the title view and the negative button are GONE rather than merely
        // empty, which leaves the positive button on its own.
        assertEquals(View.GONE, dialog.getTitleView().getVisibility());
        assertEquals(View.GONE, dialog.findViewById(AppResources.Id.buttonDefaultNegative).getVisibility());
        assertEquals(View.VISIBLE, dialog.getPositiveButton().getVisibility());
    }

    @Test
    public void aListTapHandsOverTheTappedRowAndCloses() {
        final AtomicReference<String> picked = new AtomicReference<>();
        CustomDialog dialog = DialogHelper.showList(activity, Arrays.asList("Edit", "Delete", "Report"),
                v -> picked.set(((TextView) v).getText().toString()));

        LinearLayout rows = dialog.getContentListContainer();
        assertEquals(3, rows.getChildCount());
        // This taps the second of three rows. The listener receives that row's TextView, so its
        // text identifies the choice.
        rows.getChildAt(1).performClick();

        assertEquals("Delete", picked.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nothingIsShownOverAFinishingActivity() {
        activity.finish();
        // After finish(), the helper builds no dialog and returns null to say so.
        assertNull(DialogHelper.showMessage(activity, "Too late"));
    }
}
