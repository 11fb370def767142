/*
 * Editable body-text block of the post editor. It extends the title item with focus state, a
 * free-form input string and a placeholder that is returned only while focused. Setting content
 * through setTextAndHashtags also stores the hashtags found in the text on the underlying text
 * content. The setters raise data-binding property changes so that bound views refresh.
 */
package com.peldatia.android.moot.entity.board.create;

import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.text.HashTagWatcher;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class DragDropContentItem extends DragDropTitleItem {

    private String text;
    private String placeholder;
    private boolean focused;
    private boolean focusRequested;

    /**
     * The third argument reaches DragDropTitleItem as its expanded flag. The placeholder starts as
     * the posting content hint string.
     */
    public DragDropContentItem(CharSequence textContent, DragDropContentViewHolder.ContentEditorCallback listener, boolean isFirst) {
        super(textContent, listener, isFirst);
        placeholder = ResourceUtil.getString(R.string.posting_write_content_hint);
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Focus and focusRequested are set to the same value together. This raises the same property
     * id as setPlaceholder.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
        this.focusRequested = focused;
        notifyPropertyChanged(95);
    }

    public boolean isFocusRequested() {
        return focusRequested;
    }

    /**
     * Unlike setFocused, this changes only the flag and raises no property change.
     */
    public void setFocusRequested(boolean focusRequested) {
        this.focusRequested = focusRequested;
    }

    public String getInputText() {
        return text;
    }

    public void setInputText(String text) {
        this.text = text;
        notifyPropertyChanged(33);
    }

    /**
     * Returns null whenever the item is not focused, whatever placeholder is stored.
     */
    public String getDisplayedPlaceholder() {
        return isFocused() ? placeholder : null;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        notifyPropertyChanged(95);
    }

    public CharSequence getSpannedContent() {
        if (getContent() != null) {
            return getContent().getSpannedText();
        }
        return null;
    }

    /**
     * Hashtags are replaced only when the content has text. For empty or null content the text is
     * still set, but the hashtag list already on the content is left unchanged. The cast holds
     * because the title item always wraps a Post.Content.Text.
     */
    public void setTextAndHashtags(String content) {
        super.setText(content);
        if (StringUtils.hasText(content)){
            ((Post.Content.Text)getContent()).setHashtags(extractHashtags(content));
        }
    }

    private List<String> extractHashtags(String content) {
        List<String> hashtags = new ArrayList<>();
        Matcher matcher = HashTagWatcher.HASHTAG_PATTERN.matcher(content);
        // Each match adds its second capture group, in order of appearance. Repeated tags are kept
        // as repeats.
        while (matcher.find()) {
            String hashtag = matcher.group(2);
            hashtags.add(hashtag);
        }
        return hashtags;
    }

    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_CONTENT;
    }
}
