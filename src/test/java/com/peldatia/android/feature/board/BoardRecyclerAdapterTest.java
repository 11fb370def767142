/*
 * Checks BoardRecyclerAdapter on a real RecyclerView. Each item carries its ItemBinder, and the
 * BinderRegistry turns a binder into a view type and a holder. The adapter binds each visible row
 * and reports it to the BoardCallback. Test doubles replace generated data binding: TextBinding
 * wraps one TextView, and TextBinder writes its prefix plus the item key into it, so each row's
 * text shows which binder bound which item. Contents go in through the adapter's item store, and
 * the list is then laid out at a fixed size so the rows are created.
 */
package com.peldatia.android.feature.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The board adapter asks the binder registry for the view type of each item and binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardRecyclerAdapterTest {

    /** A binding over one TextView; the holder writes the item's key into it. */
    static class TextBinding extends ViewDataBinding {
        TextBinding(View root) {
            // The component is null and there are zero local field ids, so the binding observes
            // nothing. That is why the hooks below can return false or do nothing.
            super(null, root, 0);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }

    static class TextBinder implements ItemBinder {
        /**
         * Serves as both the type name and the text prefix, so rows from two binders are told
         * apart on screen.
         */
        final String prefix;

        TextBinder(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public String getTypeName() {
            return prefix;
        }

        @Override
        public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, BinderCallback config) {
            // The root is a bare TextView built from the parent's context, with no layout
            // inflation. bind casts it back to set the text.
            return new BinderViewHolder<Item, TextBinding>(new TextBinding(new TextView(parent.getContext()))) {
                @Override
                public void bind(Item item, TextBinding binding) {
                    ((TextView) binding.getRoot()).setText(prefix + item.key);
                }
            };
        }
    }

    static class Item implements BoardItem {
        /**
         * The binder that decides this item's view type and how its row is drawn.
         */
        final ItemBinder kind;
        /**
         * Written after the binder's prefix in the row text. In the change test it tells replaced
         * items from kept ones.
         */
        final String key;

        Item(ItemBinder kind, String key) {
            this.kind = kind;
            this.key = key;
        }

        @Override
        public ItemBinder getKind() {
            return kind;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    @Test
    public void bindsItemsOfTwoViewTypesThroughTheRegistry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TextBinder title = new TextBinder("title:");
        final TextBinder post = new TextBinder("post:");
        // An anonymous subclass with an instance initialiser calls register from inside the
        // registry. title is registered first, then post, and that order gives view types 0 and 1.
        BinderRegistry registry = new BinderRegistry(LayoutInflater.from(activity)) {
            {
                register(title, null);
                register(post, null);
            }
        };
        // Collects every item passed to onBindItem, in the order the items are bound.
        final List<Object> bound = new ArrayList<>();
        BoardRecyclerAdapter<Item> adapter = new BoardRecyclerAdapter<>(registry, new BoardCallback() {
            @Override
            public void onReload() {
            }

            @Override
            public void onBindItem(int resId, Object item, BinderViewHolder holder) {
                bound.add(item);
            }

            @Override
            public void onLoadingChanged(boolean isRefreshing) {
            }

            @Override
            public void onRefreshingChanged(boolean isLoading) {
            }
        });
        Item first = new Item(title, "1");
        Item second = new Item(post, "2");
        Item third = new Item(post, "3");
        // The contents are set before the RecyclerView exists, so the first layout pass binds all
        // three items from the store.
        adapter.getItemStore().setContents(Arrays.asList(first, second, third), true);

        RecyclerView list = laidOut(activity, adapter);

        // All three short TextView rows fit within the 800-pixel height, so each is laid out as a
        // child.
        assertEquals(3, list.getChildCount());
        // The view type of an item is its binder's registration order.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals("title:1", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("post:2", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("post:3", ((TextView) list.getChildAt(2)).getText().toString());
        // The adapter tags each row view with its item, and the very same instance is expected.
        assertSame(second, list.getChildAt(1).getTag());
        // onBindItem ran once per row, from top to bottom.
        assertEquals(Arrays.asList(first, second, third), bound);
    }

    @Test
    public void changingSeveralItemsShowsEachOfThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TextBinder post = new TextBinder("post:");
        BinderRegistry registry = new BinderRegistry(LayoutInflater.from(activity)) {
            {
                register(post, null);
            }
        };
        // The callback is null, so binding must go ahead with no one to notify.
        BoardRecyclerAdapter<Item> adapter = new BoardRecyclerAdapter<>(registry, null);
        adapter.getItemStore().setContents(Arrays.asList(new Item(post, "1"), new Item(post, "2"), new Item(post, "3")), true);
        // Starting at index 0, two new items replace the first two and the third is kept, giving
        // 1b, 2b, 3.
        adapter.getItemStore().changeContents(0, Arrays.asList(new Item(post, "1b"), new Item(post, "2b")), true);

        RecyclerView list = laidOut(activity, adapter);

        assertEquals("post:1b", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("post:2b", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("post:3", ((TextView) list.getChildAt(2)).getText().toString());
    }

    /** The adapter's list, shown on the activity and laid out 480 by 800. */
    private static RecyclerView laidOut(Activity activity, BoardRecyclerAdapter<Item> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list is measured and laid out by hand at 480 by 800, so the layout manager creates
        // rows without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
