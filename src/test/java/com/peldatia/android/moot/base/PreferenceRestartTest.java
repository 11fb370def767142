/*
 * Checks that UserPreference values survive a restart. Values set through the singleton must still
 * be readable after the singleton is nulled by reflection, so the next prefs() call loads them
 * from storage rather than from its in-memory cache. Clearing the server time leaves that getter's
 * own default after the restart.
 */
package com.peldatia.android.moot.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.base.preference.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** What the app writes to its preferences is there again when the app starts anew. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceRestartTest {

    @Before
    public void setUp() {
        // UserPreference reaches its storage through the Application held here.
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
    }

    /** A new process starts without the singleton and its in-memory cache. */
    private static void restartApp() throws Exception {
        Field instance = UserPreference.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void writtenValuesAreReadBackAfterRestart() throws Exception {
        UserPreference.prefs().setPortraitKeyboardHeight(812);
        UserPreference.prefs().setMuted(true);
        // A negative long is stored as is and must read back unchanged.
        UserPreference.prefs().setApiServerTime(-1500L);

        restartApp();

        assertEquals(812, UserPreference.prefs().getPortraitKeyboardHeight());
        assertTrue(UserPreference.prefs().isMuted());
        assertEquals(-1500L, UserPreference.prefs().getApiServerTime());
        // Never written: the getter's own default.
        assertEquals(-1, UserPreference.prefs().getLandscapeKeyboardHeight());
    }

    @Test
    public void clearedServerTimeIsGoneAfterRestart() throws Exception {
        UserPreference.prefs().setApiServerTime(4200L);
        // Clears a value that was just written, so the restart checks that the removal itself was
        // persisted.
        UserPreference.prefs().clearApiServerTime();

        restartApp();

        // 0 is this getter's default, unlike the -1 default of the keyboard-height getter.
        assertEquals(0L, UserPreference.prefs().getApiServerTime());
    }
}
