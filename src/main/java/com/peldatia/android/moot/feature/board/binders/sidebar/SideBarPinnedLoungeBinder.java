/*
 * Holds pinned-lounge shortcuts for a horizontal list that can sit in the board sidebar or in
 * GameListView. setItems creates the PinnedLoungeAdapter on first use and appends entries to it.
 * attachRecyclerView gives that adapter to a list whenever the list sits under a new parent. The
 * adapter routes thumbnail taps by entry type and context, and toggles pins through
 * PinnedLoungeHelper. It forwards both to the PinnedItemListener after its own work. Entries are
 * either lounges or fixed menu shortcuts that carry their own click handler.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemPinnedGamesBinding;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SideBarPinnedLoungeBinder implements BoardItem, GameListView.ListItem {
    PinnedLoungeAdapter adapter;
    PinnedItemListener listener;
    boolean pinEnabled = true;
    boolean expanded = false;
    ViewParent parent;
    /**
     * The caller's list itself, not a copy, so clear empties it too.
     */
    ArrayList<PinnedItem> items;
    Activity activity;

    @Override
    public int getListItemId() {
        // Hash of the enum constant's name, so every instance reports the same id, and
        // String.hashCode keeps it stable across runs.
        return GameListView.GameLoungeAdapter.ViewType.VIEW_TYPE_PINNED.name().hashCode();
    }

    @Override
    public GameListView.GameLoungeAdapter.ViewType getViewType() {
        return GameListView.GameLoungeAdapter.ViewType.VIEW_TYPE_PINNED;
    }

    public SideBarPinnedLoungeBinder(Activity activity) {
        this.activity = activity;
    }


    public boolean isPinEnabled() {
        return pinEnabled;
    }

    public SideBarPinnedLoungeBinder setPinEnabled(boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public SideBarPinnedLoungeBinder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public ItemBinder getKind() {
        return SideBarBinderType.TYPE_GAME_LOUNGES;
    }

    @Override
    public String getKey() {
        return "PINNED_LOUNGE";
    }

    public void setListener(PinnedItemListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter holds its own copy of the entries, so both lists are emptied before it redraws.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * expanded and listener are read only when the adapter is first created; later changes to them
     * do not reach an existing adapter. New entries are appended, so replacing the list needs
     * clear first.
     */
    public void setItems(ArrayList<PinnedItem> items) {
        this.items = items;
        if (adapter == null) {
            adapter = new PinnedLoungeAdapter(activity);
            adapter.setEditMode(isExpanded());
            adapter.setListener(listener);
        }

        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // only re-attach the adapter when the list was moved to another parent
        if (parent != recyclerView.getParent()) {
            recyclerView.setAdapter(adapter);
            parent = recyclerView.getParent();
        }
    }

    public static class PinnedLoungeViewHolder extends RecyclerView.ViewHolder {
        ItemPinnedGamesBinding binding;

        ImageView icon;
        View pinView;
        View badgeView;


        public PinnedLoungeViewHolder(ItemPinnedGamesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.icon = binding.thumbnailView;
            this.pinView = binding.pinButton;
            badgeView = binding.newLoungeView;

        }

        public void bind(PinnedItem item) {
            binding.setLoungeItem(item);
            binding.executePendingBindings();
        }
    }


    /**
     * Shows PinnedItem thumbnails, with pin buttons only in edit mode and a badge on new lounges.
     * It is its own PinnedItemListener and is given to each layout as click handler, so its
     * handling runs before the outer listener's.
     */
    static class PinnedLoungeAdapter extends RecyclerView.Adapter<PinnedLoungeViewHolder> implements PinnedItemListener {
        PinnedItemListener listener;
        View.OnTouchListener touchListener;
        View.OnClickListener clickListener;
        ArrayList<PinnedItem> items = new ArrayList<>();
        boolean editMode = false;

        public PinnedLoungeAdapter(final Context context) {
            this.context = context;
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The thumbnail's parent must be the item root, because that is the view
                    // onBindViewHolder tags with its PinnedItem.
                    View itemView = ((View) v.getParent());
                    if (itemView.getTag() instanceof PinnedItem) {
                        PinnedItem item = (PinnedItem) itemView.getTag();
                        // Where the context implements LoginCallback, a lounge tap reports the
                        // lounge id through it and is forwarded, and a menu shortcut runs its own
                        // handler. Elsewhere only lounges respond, by opening MainActivity.
                        if (context instanceof LoginCallback) {
                            if (item instanceof PinnedLoungeItem) {
                                ((LoginCallback) context).onProfileUpdated(item.getId(), -1L);
                                onItemClick(v, item);
                            } else if (item instanceof PinnedMenuItem) {
                                View.OnClickListener onClickListener = ((PinnedMenuItem) item).getClickListener();
                                if (onClickListener != null) {
                                    onClickListener.onClick(v);
                                }

                            }
                        } else {
                            if (item instanceof PinnedLoungeItem) {
                                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity,
                                // finishing the activities above it and delivering the intent to
                                // it, instead of stacking a new copy.
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("main_tab", 6);
                                intent.putExtra("lounge_no", item.getId());
                                context.startActivity(intent);
                                onItemClick(v, item);
                            }


                        }
                    }


                }
            };
        }


        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        public void setListener(PinnedItemListener listener) {
            this.listener = listener;
        }

        /**
         * Forwards to the outer listener when one is set; a null listener is allowed.
         */
        @Override
        public void onItemClick(View v, PinnedItem item) {
            if (listener != null) {
                listener.onItemClick(v, item);
            }
        }

        @Override
        public void onPinClick(final View v, final PinnedItem item) {
            if (context instanceof Activity) {
                // The wanted state is computed before the asynchronous call, so a tap always
                // requests the opposite of what the item showed.
                final boolean pin = !item.isPinned();
                PinnedLoungeHelper.setPinnedLounge((Activity) context,
                        pin,
                        item.getLounge(),
                        new PinnedLoungeHelper.PinnedLoungeCallback() {
                            @Override
                            public void onResult(boolean isPin) {
                                // The result may arrive after the activity has started finishing,
                                // and all UI work is skipped then.
                                if (context instanceof Activity) {
                                    if (!((Activity) context).isFinishing()) {
                                        // The quest runs only when a pin, not an unpin, was asked
                                        // for and the helper reports the lounge as pinned.
                                        if (isPin && pin) {
                                            CoinPopupHelper.performQuest(((Activity) context), QuestV2.QUEST_CODE.PIN_LOUNGE);
                                        }
                                        // The item takes the state the helper returned, which may
                                        // differ from the one asked for, and the list redraws to
                                        // show it.
                                        item.setPinned(isPin);
                                        notifyDataSetChanged();
                                        if (listener != null) {
                                            listener.onPinClick(v, item);
                                        }
                                    }
                                }
                            }
                        });
            }
        }

        @Override
        public PinnedLoungeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemPinnedGamesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_pinned_games, parent, false);
            PinnedLoungeViewHolder holder = new PinnedLoungeViewHolder(binding);
            binding.thumbnailView.setOnTouchListener(touchListener);
            binding.thumbnailView.setOnClickListener(clickListener);
            // The adapter itself serves as the layout's click handler.
            binding.setClickHandler(this);
            return holder;

        }

        @Override
        public void onBindViewHolder(PinnedLoungeViewHolder holder, int position) {
            if (items.get(position) != null) {
                holder.bind(items.get(position));
                // Clearing the image first stops a recycled holder from showing the previous icon
                // while the new one loads.
                holder.icon.setImageResource(0);
                ImageLoader.loadWithTransformAndPlaceholder(context, holder.icon, items.get(position).getImageUrl(), ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_menu);
                // The thumbnail click handler reads this tag to find the entry.
                holder.itemView.setTag(items.get(position));
                holder.pinView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                holder.badgeView.setVisibility(items.get(position).isNew() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private Context context;

        /**
         * Appends rather than replaces; entries already held stay.
         */
        public void addItems(List<PinnedItem> items) {
            this.items.addAll(items);
        }

        public void clearItems() {
            items.clear();
        }
    }

    public interface PinnedItem {
        long getId();

        void setPinned(boolean pinned);

        String getImageUrl();

        boolean isPinned();

        boolean isNew();

        Lounge getLounge();
    }


    /**
     * Fixed menu shortcut: its id is 0, it is never pinned or new and has no Lounge, and taps run
     * its own click listener.
     */
    public static class PinnedMenuItem implements PinnedItem {
        public PinnedMenuItem(int resId, View.OnClickListener onClickListener) {
            this.resId = resId;
            this.clickListener = onClickListener;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        final View.OnClickListener clickListener;
        final int resId;

        @Override
        public long getId() {
            return 0L;
        }

        @Override
        public void setPinned(boolean pinned) {

        }

        @Override
        public String getImageUrl() {
            return "drawable://" + resId;
        }

        @Override
        public boolean isPinned() {
            return false;
        }

        @Override
        public boolean isNew() {
            return false;
        }

        @Override
        public Lounge getLounge() {
            return null;
        }
    }

    /**
     * Wraps a Lounge; isPinned asks PinnedLoungeHelper, while setPinned writes to the Lounge
     * itself.
     */
    public static class PinnedLoungeItem implements PinnedItem {
        Lounge lounge;

        @Override
        public long getId() {
            return lounge.getLoungeNo();
        }

        @Override
        public String getImageUrl() {
            return lounge.getIconUrl();
        }

        @Override
        public boolean isPinned() {
            return PinnedLoungeHelper.isPinned(lounge);
        }

        public PinnedLoungeItem(Lounge item) {
            this.lounge = item;
        }

        @Override
        public boolean isNew() {
            return lounge.isNewLounge();
        }

        @Override
        public void setPinned(boolean pinned) {
            lounge.setPinned(pinned);
        }

        @Override
        public Lounge getLounge() {
            return lounge;
        }
    }

    /**
     * Receives thumbnail taps on lounges and the outcome of pin toggles.
     */
    public interface PinnedItemListener {
        void onItemClick(View v, PinnedItem item);

        void onPinClick(View v, PinnedItem item);
    }
}
