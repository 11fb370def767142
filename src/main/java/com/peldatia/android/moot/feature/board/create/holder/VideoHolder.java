/*
 * Shows a video attachment in the drag-and-drop post editor as a thumbnail taken from a
 * Post.Content.Snippet. The constructor looks up the expired-video board, the thumbnail view, the
 * image with its placeholder and 100 dp override size, and the outline, and makes the container
 * clickable. bind hides the expired board, shows the thumbnail and makes sure the snippet has a
 * positive size. It then sizes the image from that size and loads the snippet's image URL.
 * setSelected toggles the outline.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.create.util.ItemWidthProvider;
import com.peldatia.android.moot.databinding.ViewRichpostWriteVideoItemBinding;
import com.peldatia.android.moot.customview.image.UrlImageView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class VideoHolder extends DragDropViewHolder<ViewRichpostWriteVideoItemBinding, Post.Content.Snippet, DragDropPresenter> {

    public VideoHolder(ViewRichpostWriteVideoItemBinding binding) {
        super(binding);
        // The expired-video board is kept as emptyView; bind hides it, and nothing here shows it
        // again.
        emptyView = binding.expiredVideoBoard.getRoot();
        detailView = binding.videoThumbnailView;
        imageView = binding.imageView;
        imageView.setPlaceHolderResId(R.drawable.img_placeholder_album);
        imageView.setOverrideSize(true, ScreenUtil.getInstance().dpToPx(100.0f), ScreenUtil.getInstance().dpToPx(100.0f));
        contentView = binding.outline;

        // Clicks are taken on the whole container rather than on the image alone.
        binding.container.setOnClickListener(this);
    }

    public UrlImageView imageView;
    View emptyView;
    View detailView;
    public View contentView;

    @Override
    public void bind(DragDropItem item) {
        if (item instanceof Post.Content) {
            Post.Content content = (Post.Content) item;
            Object dataContent = content.getContent();
            if (dataContent instanceof Post.Content.Snippet) {
                final Post.Content.Snippet snippet = (Post.Content.Snippet) dataContent;

                // For any snippet item the thumbnail is shown and the expired board is hidden.
                emptyView.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);

                // This runs before setImageRatio, so the ratio is never built from a zero or
                // negative size.
                ensureImageSize(snippet);

                setImageRatio(snippet.getImageWidth(), snippet.getImageHeight());
                imageView.setUrl(snippet.getImage());
            }
        }
    }

    @Override
    public View getClickableView() {
        return binding.textAttachView;
    }

    private void ensureImageSize(Post.Content.Snippet snippet) {
        int width = snippet.getImageWidth();
        int height = snippet.getImageHeight();
        // If either dimension is non-positive, a 2:1 fallback is written back into the snippet.
        // For example, 640 x 0 becomes 2 x 1, and later binds read the stored fallback.
        if (width <= 0 || height <= 0) {
            width = 2;
            height = 1;
            snippet.setImageWidth(width);
            snippet.setImageHeight(height);
        }
    }

    private void setImageRatio(int width, int height) {
        imageView.setHorizontalRatio(width);
        imageView.setVerticalRatio(height);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image width comes from ItemWidthProvider, and the ratio values are passed as stored,
        // e.g. 2 and 1 for the fallback.
        layoutParams.width = ItemWidthProvider.createWidthProvider().getPosition();
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // The outline view shows the selection and collapses with GONE when the item is not
        // selected.
        contentView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getPresenterVariableId() {
        return 0;
    }
}
