/*
 * Binds view_home_tab through HomeTabItemBindingImpl, with a TabItem as the tab item and a
 * HomeTabState as the listener, then applies the binding immediately. For the games tab it checks
 * that the title text is set from main_nav_game, while the title, divider and badge stay GONE even
 * when the tab is selected.
 */
package com.peldatia.android.moot.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home tab cell (view_home_tab) bound the way HomeTabLayout binds it: a tab item and the
 * shared selection state, through the constructor the mapper calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTabItemBindingTest {

    /**
     * A themed context so the layout's theme attributes resolve during inflation.
     */
    private final Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(app);

    @Before
    public void setUpApplication() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call inflates a fresh root, so bindings never share views. The selection state is set
     * before binding, so the first pass already sees it.
     */
    private HomeTabItemBinding bind(HomeTabLayout.TabItem item, boolean selected) {
        View root = inflater.inflate(R.layout.view_home_tab, new FrameLayout(app), false);
        HomeTabItemBinding binding = new HomeTabItemBindingImpl(null, root);
        HomeTabLayout.HomeTabState state = new HomeTabLayout.HomeTabState();
        state.setSelected(selected);
        binding.setTabItem(item);
        binding.setTabListener(state);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void gamesTabGetsItsTitleButNoLoungeViews() {
        // The inflater is passed in, and the third argument is null.
        HomeTabLayout.TabItem games = new HomeTabLayout.TabItem(HomeTabLayout.HomeTabType.GAMES, inflater, null);

        HomeTabItemBinding binding = bind(games, true);

        // The getter returns the very instance that was set.
        assertSame(games, binding.getTabItem());
        // The text is filled in even though the view is hidden.
        assertEquals(app.getString(R.string.main_nav_game), binding.titleText.getText().toString());
        // Only a lounge tab shows its title (when selected) and its badge.
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertEquals(View.GONE, binding.divider.getVisibility());
        assertEquals(View.GONE, binding.badgeImage.getVisibility());
    }
}
