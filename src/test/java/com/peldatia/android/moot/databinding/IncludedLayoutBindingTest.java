package com.peldatia.android.moot.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An included layout's binding, bound through the app's mapper, is reachable from its parent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncludedLayoutBindingTest {

    private final Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(app);

    @Before
    public void setUpApplication() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void includedLayoutBindingIsReachableFromItsParent() throws Exception {
        // An include is bound by DataBindingUtil, so this needs the app's mapper in the build
        // (build/pending-tests.txt holds this test until then); the parent binding is read by name.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.view_richpost_write_video_item, new FrameLayout(app), false);

        Object expired = binding.getClass().getField("expiredVideoBoard").get(binding);
        assertTrue(expired instanceof ViewBoardExpiredVideoBindingImpl);
        View container = (View) binding.getClass().getField("container").get(binding);
        assertSame(container, ((ViewBoardExpiredVideoBinding) expired).getRoot().getParent());
        assertEquals(R.id.attach_icon_image_view,
                ((ViewBoardExpiredVideoBinding) expired).attachIconImageView.getId());
    }
}
