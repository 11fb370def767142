/*
 * Shows a photo attachment in the drag-and-drop post editor. The constructor sets up the
 * UrlImageView once: click handling, a placeholder, a GIF badge overlay and a fixed 100 dp
 * override size. bind takes the photo out of a Post.Content, fills in its width and height
 * metadata when none is set, sizes the view from those values, loads the URL and shows the GIF
 * badge only for URLs ending in ".gif". setSelected shows or hides the outline view.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.create.util.ItemWidthProvider;
import com.peldatia.android.moot.databinding.ViewRichpostWritePhotoItemBinding;
import com.peldatia.android.moot.customview.image.UrlImageView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class PhotoHolder extends DragDropViewHolder<ViewRichpostWritePhotoItemBinding, Post.Content.Photo, DragDropPresenter> {

    public PhotoHolder(ViewRichpostWritePhotoItemBinding binding) {
        super(binding);
        image = binding.imageView;
        // The holder itself is the click listener, so taps on the image go through
        // DragDropViewHolder's handling.
        image.setOnClickListener(this);
        image.setPlaceHolderResId(R.drawable.img_placeholder_album);
        // The badge is added only once, bottom-left with a 10 dp size; bind does nothing more than
        // switch it on or off.
        image.addOverlayWithSize(Gravity.BOTTOM | Gravity.LEFT, R.drawable.ico_gif, 0, 0, ScreenUtil.getInstance().dpToPx(10.0f));
        image.setOverrideSize(true, ScreenUtil.getInstance().dpToPx(100.0f), ScreenUtil.getInstance().dpToPx(100.0f));
        toggleView = binding.outline;
    }

    public UrlImageView image;
    View toggleView;

    @Override
    public void bind(DragDropItem item) {
        // The badge is switched off first, so a recycled holder does not keep the badge from an
        // earlier GIF when the new item is not a photo.
        image.setOverlayEnabled(R.drawable.ico_gif, false);
        if (item instanceof Post.Content) {
            Post.Content content = (Post.Content) item;
            if (content.getContent() instanceof Post.Content.Photo) {
                final Post.Content.Photo photo = (Post.Content.Photo) content.getContent();
                final String imageUrl = photo.getImageUrl();
                // The size is looked up only when the photo has no metadata yet; the result is
                // stored on the photo itself.
                if (photo.notSetMetadata()) {
                    loadPhotoMetadata(photo, imageUrl);
                }

                setImageRatio(photo.getMetadata().getWidth(), photo.getMetadata().getHeight());
                image.setUrl(imageUrl);

                // The suffix check is case-sensitive: "a.gif" shows the badge and "a.GIF" does
                // not.
                boolean gifMarkVisible = StringUtils.isNotEmpty(imageUrl) && imageUrl.endsWith(".gif");
                image.setOverlayEnabled(R.drawable.ico_gif, gifMarkVisible);
            }
        }
    }

    private void loadPhotoMetadata(Post.Content.Photo photo, String imageUrl) {
        Point imageSize = ImageHelper.getImageSize(imageUrl);
        int width = imageSize.x;
        int height = imageSize.y;
        // When both dimensions come back non-positive, e.g. 0 x 0, the metadata is stored as 1 x
        // 1, a square ratio, so the view still gets usable values.
        if (width <= 0 && height <= 0)  {
            width = 1;
            height = 1;
        }
        photo.setMetadata(new PhotoMetadata(width, height));
    }

    private void setImageRatio(int width, int height) {
        // The raw dimensions are passed as the ratio, e.g. 1600 and 900. The view's width is then
        // set from ItemWidthProvider.
        image.setHorizontalRatio(width);
        image.setVerticalRatio(height);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = ItemWidthProvider.createWidthProvider().getPosition();
        image.setLayoutParams(layoutParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is shown by the outline alone; GONE also removes it from layout.
        toggleView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getClickableView() {
        return binding.textAttachView;
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }
}
