/*
 * Maps each sidebar item kind to a layout and a view holder. createHolder inflates the constant's
 * layout with data binding, then switches on the constant to wrap the binding in the matching
 * holder. Every holder extends BaseSideBarBinder, whose bind hands the item to the layout and
 * applies it at once. Callbacks reach the layout once per holder, in the constructor, while items
 * arrive on each bind. The banner holder also starts and stops auto-sliding as it is attached and
 * detached.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemMainMenuBinding;
import com.peldatia.android.moot.databinding.ItemLeftSlideGamesBinding;
import com.peldatia.android.moot.databinding.ItemPopularPostBinding;
import com.peldatia.android.moot.databinding.ItemLeftSlideBannerBinding;
import com.peldatia.android.moot.feature.picture.picker.BasePickerActivity;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.concurrent.atomic.AtomicInteger;

public enum SideBarBinderType implements ItemBinder {
    TYPE_BANNER(R.layout.item_left_slide_banner),
    TYPE_GAME_LOUNGES(R.layout.item_left_slide_games),
    TYPE_POPULAR_POST(R.layout.item_popular_post),
    TYPE_MAIN_MENU(R.layout.item_main_menu);

    @Override
    public String getTypeName() {
        // Returns the constant's name, so renaming a constant changes the type name it reports.
        return name();
    }

    /**
     * Layout resource that createHolder inflates for this kind.
     */
    int layoutId;

    SideBarBinderType(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup viewGroup, BinderCallback callback) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
        // Each case casts the binding to the class generated for that constant's layout, so a
        // layout and its case must change together.
        switch (this) {
            case TYPE_BANNER:
                return new BannerBinder((ItemLeftSlideBannerBinding) binding);
            case TYPE_GAME_LOUNGES:
                return new GameLoungesBinder((ItemLeftSlideGamesBinding) binding);
            case TYPE_POPULAR_POST:
                return new PopularPostBinder((ItemPopularPostBinding) binding, callback);
            case TYPE_MAIN_MENU:
                return new MainMenuBinder((ItemMainMenuBinding) binding, callback);

        }
        // The switch covers all four constants, so this is reached only if a constant is added
        // without a case.
        return null;
    }


    /**
     * Gives the bound SideBarBannerBinder its ViewPager and ties auto-sliding to the holder being
     * attached.
     */
    static class BannerBinder extends BaseSideBarBinder<SideBarBannerBinder, ItemLeftSlideBannerBinding> {

        SideBarBannerBinder binder;

        public BannerBinder(ItemLeftSlideBannerBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void bind(SideBarBannerBinder sideBarBannerBinder, ItemLeftSlideBannerBinding binding) {
            super.bind(sideBarBannerBinder, binding);
            this.binder = sideBarBannerBinder;
            // Keeps the item so attach and detach can reach its slider; onAttached and onDetached
            // therefore expect bind to have run first.
            binder.attachPager(binding.pager);
        }

        @Override
        public void onAttached() {
            super.onAttached();
            binder.startAutoSlide();
        }

        @Override
        public void onDetached() {
            super.onDetached();
            // Stopping on detach cancels the pending step, so no slide runs for a pager that is
            // off screen.
            binder.stopAutoSlide();
        }
    }


    static class GameLoungesBinder extends BaseSideBarBinder<SideBarPinnedLoungeBinder, ItemLeftSlideGamesBinding> {
        AtomicInteger position = new AtomicInteger(0);

        public GameLoungesBinder(ItemLeftSlideGamesBinding viewBinding) {
            super(viewBinding);
            // The horizontal layout manager is set once per holder, since the same RecyclerView is
            // reused across binds.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(viewBinding.getRoot().getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewBinding.list.setLayoutManager(layoutManager);
        }

        @Override
        public void bind(SideBarPinnedLoungeBinder sideBarPinnedLoungeBinder, ItemLeftSlideGamesBinding binding) {
            position.set(0);
            // attachRecyclerView only swaps the adapter when the list sits under a new parent.
            sideBarPinnedLoungeBinder.attachRecyclerView(binding.list);
            super.bind(sideBarPinnedLoungeBinder, binding);
        }
    }

    static class MainMenuBinder extends BaseSideBarBinder<SideBarMainMenuModel, ItemMainMenuBinding> {


        public MainMenuBinder(ItemMainMenuBinding viewBinding, BinderCallback callback) {
            super(viewBinding);
            // The callback is passed to the layout once here; bind then supplies only the menu
            // model.
            viewBinding.setVariable(410, callback);
        }

        @Override
        public void bind(SideBarMainMenuModel sideBarMainMenuModel, ItemMainMenuBinding binding) {
            super.bind(sideBarMainMenuModel, binding);
        }
    }

    static class PopularPostBinder extends BaseSideBarBinder<SidebarMenuEntry, ItemPopularPostBinding> {


        public PopularPostBinder(ItemPopularPostBinding viewBinding, BinderCallback callback) {
            super(viewBinding);
            viewBinding.setVariable(410, callback);
            // Both overlays are added once, centred; bind only switches them on or off.
            viewBinding.iconView.addOverlay(Gravity.CENTER, R.drawable.ico_play_26);
            viewBinding.iconView.addOverlay(Gravity.CENTER, R.drawable.ico_poll_c);
        }

        @Override
        public void bind(SidebarMenuEntry sidebarMenuEntry, ItemPopularPostBinding binding) {
            // Holders are recycled, so the background left by a poll entry is cleared before every
            // bind.
            binding.iconView.setBackground(null);
            if (sidebarMenuEntry.hasVideo()) {
                binding.iconView.setOverlayEnabled(R.drawable.ico_play_26, sidebarMenuEntry.hasVideo());
                binding.iconView.setOverlayEnabled(R.drawable.ico_poll_c, false);
                ImageLoader.load(binding.getRoot().getContext(), binding.iconView, sidebarMenuEntry.getImageUrl(), ImageLoader.ImageSize.SQUARE_THUMB);
            } else if (sidebarMenuEntry.hasImage()) {
                binding.iconView.setOverlayEnabled(R.drawable.ico_play_26, false);
                binding.iconView.setOverlayEnabled(R.drawable.ico_poll_c, false);
                ImageLoader.load(binding.getRoot().getContext(), binding.iconView, sidebarMenuEntry.getImageUrl(), ImageLoader.ImageSize.SQUARE_THUMB);
            } else if (sidebarMenuEntry.hasVote()) {
                binding.iconView.setOverlayEnabled(R.drawable.ico_play_26, false);
                binding.iconView.setOverlayEnabled(R.drawable.ico_poll_c, true);
                if (sidebarMenuEntry.hasVote()) {
                    binding.iconView.setBackgroundColor(ResourceUtil.getColor(R.color.side_bar_poll_bg));
                    binding.iconView.setImageBitmap(null);
                } else {
                    binding.iconView.setBackground(null);
                }
            } else {
                binding.iconView.setOverlayEnabled(R.drawable.ico_play_26, false);
                binding.iconView.setOverlayEnabled(R.drawable.ico_poll_c, false);
                ImageLoader.load(binding.getRoot().getContext(), binding.iconView, sidebarMenuEntry.getImageUrl(), ImageLoader.ImageSize.SQUARE_THUMB);
            }

            super.bind(sidebarMenuEntry, binding);
        }
    }


    /**
     * Common holder base: bind passes the item to the layout through setVariable, and
     * executePendingBindings applies it now rather than on the next frame. The time this takes is
     * logged in milliseconds.
     */
    static class BaseSideBarBinder<T extends BoardItem, K extends ViewDataBinding> extends BinderViewHolder<T, K> {
        public BaseSideBarBinder(K viewBinding) {
            super(viewBinding);
        }

        @Override
        public void bind(T item, K binding) {
            long startTime = System.currentTimeMillis();
            binding.setVariable(113, item);
            binding.executePendingBindings();
            long endTime = System.currentTimeMillis();
            BasePickerActivity.LOG.i("==duration : %d", endTime - startTime);
        }
    }

}
