/*
 * Link preview card for a post being written. bindValues fills a title line, a description line,
 * the URL and a thumbnail, and hides each part that is empty. When asked to, it also stores the
 * URL as the view tag. bindSnippet feeds it from a Post snippet. The thumbnail is given two
 * centered play overlays; only the small one is toggled, and it is switched on for music or video.
 */
package com.peldatia.android.moot.customview.board.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPostWriteSnippetBinding;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class PostWriteSnippetView extends RelativeLayout {

    ViewPostWriteSnippetBinding binding;

    public PostWriteSnippetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, true);
    }

    /**
     * Discards the current children and inflates a fresh layout, so values bound earlier are lost
     * and must be bound again.
     */
    public void setViewType(int type) {
        removeAllViews();
        inflateLayout(getContext(), true);
    }

    /**
     * Points the binding field at the new inflation and registers both overlays centered, the
     * small one first.
     */
    private void inflateLayout(Context appContext, boolean isWriteView) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.view_post_write_snippet, this, true);

        int resourceIdSmall = R.drawable.ico_play_small;
        int resourceIdBig = R.drawable.ico_play_big;

        binding.icon.setOverlayDrawable(Gravity.CENTER, resourceIdSmall);
        binding.icon.setOverlayDrawable(Gravity.CENTER, resourceIdBig);

    }

    /**
     * A null snippet leaves the view as it is.
     */
    public void bindSnippet( Post.Content.Snippet snippet) {
        if( snippet != null ) {
            bindValues(snippet.getTitle(), snippet.getDescription(), snippet.getDomain(), snippet.getImage(), snippet.getUrl(), snippet.getType(), true);
        }
    }

    /**
     * The title goes into the source view, the description into the title view and the URL into
     * the body. Line caps: with both present, each gets one line; with the title only, source gets
     * two; with the description only, title gets two. Caps set earlier are not reset in other
     * cases.
     */
    public void bindValues(String title, String desc, String source, String imageUrl, String url, String type, boolean hasPlayIndicator) {

        boolean hasTitle = StringUtils.isNotEmpty(title);
        boolean hasDesc = StringUtils.isNotEmpty(desc);

        if (hasTitle && hasDesc) {
            binding.source.setMaxLines(1);
            binding.title.setMaxLines(1);
        } else if (hasTitle) {
            binding.source.setMaxLines(2);
        } else if (hasDesc) {
            binding.title.setMaxLines(2);
        }

        if (hasTitle) {
            binding.source.setText(title);
            binding.source.setVisibility(VISIBLE);
        } else {
            binding.source.setVisibility(GONE);
        }

        if (hasDesc) {
            binding.title.setText(desc);
            binding.title.setVisibility(VISIBLE);
        } else {
            binding.title.setVisibility(GONE);
        }

        if (StringUtils.isNotEmpty(url)) {
            binding.body.setText(url);
            binding.body.setVisibility(VISIBLE);
        } else {
            binding.body.setVisibility(GONE);
        }

        if (StringUtils.isNotEmpty(imageUrl)) {
            // Type "music" or "video" enables the small play overlay; any other type disables it.
            boolean isMedia = StringUtils.isEqual("music", type) || StringUtils.isEqual("video", type);

            binding.icon.setOverlayEnabled(R.drawable.ico_play_small, isMedia);

            ImageLoader.load(getContext(), binding.icon, imageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
            setImageVisibility(true);
        } else {
            setImageVisibility(false);
        }

        // With hasPlayIndicator false, the tag is left untouched.
        if( hasPlayIndicator) {
            if (StringUtils.isNotEmpty(url)) {
                setTag(url);
            } else {
                setTag(null);
            }
        }
    }

    private void setImageVisibility(boolean visible) {
        binding.icon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The loading state is shown by toggling the outline view.
     */
    public void setLoadingVisible(boolean visible) {
        binding.outline.setVisibility(visible ? VISIBLE : GONE);
    }
}
