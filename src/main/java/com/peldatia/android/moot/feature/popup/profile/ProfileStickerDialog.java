/*
 * Shows the default profile stickers in a two-column grid inside a dialog and lets the user keep
 * at most one selected before tapping done. show creates the dialog, attaches the presenter and
 * displays it; initView then builds the grid, wires the done click, logs a scene-enter event and
 * starts loading the stickers. A single SelectProfileStickerViewModel, selectedSticker, is bound
 * both to the dialog and to every grid item, and item clicks toggle it. The done click hands that
 * view model to the presenter's onStickerDone.
 */
package com.peldatia.android.moot.feature.popup.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.StickerService;
import com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker;
import com.peldatia.android.api.service.bang.entity.sticker.ProfileStickers;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.ProfileStickerItemBindingBase;
import com.peldatia.android.moot.binding.StickerPopupBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.feature.dialog.DialogDismissListener;
import com.peldatia.android.moot.feature.dialog.MvpDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;

public class ProfileStickerDialog extends MvpDialog<Object, ProfileStickerDialog.OnStickerDoneListener> {
    StickerAdapter adapter;
    StickerPopupBinding binding;
    StickerService stickerService = BangApiCaller.getInstance().create(StickerService.class);
    /**
     * One selection shared by the dialog binding and every item binding, so a change made from any
     * item is seen by all of them.
     */
    SelectProfileStickerViewModel selectedSticker = new SelectProfileStickerViewModel();

    public ProfileStickerDialog(Context context) {
        super(context);
    }

    public static void show(Activity activity, OnStickerDoneListener presenter) {
        ProfileStickerDialog popup = new ProfileStickerDialog(activity);
        // The presenter must be set before show, because initView binds it as the dialog's
        // handler.
        popup.setPresenter(presenter);
        popup.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_popup_default_profile_sticker, null, false);
        setContentView(binding.getRoot());
        setUpGrid();
        bindDoneClick();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DLG_PROFILE_PICKER);
        loadStickers();
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    protected void setUpGrid() {
        binding.setDialog(this);
        binding.setViewModel(selectedSticker);
        // getPresenter may be null here; the done click checks for that before calling it.
        binding.setHandler(getPresenter());
        binding.executePendingBindings();

        // The layout manager, decoration and adapter are created only once, so calling this again
        // does not stack a second item decoration.
        if (adapter == null) {
            GridLayoutManager glm = new GridLayoutManager(getOwnerActivity(), 2);
            binding.recyclerView.setLayoutManager(glm);
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets 10dp above it and 20dp below and on each side, converted to
                    // pixels for the current screen.
                    outRect.top = ScreenUtil.getInstance().dpToPx(10f);
                    outRect.bottom = ScreenUtil.getInstance().dpToPx(20f);
                    outRect.left = ScreenUtil.getInstance().dpToPx(20f);
                    outRect.right = ScreenUtil.getInstance().dpToPx(20f);
                }
            });
            adapter = new StickerAdapter(glm);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    protected void bindDoneClick() {
        // The title text acts as the done button.
        binding.titleText.setOnClickListener(v -> {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DLG_PROFILE_PICKER_CLICK_DONE);
            // With no presenter set, the click is only logged.
            if (getPresenter() != null) {
                getPresenter().onStickerDone(v, ProfileStickerDialog.this, selectedSticker);
            }
        });
    }

    protected void loadStickers() {
        // The subscription is held in disposables; a progress indicator is tied to the owner
        // activity, and errors are handled by a new ApiCallExceptionHandler.
        disposables.add(
                stickerService.getDefaultProfileStickers()
                        .toSingleWithProgress(getOwnerActivity())
                        .subscribe(this::showStickers, ApiCallExceptionHandler::new)
        );
    }

    private void showStickers(ProfileStickers stickers) throws Exception {
        // A null response or a null sticker list leaves the grid unchanged.
        if (stickers == null || stickers.getUserImages() == null) {
            return;
        }

        adapter.setItems(stickers.getUserImages());
    }

    public class StickerAdapter extends ItemAdapter {
        public class StickerViewHolder extends DataBindingViewHolder<ProfileStickerItemBindingBase, ProfileSticker> {
            public StickerViewHolder(ProfileStickerItemBindingBase binding) {
                super(binding);
            }

            @Override
            public void bind(ProfileSticker sticker) {
                getBinding().setSticker(sticker);
                // Every item is bound to the same selection, so its selected state follows that
                // shared view model.
                getBinding().setViewModel(selectedSticker);
                getBinding().setHandler(stickerClickListener);
                getBinding().executePendingBindings();
            }
        }

        public StickerAdapter(GridLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createStickerViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createStickerViewHolder is the only way holders are made
            // here.
            bindStickerViewHolder((StickerViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // Every item shares a single view type.
            return 0;
        }

        public StickerViewHolder createStickerViewHolder(ViewGroup parent, int type) {
            return new StickerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_profile_sticker, parent, false));
        }

        public void bindStickerViewHolder(StickerViewHolder holder, int position) {
            ProfileSticker item = (ProfileSticker) getItem(position);
            // Positions without an item are left unbound.
            if (item != null) {
                holder.bind(item);
            }
        }

        public OnStickerClickListener stickerClickListener = new OnStickerClickListener() {
            @Override
            public void onStickerClick(View v, ProfileSticker item) {
                // Toggle: tapping the sticker whose key matches the current selection clears it,
                // and tapping any other sticker selects that one. The null check comes first, so
                // when nothing is selected, a sticker with key 0 does not count as a match.
                if (selectedSticker.getSticker() != null && selectedSticker.getStickerKey() == item.getKey()) {
                    selectedSticker.setSticker(null);
                } else {
                    selectedSticker.setSticker(item);
                }
            }
        };
    }

    /**
     * Receives the done click together with the dialog and the current selection, which may hold
     * no sticker.
     */
    public interface OnStickerDoneListener extends DialogDismissListener {
        void onStickerDone(View v, DialogInterface dialog, SelectProfileStickerViewModel selectedSticker);
    }

    public interface OnStickerClickListener {
        void onStickerClick(View v, ProfileSticker item);
    }
}
