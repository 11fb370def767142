/*
 * Generic board items whose layout is picked by the ItemBinder they are built with. CardBinder
 * keeps the shared state: a key string, visibility, a position and an untyped value. Each nested
 * subclass fills and reads that value with its own type: a String for text cards, a span-processed
 * CharSequence for HTML cards and an Integer for image cards. Setters that return the binder can
 * be chained after construction, and only some setters raise data-binding change notifications.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.helper.SpanHelper;
import com.peldatia.android.moot.util.ScreenUtil;

public class CardBinder extends BaseObservable implements BoardItem {
    Object          payload;
    /**
     * Holds the subclass-specific content; its real type depends on which nested class wrote it,
     * and each getter casts it back.
     */
    Object          value;
    /**
     * Used as the item key by getKey; null when built with the one-argument constructor.
     */
    String          text     = null;
    boolean         visible  = true;
    ItemBinder      binderType;
    int             position;

    public CardBinder(ItemBinder binderType) {
        this.binderType = binderType;
    }

    public CardBinder(ItemBinder binderType, String text) {
        this.binderType = binderType;
        this.text = text;
    }

    public CardBinder setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Raises a data-binding change for one property id; setPayload, setPosition and setValue
        // raise none.
        notifyPropertyChanged(409);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    @Override
    public ItemBinder getKind() {
        return binderType;
    }

    @Override
    public String getKey() {
        return text;
    }

    public static final class TextCardBinder extends CardBinder {
        /**
         * Computed once, at construction, by converting 18 dp to pixels for the current screen.
         */
        int textSize = ScreenUtil.getInstance().dpToPx(18.0f);

        public TextCardBinder(ItemBinder binderType) {
            super(binderType);
        }

        public TextCardBinder(ItemBinder binderType, String text) {
            super(binderType, text);
        }

        /**
         * Stores the text in value rather than in the key field, so getKey still returns the
         * constructor's text.
         */
        public BoardItem setText(String text) {
            this.value = text;
            return this;
        }

        public String getText() {
            return (String) value;
        }

        public int getTextSize() {
            return textSize;
        }
    }

    public static final class HtmlCardBinder extends CardBinder {
        public HtmlCardBinder(ItemBinder binderType, String text) {
            super(binderType, text);
        }

        public BoardItem setHtmlText(String text, SpanClickCallback spanClickCallback) {
            // Runs the raw text through SpanHelper with the click callback and keeps the resulting
            // CharSequence, which getDisplayText returns as is.
            this.value = SpanHelper.highlightSpannable(text, spanClickCallback);
            return this;
        }

        public CharSequence getDisplayText() {
            return (CharSequence) value;
        }
    }

    public static final class ImageCardBinder extends CardBinder {
        boolean borderVisible;
        int height;

        public ImageCardBinder(ItemBinder binderType) {
            super(binderType);
        }

        public ImageCardBinder(ItemBinder binderType, String text) {
            super(binderType, text);
        }

        public ImageCardBinder setValue(int length) {
            this.value = length;
            return this;
        }

        /**
         * Unboxes value, so setValue, setHeight or setImageScale must have run first; an unset
         * value fails when unboxed.
         */
        public int getValue() {
            return (int) value;
        }

        public ImageCardBinder setHeight(int height) {
            this.height = height;
            // the divider's binding lays out its height from value: a height in pixels for the
            // dividers that have no setImageScale size (the feed's pass a colour after theirs)
            if (value == null) {
                this.value = height;
            }
            return this;
        }

        public ImageCardBinder setBorderVisible(boolean visible) {
            return setImageScale(1f, visible);
        }

        /**
         * Overwrites value with the scale converted from dp to pixels, whatever setHeight put
         * there, then notifies every bound property. For example setBorderVisible(true) stores
         * dpToPx(1f) and turns the border on.
         */
        public ImageCardBinder setImageScale(float scale, boolean visible) {
            setValue(ScreenUtil.getInstance().dpToPx(scale));
            borderVisible = visible;
            notifyChange();
            return this;
        }

        public boolean isBorderVisible() {
            return borderVisible;
        }
    }
}
