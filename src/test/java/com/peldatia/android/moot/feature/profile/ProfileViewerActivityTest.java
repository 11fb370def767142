/*
 * Checks under Robolectric that ProfileViewerActivity.start launches a viewer whose image fragment
 * carries the profile it was given. The test initialises the app-wide singletons and starts the
 * viewer from a bare host activity. It then replays the captured intent into a real
 * ProfileViewerActivity and reads the fragment back out of the container its binding names.
 */
package com.peldatia.android.moot.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.urlmedialoader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile picture viewer, opened the way the profile screens open it (start with the profile):
 * it shows the picture of that profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileViewerActivityTest {

    @Test
    public void showsThePictureOfTheProfileItWasOpenedWith() {
        // Each singleton is initialised with the Robolectric application before any activity is
        // built. ImageLoader.init runs after ImageUrlResizer.init and receives a new resizer.
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        StorageFactory.init(RuntimeEnvironment.getApplication());
        ImageUrlResizer.init(RuntimeEnvironment.getApplication());
        ImageLoader.init(RuntimeEnvironment.getApplication(), new ImageUrlResizer());
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // Only this URL string is compared at the end; the test never checks that an image was
        // loaded from it.
        ProfileViewerActivity.start(profile, new UserProfile("alice", "http://127.0.0.1:1/alice.png", "hi"));
        // Robolectric records start requests instead of launching them. getNextStartedActivity
        // pops the intent that start sent from the host, or returns null if nothing was started.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertNotNull(started);

        // The captured intent, with the profile it carries, becomes the viewer's launch intent.
        // setup drives the activity through create, start and resume.
        ActivityController<ProfileViewerActivity> viewerScreen = Robolectric.buildActivity(ProfileViewerActivity.class, started).setup();
        ProfileViewerActivity viewer = viewerScreen.get();
        // Idling the main looper runs tasks posted to the main thread, such as a fragment
        // transaction that was committed but not yet executed, before the container is searched.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = viewer.getSupportFragmentManager().findFragmentById(viewer.binding.fragmentContainer.getId());
        assertTrue(shown instanceof ProfileViewerImageFragment);
        // The profile sits in the fragment's arguments under "user_profile". A matching URL shows
        // that it passed through both the intent and the fragment arguments unchanged.
        UserProfile shownProfile = shown.getArguments().getParcelable("user_profile");
        assertEquals("http://127.0.0.1:1/alice.png", shownProfile.getProfileImageUrl());
        viewerScreen.close();
    }
}
