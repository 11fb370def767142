/*
 * Inflates the splash layout through the generated R ids in a plain Application and checks that
 * the root id, the logo drawable and the app name all resolve.
 */
package com.peldatia.android.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt built from src/main/res are what the app's R names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void inflatesTheSplashLayoutThroughR() {
        Application app = RuntimeEnvironment.getApplication();
        // A null parent inflates the layout without attaching it, so root is the layout's own top
        // view and carries the splash_bg id.
        View root = LayoutInflater.from(app).inflate(R.layout.act_splash_bang, null);
        assertEquals(R.id.splash_bg, root.getId());
        ImageView logo = root.findViewById(R.id.splash_logo);
        assertNotNull(logo.getDrawable());
        assertEquals("Moot", app.getString(R.string.app_name));
    }
}
