/*
 * Inflates the drawer menu layout into this frame and binds the hosting context as the click
 * listener, together with its menu state. The context must implement DrawerMenuListener, or the
 * cast in setup fails while the view is being constructed. DrawerMenuState is an observable holder
 * that the layout reads through its getters; the counts are turned into text for display.
 */
package com.peldatia.android.moot.feature.lounge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewDrawerMenuBinding;

public class DrawerMenuLayout extends FrameLayout {
    DrawerMenuListener host;
    DrawerMenuState menuState;
    ViewDrawerMenuBinding binding;

    public DrawerMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public DrawerMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * The layout is attached to this frame, and getMenuState is read once here, so the binding
     * keeps the state object that existed at construction.
     */
    private void setup(Context context) {
        host = (DrawerMenuListener) context;
        menuState = host.getMenuState();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_drawer_menu, this, true);
        // generated binding variable ids
        binding.setVariable(410, host);
        binding.setVariable(306, menuState);
    }

    /**
     * Getter-only observable read by the layout; post and follower counts are turned into strings
     * for text bindings.
     */
    public static class DrawerMenuState extends BaseObservable {
        private boolean active;
        private String name;
        private String statusMessage;
        private String imageUrl;
        private long postCount;
        private long followerCount;
        private long totalCount;

        public boolean getActive() {
            return active;
        }

        public String getName() {
            return name;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPostCountText() {
            return String.valueOf(postCount);
        }

        public String getFollowerCountText() {
            return String.valueOf(followerCount);
        }

        public long getTotalCount() {
            return totalCount;
        }
    }

    public interface DrawerMenuListener {
        void onMenuClosed();

        void onMenuItemClick(View v, long itemId);

        DrawerMenuState getMenuState();
    }
}
