/*
 * Drives TutorialActivity through its view binding: clicks on next move the pager and change the
 * controls on the last card, and the final click, or skip, starts the next screen and finishes the
 * tutorial.
 */
package com.peldatia.android.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.moot.feature.lounge.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial pages through its three cards and goes on to the main screen or a redirect. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void nextPagesThroughAndStartOpensTheMainScreen() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(View.VISIBLE, tutorial.binding.skipView.getVisibility());

        // Two clicks move the pager from card 0 to card 2, the last one; its tab is then selected,
        // skip is hidden and next reads Start.
        tutorial.binding.nextButton.performClick();
        tutorial.binding.nextButton.performClick();
        assertEquals(2, tutorial.binding.pager.getCurrentItem());
        assertTrue(tutorial.binding.tabThree.isSelected());
        assertEquals(View.GONE, tutorial.binding.skipView.getVisibility());
        assertEquals(tutorial.getString(R.string.start), tutorial.binding.nextButton.getText().toString());

        // On the last card, next no longer pages but starts the main screen with from_where 11.
        tutorial.binding.nextButton.performClick();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("from_where", 0));
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipGoesToTheRedirectScreen() {
        Intent intent = new Intent().putExtra("redirect_url", "moot://discover");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();

        tutorial.binding.skipView.performClick();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("main_tab", -1));
        assertEquals(11, next.getIntExtra("from_where", 0));
    }
}
