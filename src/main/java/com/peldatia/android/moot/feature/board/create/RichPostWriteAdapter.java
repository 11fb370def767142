/*
 * Builds the view holders for the drag-and-drop list used to write a rich post, and looks up
 * attachments that may appear only once. The base DragDropAdapter asks createItemViewHolder for a
 * holder for each DragDropItemViewType. Each case inflates its own data-binding layout and wraps
 * the binding in the holder for that kind of block, and any other type falls back to an empty
 * container. findItemByViewType walks the inherited bodyItems list and only answers for kinds
 * whose AttachType allows at most one item.
 */
package com.peldatia.android.moot.feature.board.create;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractDragDropBoardItemBinding;
import com.peldatia.android.moot.binding.AbstractLinearContainerBinding;
import com.peldatia.android.moot.databinding.ViewRichpostDummyItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteTitleEditItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteContentEditItemBinding;
import com.peldatia.android.moot.binding.ImageOverlayBaseBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteUnknownItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteSnippetItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWritePhotoItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteVideoItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteLfgItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWritePollItemBinding;
import com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropActionViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropLfgViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropPlaceholderViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.PhotoHolder;
import com.peldatia.android.moot.feature.board.create.holder.PlaceholderHolder;
import com.peldatia.android.moot.feature.board.create.holder.PollViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.SnippetHolder;
import com.peldatia.android.moot.feature.board.create.holder.TitleViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.TradingHolder;
import com.peldatia.android.moot.feature.board.create.holder.VideoHolder;
import com.peldatia.android.moot.feature.board.create.holder.PostVideoHolder;
import com.peldatia.android.moot.feature.board.create.util.AttachType;
import com.peldatia.android.posting.dragdrop.DragDropAdapter;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

public class RichPostWriteAdapter extends DragDropAdapter {
    /**
     * The recycler view is only passed on to DragDropAdapter; this class keeps no state of its own
     * and reads the inherited bodyItems.
     */
    public RichPostWriteAdapter(DragDropRecyclerView richPostWriteRecyclerView) {
        super(richPostWriteRecyclerView);
    }

    /**
     * Every case inflates with attachToParent false, because the RecyclerView attaches the
     * holder's view itself. DataBindingUtil.inflate returns the binding class generated for that
     * layout, so each cast only succeeds while the layout and the holder's binding type stay
     * paired; a mismatch fails with ClassCastException the first time that view type is created.
     */
    @Override
    public DragDropViewHolder createItemViewHolder(ViewGroup parent, DragDropItemViewType viewType) {
        // A switch on an enum throws NullPointerException for a null viewType, so the default
        // branch only covers enum constants that have no case of their own.
        switch (viewType) {
            case POST_TITLE:
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_richpost_write_title_edit_item, parent, false);
                return new TitleViewHolder((ViewRichpostWriteTitleEditItemBinding) binding);

            case POST_CONTENT:
                ViewDataBinding contentItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_content_edit_item, parent, false);
                return new DragDropContentViewHolder((ViewRichpostWriteContentEditItemBinding) contentItemViewDataBinding);

            // Photo, video, poll and snippet blocks each pair one layout with one holder, and the
            // holder constructor takes the concrete generated binding class.
            case POST_PHOTO:
                ViewDataBinding photoItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_photo_item, parent, false);
                return new PhotoHolder((ViewRichpostWritePhotoItemBinding) photoItemViewDataBinding);

            case POST_VIDEO:
                ViewDataBinding videoItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_video_item, parent, false);
                return new PostVideoHolder((ViewRichpostWriteVideoItemBinding) videoItemViewDataBinding);

            case POST_POLL:
                ViewDataBinding pollItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_poll_item, parent, false);
                return new PollViewHolder((ViewRichpostWritePollItemBinding) pollItemViewDataBinding);

            case POST_SNIPPET:
                ViewDataBinding snippetItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_snippet_item, parent, false);
                return new SnippetHolder((ViewRichpostWriteSnippetItemBinding) snippetItemViewDataBinding);

            // Snippet videos reuse the same video layout as POST_VIDEO but get VideoHolder rather
            // than PostVideoHolder, so both holders must accept ViewRichpostWriteVideoItemBinding.
            case POST_SNIPPET_VIDEO:
                ViewDataBinding snippetVideoItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_video_item, parent, false);
                return new VideoHolder((ViewRichpostWriteVideoItemBinding) snippetVideoItemViewDataBinding);

            // Trading items are cast to ImageOverlayBaseBinding rather than a layout-specific
            // class, so the trade layout's generated binding must be of that type or this cast
            // fails.
            case POST_TRADING:
                ViewDataBinding tradingItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_trade_item, parent, false);
                return new TradingHolder((ImageOverlayBaseBinding) tradingItemViewDataBinding);

            case POST_LFG:
                ViewDataBinding lfgItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_lfg_item, parent, false);
                return new DragDropLfgViewHolder((ViewRichpostWriteLfgItemBinding) lfgItemViewDataBinding);

            // As with trading, the board list binding is cast to the shared type
            // AbstractDragDropBoardItemBinding, so the board list layout must keep producing a
            // binding of that type.
            case POST_BOARD_LIST:
                ViewDataBinding boardListItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_board_list, parent, false);
                return new DragDropBoardListViewHolder((AbstractDragDropBoardItemBinding) boardListItemViewDataBinding);

            // POST_UNKNOWN gets its own visible unknown-item layout with PlaceholderHolder, unlike
            // the default branch, which inflates the empty item layout.
            case POST_UNKNOWN:
                ViewDataBinding unknownItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_write_unknown_item, parent, false);
                return new PlaceholderHolder((ViewRichpostWriteUnknownItemBinding) unknownItemViewDataBinding);

            // POST_DUMMY is the only type that gets DragDropActionViewHolder.
            case POST_DUMMY:
                ViewDataBinding dummyItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_dummy_item, parent, false);
                return new DragDropActionViewHolder((ViewRichpostDummyItemBinding) dummyItemViewDataBinding);

            // Any other enum constant lands here and is shown through the empty item layout in a
            // DragDropPlaceholderViewHolder rather than failing.
            default:
                ViewDataBinding emptyItemViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_richpost_empty_item, parent, false);
                return new DragDropPlaceholderViewHolder((AbstractLinearContainerBinding) emptyItemViewDataBinding);

        }
    }

    /**
     * Returns the first body item whose edit view type equals viewType, but only for kinds whose
     * AttachType has maxCount at most one. For a view type with no AttachType, or one allowed
     * several times (say maxCount 5), it returns null even when such items exist, so null does not
     * always mean the kind is absent. It also returns null when nothing matches.
     */
    public DragDropItem findItemByViewType(DragDropItemViewType viewType) {
        AttachType attachType = AttachType.fromViewType(viewType);
        if(attachType != null && attachType.maxCount <= 1) {
            // Scans in list order, so if two items of a single-instance kind were present the
            // earliest one is returned; the cost grows linearly with the number of body items.
            for(DragDropItem item : bodyItems) {
                // equals is called on the argument, so an item whose edit view type is null simply
                // does not match.
                if(viewType.equals(item.getEditViewType())) return item;
            }
        }
        return null;
    }
}
