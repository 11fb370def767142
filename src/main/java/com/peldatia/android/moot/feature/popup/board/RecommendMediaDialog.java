/*
 * Shows a dialog that offers up to six recent media items for a target as a three-column grid with
 * a footer row, and reports the picked item to a listener. show() first checks an account
 * preference and returns null when the dialog is suppressed. initView sets up the grid and scroll
 * behaviour, then loads the media list bound to the owner activity's lifecycle. Footer buttons
 * either close the dialog or close it and suppress it until the next day, which feeds back into
 * the preference check in show().
 */
package com.peldatia.android.moot.feature.popup.board;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.RecentMedia;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.RecentMediaFooterBinding;
import com.peldatia.android.moot.binding.RecentMediaItemBinding;
import com.peldatia.android.moot.binding.SelectProfileStickerBaseBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.feature.dialog.DialogDismissListener;
import com.peldatia.android.moot.feature.dialog.MvpDialog;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * 게시판 미디어 첨부 팝업
 */
public class RecommendMediaDialog extends MvpDialog<Long, RecommendMediaDialog.RecentMediaSelectListener> {

    SelectProfileStickerBaseBinding binding;
    RecyclerView.OnScrollListener scrollListener;
    MediaAdapter mediaAdapter;
    long targetNo;
    /**
     * The board service is created once per dialog instance and used only by loadRecentMedia.
     */
    BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);

    public interface RecentMediaClickListener {
        void onMediaClick(View view, RecentMedia media);
        void onNoShow(View view);
        void onClose(View view);
    }

    public interface RecentMediaSelectListener extends DialogDismissListener {
        void onMediaSelected(View view, DialogInterface dialog, RecentMedia media, List<RecentMedia> items);
    }

    public static RecommendMediaDialog show(Activity activity, long targetNo, RecentMediaSelectListener selectListener) {
        // Callers must handle null: it means the user chose not to see this dialog for now, and no
        // dialog was created.
        if (!AccountPreference.prefs().shouldShowRecentMediaDlg()) {
            return null;
        }

        RecommendMediaDialog dialog = new RecommendMediaDialog(activity);
        // The target number travels as the view model and is read back in initView. The select
        // listener becomes the presenter that media clicks report to.
        dialog.setViewModel(targetNo);
        dialog.setPresenter(selectListener);
        dialog.setOwnerActivity(activity);
        dialog.show();
        return dialog;
    }

    public RecommendMediaDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_popup_recommend_media, null, false);
        setContentView(binding.getRoot());
        targetNo = getViewModel();
        setupRecycler();
        attachScrollListener();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DLG_RECOMMEND_MEDIA);
        loadRecentMedia();
    }

    protected void setupRecycler() {
        binding.setDialog(this);
        binding.executePendingBindings();
        // The adapter and layout manager are built only once, but the adapter is attached on every
        // call.
        if (mediaAdapter == null) {
            final GridLayoutManager lm = new GridLayoutManager(this.getOwnerActivity(), 3);
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Any non-media row, which is only the footer, spans all three columns, while
                    // each media item takes one cell.
                    if (mediaAdapter.getItemViewType(position) != MediaAdapter.VIEW_TYPE_MEDIA)
                        return 3;
                    return 1;
                }
            });

            binding.stickerList.setLayoutManager(lm);
            binding.stickerList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            mediaAdapter = new MediaAdapter(lm);
        }
        binding.stickerList.setAdapter(mediaAdapter);
    }

    protected void attachScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager lm = binding.stickerList.getLayoutManager();
                    // While the first item is fully visible, the sticker image fades out and any
                    // snackbar tied to the DM message list is dismissed. Scrolling away from the
                    // top fades the image back in.
                    if (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).findFirstCompletelyVisibleItemPosition() == 0) {
                        SnackbarHelper.dismissAndRemove(DMMessageListActivity.class);
                        ViewAnimations.applyTransition(binding.stickerImage, ViewAnimations.ViewTransition.FADE_OUT);
                    } else {
                        ViewAnimations.applyTransition(binding.stickerImage, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }
            };
            binding.stickerList.addOnScrollListener(scrollListener);
        }
    }

    /**
     * 최신 미디어 로드
     */
    protected void loadRecentMedia() {
        // The request is bound to the owner activity's lifecycle and its subscription is kept in
        // disposables. Errors go to a new ApiCallExceptionHandler.
        disposables.add(boardService.getMediaList(targetNo).bindToLifecycle(getOwnerActivity())
                .map(list -> limitMediaList(list))
                .subscribe(list -> showMedia(list),
                ApiCallExceptionHandler::new));
    }

    /**
     * A null response becomes an empty list. A longer list is cut to its first six entries, for
     * example 10 items become 6, which is two full grid rows above the footer. The cut list is a
     * subList view of the original.
     */
    private static List limitMediaList(List list) throws Exception {
        if (list == null)
            list = new ArrayList();
        if (list.size() > 6) {
            list = list.subList(0, 6);
        }
        return list;
    }

    private void showMedia(List list) throws Exception {
        // The grid is made visible only once data arrives, even when the list is empty.
        binding.stickerList.setVisibility(View.VISIBLE);
        mediaAdapter.setItems(list);
    }

    /**
     * Treats the last adapter position as the footer. Every other position is a media item taken
     * from the base adapter's items.
     */
    public class MediaAdapter extends ItemAdapter {

        private static final int VIEW_TYPE_MEDIA = 10;
        private static final int VIEW_TYPE_FOOTER = 11;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder(((DataBindingViewHolder) holder), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public MediaAdapter(GridLayoutManager lm) {
            super(lm);
        }

        public DataBindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_FOOTER) {
                return new FooterViewHolder((RecentMediaFooterBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recent_media_footer, parent, false));
            }

            return new MediaViewHolder((RecentMediaItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recent_media, parent, false));
        }

        public void bindItemViewHolder(DataBindingViewHolder holder, int position) {
            // The footer position returns null, so this bind step is skipped for it, as it is for
            // any null item.
            RecentMedia media = getMedia(position);
            if (media != null)
                holder.bind(media);
        }

        @Override
        public int getFooterCount() {
            // Adds one footer on top of whatever footers the base adapter already counts.
            return super.getFooterCount() + 1; // footer
        }

        @Override
        public Object getItem(int position) {
            return getMedia(position);
        }

        public RecentMedia getMedia(int position) {
            // The last position is the footer and has no media, so it returns null instead of
            // reading the base item list.
            if (getItemCount() - 1 == position) {
                return null;
            }
            return (RecentMedia) super.getItem(position);
        }

        @Override
        public int getItemViewType(int position) {
            if (getItemCount() - 1 == position) {
                return VIEW_TYPE_FOOTER;
            }

            return VIEW_TYPE_MEDIA;
        }

        /**
         * One listener instance is shared by the footer and all media holders.
         */
        public RecentMediaClickListener clickListener = new RecentMediaClickListener() {
            @Override
            public void onMediaClick(View view, RecentMedia media) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DLG_RECOMMEND_MEDIA_CLICK_MEDIA);
                // The dialog is not dismissed here. The presenter receives the dialog and the full
                // item list and decides what to do next.
                if (getPresenter() != null && media != null) {
                    getPresenter().onMediaSelected(view, RecommendMediaDialog.this, media, mediaAdapter.getAllItems());
                }
            }

            @Override
            public void onNoShow(View view) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DLG_RECOMMEND_MEDIA_CLICK_NO_SHOW);
                RecommendMediaDialog.this.dismiss();
                // The suppression is written after dismissing. show() reads it and declines to
                // open the dialog until it lapses.
                AccountPreference.prefs().setRecentMediaDlgSuppressedUntilTomorrow();
            }

            @Override
            public void onClose(View view) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DLG_RECOMMEND_MEDIA_CLICK_CLOSE);
                RecommendMediaDialog.this.dismiss();
            }
        };

        public class FooterViewHolder extends DataBindingViewHolder<RecentMediaFooterBinding, Object> {

            public FooterViewHolder(RecentMediaFooterBinding binding) {
                super(binding);
                // The footer shows no data, so its listener is set once when the holder is
                // created.
                getBinding().setPopupListener(clickListener);
            }

            @Override
            public void bind(Object object) {
                getBinding().executePendingBindings();
            }
        }

        public class MediaViewHolder extends DataBindingViewHolder<RecentMediaItemBinding, RecentMedia> {

            public MediaViewHolder(RecentMediaItemBinding binding) {
                super(binding);
                // The play overlay is added once per holder. bind() then toggles it for each item,
                // because recycled holders move between videos and non-videos.
                binding.mediaImage.addOverlay(Gravity.CENTER, R.drawable.ico_play_46);
            }

            @Override
            public void bind(RecentMedia recentMedia) {
                getBinding().setMedia(recentMedia);
                getBinding().setPopupListener(clickListener);
                getBinding().mediaImage.setOverlayEnabled(
                        R.drawable.ico_play_46,
                        recentMedia != null && StringUtils.isEqual(recentMedia.getContentType(), "VIDEO"));
                getBinding().executePendingBindings();
            }
        }

    }

    @Override
    protected float getDimAmount() {
        // The window behind the dialog is dimmed to 70 percent.
        return 0.7f;
    }

}
