/*
 * Drag-and-drop view holder for a video entry in the post editor. The constructor caches the
 * binding's views and fixes the thumbnail at a 100dp size with an album placeholder. bind either
 * shows the expired-video panel or shows the thumbnail. When the video has no size metadata, bind
 * first derives it from the image, so the thumbnail ratio is always set before its URL. Selection
 * shows or hides the outline view, and taps on the container go to the holder itself.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.create.util.ItemWidthProvider;
import com.peldatia.android.moot.databinding.ViewRichpostWriteVideoItemBinding;
import com.peldatia.android.moot.customview.image.UrlImageView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;

public class PostVideoHolder extends DragDropViewHolder<ViewRichpostWriteVideoItemBinding, Post.Content.Video, DragDropPresenter> {

    View expiredView;
    View contentView;
    public UrlImageView thumbnailView;
    public View progressView;

    public PostVideoHolder(ViewRichpostWriteVideoItemBinding binding) {
        super(binding);

        expiredView = binding.expiredVideoBoard.getRoot();
        contentView = binding.videoThumbnailView;
        thumbnailView = binding.imageView;
        thumbnailView.setPlaceHolderResId(R.drawable.img_placeholder_album);
        thumbnailView.setOverrideSize(true, ScreenUtil.getInstance().dpToPx(100F), ScreenUtil.getInstance().dpToPx(100F));
        progressView = binding.outline;
        // Passing this requires the base holder to be a View.OnClickListener, so container taps
        // reach the holder's own click handling.
        binding.container.setOnClickListener(this);

    }

    @Override
    public void bind(DragDropItem model) {

        // Models that are not a Post.Content wrapping a Video are ignored, and a recycled holder
        // then keeps whatever the previous bind set.
        if (model instanceof Post.Content) {
            Post.Content content = (Post.Content) model;
            if (content.getContent() instanceof Post.Content.Video) {

                Post.Content.Video videoContent = (Post.Content.Video) content.getContent();

                if (videoContent.isExpired()) {
                    expiredView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    expiredView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    // Metadata is filled on the first bind and stored on the model, so later binds
                    // reuse it instead of measuring the image again.
                    if (videoContent.notSetMetadata()) {
                        attachMetadata(videoContent, videoContent.getImageUrl());
                    }
                    // This reads the metadata, which is why attachMetadata has to run first for
                    // content that has none.
                    setThumbnailRatio(videoContent.getMetadata().getWidth(), videoContent.getMetadata().getHeight());
                    thumbnailView.setUrl(videoContent.getImageUrl());
                }
            }
        }
    }

    @Override
    public View getClickableView() {
        return binding.textAttachView;
    }


    /**
     * 이미지 크기로 metadata 를 생성해서 설정한다.
     *
     * 계산된 metadata 는 이미지 크기대한 비율을 가지고 있다.
     */
    private void attachMetadata(Post.Content.Video videoContent, String url) {
        Point point = ImageHelper.getImageSize(url);
        int width = point.x;
        int height = point.y;

        // When neither dimension from the size lookup is positive, a 1:1 ratio is used; for
        // example, (0, 0) becomes (1, 1).
        if (width <= 0 && height <= 0) {
            width = 1;
            height = width;
        }

        videoContent.setMetadata(new PhotoMetadata(width, height));
    }

    /**
     * 사진과 이미지뷰와의 비율을 설정한다.
     */
    private void setThumbnailRatio(int horizontalRatio, int verticalRatio) {
        thumbnailView.setHorizontalRatio(horizontalRatio);
        thumbnailView.setVerticalRatio(verticalRatio);
        ViewGroup.LayoutParams imageviewLayout = thumbnailView.getLayoutParams();
        // The width comes from ItemWidthProvider's getPosition value on every bind, not from the
        // view's measured size.
        imageviewLayout.width = ItemWidthProvider.createWidthProvider().getPosition();
        thumbnailView.setLayoutParams(imageviewLayout);
    }

    @Override
    public void setSelected(boolean selected) {
        progressView.setVisibility(selected ? View.VISIBLE : View.GONE);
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
