/*
 * Checks the two predicates of TextInputViewModel: hasText, which holds for " a ", and isValid,
 * which needs the trimmed text to reach the minimum length. The setters return the model, so calls
 * chain.
 */
package com.peldatia.android.moot.feature.popup.input.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.peldatia.android.commons.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The text input popup's done rule: the trimmed text must reach the minimum length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextInputViewModelTest {

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void spacesDoNotCountTowardTheMinimumLength() {
        // " a " trims to "a", length 1, below the minimum of 2. So it has text but is not valid;
        // "ab" has length 2 and meets the minimum.
        TextInputViewModel viewModel = new TextInputViewModel("Name", "hint").setMinLength(2).setText(" a ");

        assertTrue(viewModel.hasText());
        assertFalse(viewModel.isValid());
        assertTrue(viewModel.setText("ab").isValid());
    }

    @Test
    public void aZeroMinimumAcceptsEvenNoText() {
        // No text is set here, and the minimum is 0.
        TextInputViewModel viewModel = new TextInputViewModel().setMinLength(0);

        assertFalse(viewModel.hasText());
        // A length of 0 meets a minimum of 0, so empty input is valid even though hasText is
        // false.
        assertTrue(viewModel.isValid());
    }
}
