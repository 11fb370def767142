package com.peldatia.android.moot.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;
import com.peldatia.android.moot.helper.ApiClientFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The layouts in res/layout against their bindings. A layout is bound through DataBindingUtil
 * when the app's mapper is in the build; until then through the constructor of its ...BindingImpl,
 * which is what the mapper calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    // The screens inflate these layouts under the app's theme (material views need it).
    private final Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(app);

    @Before
    public void setUpApplication() {
        // What the app's Application does first; views reach resources through it.
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        // and the API callers, which views such as the message box take in their constructors
        StorageFactory.init(RuntimeEnvironment.getApplication());
        ApiCaller.init(ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication()));
        BangApiCaller.init(ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication()));
    }

    private static boolean mapperInBuild() {
        try {
            Class.forName("androidx.databinding.DataBinderMapperImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Inflates a layout and binds it, the way DataBindingUtil.inflate does. */
    private ViewDataBinding bind(int layoutId, Class<?> implClass) throws Exception {
        if (mapperInBuild()) {
            return DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(app), false);
        }
        View root = inflater.inflate(layoutId, new FrameLayout(app), false);
        return (ViewDataBinding) implClass.getConstructor(DataBindingComponent.class, View.class)
                .newInstance(null, root);
    }

    @Test
    public void inflatedLayoutGivesItsBindingWithEveryBoundView() throws Exception {
        ViewLfgItemAddBinding binding =
                (ViewLfgItemAddBinding) bind(R.layout.view_lfg_item_add, ViewLfgItemAddBindingImpl.class);

        assertTrue(binding instanceof ViewLfgItemAddBindingImpl);
        View[] views = {binding.attachButtons, binding.attachGif, binding.attachPhoto,
                binding.gifSearchClose, binding.gifSearchKeyword, binding.gifSearchLayout,
                binding.giphyLogo, binding.giphyLayout, binding.giphyNoResult,
                binding.giphyRecyclerView, binding.giphySwipeLayout};
        for (View view : views) {
            assertNotNull(view);
            assertSame(binding.getRoot(), rootOf(view));
        }
        assertEquals(R.id.view_post_attach_giphy_rv, binding.giphyRecyclerView.getId());
    }

    private static View rootOf(View view) {
        View v = view;
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void variableSetShowsInTheBoundTextViewAfterPendingBindings() throws Exception {
        ViewProfileEditUsertagBinding binding = (ViewProfileEditUsertagBinding) bind(
                R.layout.view_profile_edit_usertag, ViewProfileEditUsertagBindingImpl.class);
        TextView text = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        // Bound views give up their binding_N tag once the binding holds them.
        assertNull(text.getTag());

        binding.setText("#speedrunner");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();

        assertEquals("#speedrunner", text.getText().toString());
        assertEquals("#speedrunner", binding.getText());
    }

    @Test
    public void answerFooterShowsTheCountsAndTheAcceptButtonWhileItsStateIsExpanded() throws Exception {
        ItemBoardDetailABottomBinding binding = (ItemBoardDetailABottomBinding) bind(
                R.layout.item_board_detail_a_bottom, ItemBoardDetailABottomBindingImpl.class);
        Post post = new Post(1, 100);
        post.setLikeCount(3);
        post.setDislikeCount(1);
        post.setContents(new ArrayList<>());
        ToggleState state = new ToggleState();
        state.setEnabled(true);
        state.setCollapsed(false);
        binding.setState(state);
        binding.setVariable(113, new AnswerBottomItem(post, state).prepare());
        binding.executePendingBindings();

        assertEquals("3", binding.dateView.getText().toString());
        assertEquals("1", binding.titleView.getText().toString());
        assertEquals(View.VISIBLE, binding.bodyView.getVisibility());

        // an accepted answer collapses the shared state, which hides the accept button
        state.setCollapsed(true);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.bodyView.getVisibility());
    }

    @Test
    public void drawerHeaderShowsTheNameInTheViewItsLayoutBindsForIt() throws Exception {
        ViewDrawerMenuBinding binding =
                (ViewDrawerMenuBinding) bind(R.layout.view_drawer_menu, ViewDrawerMenuBindingImpl.class);
        // The state has no setters; its host supplies the values, as DrawerMenuLayout binds it.
        binding.setVariable(306, new DrawerMenuLayout.DrawerMenuState() {
            @Override
            public String getName() {
                return "Mira";
            }
        });
        binding.executePendingBindings();

        // binding_6, on the line of the counts; the text with only an id is bound to nothing
        View counts = (View) binding.getRoot().findViewById(R.id.layout_drawer_menu_profile_post_write).getParent();
        assertEquals("Mira", ((TextView) ((ViewGroup) counts).getChildAt(1)).getText().toString());
        TextView unbound = binding.getRoot().findViewById(R.id.layout_drawer_menu_profile_comment_write);
        assertEquals("", unbound.getText().toString());
    }

    @Test
    public void everyMappedLayoutWhoseBindingIsBuiltInflates() throws Exception {
        // With the mapper in the build the walk follows its table; until then it takes every
        // layout whose ...BindingImpl is in the build.
        DataBinderMapper mapper = mapperInBuild()
                ? (DataBinderMapper) Class.forName("com.peldatia.android.moot.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance()
                : null;
        List<String> bound = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            Class<?> impl = mapper == null ? implFor(name) : null;
            if (mapper != null ? mapper.getLayoutId("layout/" + name + "_0") == 0 : impl == null) {
                continue;
            }
            try {
                ViewDataBinding binding = bindAny(field.getInt(null), name, impl);
                assertNotNull(name, binding);
                assertTrue(name + " gave " + binding.getClass(), impl == null || impl.isInstance(binding));
                bound.add(name);
            } catch (Exception | Error e) {
                // Without the mapper in the build, a layout whose includes or custom views bind
                // through DataBindingUtil cannot be bound yet. A view that takes its screen from
                // its context (the activity as a listener) is inflated by that screen's tests.
                if ((mapper != null || !causedByMissingClass(e)) && !needsItsScreen(e)) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertTrue("failed: " + failed, failed.isEmpty());
        assertTrue("bound only " + bound, bound.size() >= 20);
    }

    private static boolean causedByMissingClass(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof NoClassDefFoundError) {
                return true;
            }
        }
        return false;
    }

    private static boolean needsItsScreen(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassCastException
                    && String.valueOf(t.getMessage()).contains(ContextThemeWrapper.class.getName() + " cannot be cast")) {
                return true;
            }
        }
        return false;
    }

    /** The ...BindingImpl that the mapper builds for a layout, if it is in the build. */
    private static Class<?> implFor(String layoutName) {
        StringBuilder camel = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            Class<?> c = Class.forName("com.peldatia.android.moot.databinding." + camel + "BindingImpl");
            return ViewDataBinding.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private ViewDataBinding bindAny(int layoutId, String name, Class<?> impl) throws Exception {
        if (impl == null) {
            // Attached, so a <merge> layout inflates too; its views are bound as DataBindingUtil
            // finds them added to the parent.
            return DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(app), true);
        }
        if (isMerge(impl)) {
            FrameLayout parent = new FrameLayout(app);
            inflater.inflate(layoutId, parent, true);
            View[] roots = new View[parent.getChildCount()];
            for (int i = 0; i < roots.length; i++) {
                roots[i] = parent.getChildAt(i);
            }
            return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View[].class)
                    .newInstance(null, roots);
        }
        View root = inflater.inflate(layoutId, new FrameLayout(app), false);
        assertEquals(name, "layout/" + name + "_0", root.getTag());
        return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class)
                .newInstance(null, root);
    }

    private static boolean isMerge(Class<?> impl) {
        try {
            impl.getConstructor(DataBindingComponent.class, View[].class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
