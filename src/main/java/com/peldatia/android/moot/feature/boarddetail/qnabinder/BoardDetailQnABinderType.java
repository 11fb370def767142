/*
 * Maps each row kind of the question-and-answer detail screen to a layout, and builds the view
 * holder that binds it. Each constant carries a layout id. createHolder inflates that layout with
 * data binding and hands the screen callback to the layout or the holder. For snippet, video and
 * embedded-player rows it nests the content inside a question frame or an answer frame. Answer
 * media rows also get a callback that, on each bind, pushes into the binding whether the post has
 * an accepted answer. The nested holders then bind items and set the images, icons and colours the
 * layouts do not set themselves.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.span.LinkTouchMovement;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.DualTextBindingBase;
import com.peldatia.android.moot.binding.FrameBindingBase;
import com.peldatia.android.moot.binding.ImageBindingBase;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBinding;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBinding;
import com.peldatia.android.moot.binding.QnaBaseBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailABottomBinding;
import com.peldatia.android.moot.binding.QnaTagBaseBinding;
import com.peldatia.android.moot.binding.RoundImageBindingBase;
import com.peldatia.android.moot.binding.TagListBindingBase;
import com.peldatia.android.moot.binding.TextBindingBase;
import com.peldatia.android.moot.binding.TextItemBindingBase;
import com.peldatia.android.moot.binding.VisibilityBindingBase;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.WebViewBridge;
import com.peldatia.android.moot.feature.boarddetail.binders.AnswerBinderBase;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;

/**
 * Question and answer constants for snippets, video and players share layouts. They differ only in
 * the frame and the callbacks createHolder gives them.
 */
public enum BoardDetailQnABinderType implements ItemBinder {
    TYPE_Q_TITLE(R.layout.item_board_detail_q_title),
    TYPE_Q_TEXT(R.layout.item_board_detail_q_text),
    TYPE_Q_PHOTO(R.layout.item_board_detail_q_photo),
    /**
     * The three snippet kinds use different layouts but go through one shared branch in
     * createHolder.
     */
    TYPE_Q_SNIPPET_W(R.layout.item_board_snippet),
    TYPE_Q_SNIPPET_H(R.layout.item_board_snippet_height),
    TYPE_Q_SNIPPET_S(R.layout.item_board_snippet_small),
    TYPE_Q_VIDEO(R.layout.item_board_video),
    TYPE_Q_TWITCH(R.layout.item_board_twitch_player),
    TYPE_Q_YOUTUBE(R.layout.item_board_youtube),
    TYPE_Q_HASH_TAG(R.layout.item_board_detail_q_tags),
    TYPE_Q_BOTTOM(R.layout.item_board_detail_q_bottom),

    TYPE_A_HEAD(R.layout.item_board_detail_a_head),
    TYPE_A_TEXT(R.layout.item_board_detail_a_text),
    TYPE_A_PHOTO(R.layout.item_board_detail_a_photo),
    TYPE_A_SNIPPET_W(R.layout.item_board_snippet),
    TYPE_A_SNIPPET_H(R.layout.item_board_snippet_height),
    TYPE_A_SNIPPET_S(R.layout.item_board_snippet_small),
    TYPE_A_VIDEO(R.layout.item_board_video),
    TYPE_A_TWITCH(R.layout.item_board_twitch_player),
    TYPE_A_YOUTUBE(R.layout.item_board_youtube),
    TYPE_A_BOTTOM(R.layout.item_board_detail_a_bottom),

    TYPE_EMPTY_ANSWER(R.layout.item_board_detail_empty_answer);

    /**
     * Set once by the constructor; every branch of createHolder inflates this layout for the row
     * content.
     */
    private int layoutId;

    @Override
    public String getTypeName() {
        // Uses the constant's own name, so type names stay distinct even where two constants share
        // a layout.
        return name();
    }

    BoardDetailQnABinderType(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Runs when a holder is created, not on each bind. The callback is cast to WebViewBridge for
     * player rows and to QnaHashTagClickListener for the hash tag row, so for those rows it must
     * implement them or a ClassCastException is thrown.
     */
    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, final BinderCallback callback) {

        // A new instance is made per holder and only answer frames receive it. On each bind it
        // sets a binding variable to whether the row's post has an accepted answer, then flushes
        // at once.
        final CommonBinderType.BindingCallback followAuthorCallback = new CommonBinderType.BindingCallback() {
            @Override
            public void onBind(BoardItem item, Object model, ViewDataBinding binding) {
                // Items that are not a PostBinder are skipped, leaving the variable at its
                // previous value.
                if (item instanceof PostBinder) {
                    binding.setVariable(201, AnswerBinderBase.hasAcceptedAnswer(((PostBinder) item).getPost()));
                    binding.executePendingBindings();
                }
            }
        };

        switch (this) {
            case TYPE_Q_TITLE: {
                // attachToParent is false, so the parent only supplies layout params and the list
                // attaches the root itself.
                DualTextBindingBase binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);

                // The screen callback reaches the layout through a generated binding variable id;
                // the same id is used in every branch that sets it.
                binding.setVariable(410, callback);

                return new QuestionTitleBinder(binding);
            }
            case TYPE_Q_TEXT: {
                TextBindingBase binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);

                return new QuestionTextBinder(binding);
            }
            case TYPE_Q_PHOTO: {
                RoundImageBindingBase binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);

                return new QuestionPhotoBinder(binding);
            }
            case TYPE_Q_SNIPPET_W:
            case TYPE_Q_SNIPPET_H:
            case TYPE_Q_SNIPPET_S: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                // Question content sits inside the question frame layout; its root is added to the
                // frame's container at full width and wrapped height.
                FrameBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_q_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Question snippets get no accepted-answer callback, unlike the answer branch
                // further down.
                return new CommonBinderType.LineLimitBinder(frameBinding, binding, callback);
            }
            case TYPE_Q_VIDEO: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                FrameBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_q_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                return new CommonBinderType.VideoBinder(frameBinding, binding, callback);
            }
            case TYPE_Q_TWITCH: {
                ItemBoardTwitchPlayerBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                FrameBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_q_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // This cast needs the callback to implement WebViewBridge.
                return new CommonBinderType.TwitchBinder(frameBinding, binding, (WebViewBridge) callback);
            }
            case TYPE_Q_YOUTUBE: {
                ItemBoardYoutubeBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                FrameBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_q_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                return new CommonBinderType.YoutubeBinder(frameBinding, binding, callback);
            }

            case TYPE_Q_HASH_TAG: {
                TagListBindingBase binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                // The callback is not set as a layout variable here; the holder passes the cast
                // listener to each tag it inflates.
                return new HashTagBinder(binding, (QnaHashTagClickListener) callback);
            }

            case TYPE_Q_BOTTOM: {
                QnaBaseBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);

                return new QuestionBottomBinder(binding);
            }

            // A plain ViewDataBinding is enough because AnswerHeadBinder sets its variables by id.
            case TYPE_A_HEAD: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);
                return new AnswerHeadBinder(binding);
            }

            case TYPE_A_BOTTOM: {

                ItemBoardDetailABottomBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);

                return new AnswerBottomBinder(binding);
            }
            case TYPE_A_TEXT: {
                TextItemBindingBase binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);
                return new AnswerTextBinder(binding);
            }
            case TYPE_A_PHOTO: {
                ImageBindingBase binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.setVariable(410, callback);
                return new AnswerPhotoBinder(binding);
            }
            case TYPE_A_SNIPPET_W:
            case TYPE_A_SNIPPET_H:
            case TYPE_A_SNIPPET_S: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                // Answer content sits inside the answer frame, which has a different binding type
                // from the question frame. followAuthorCallback is passed along so each bind
                // updates the accepted-answer variable.
                VisibilityBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_a_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                return new CommonBinderType.LineLimitBinder(frameBinding, binding, callback, followAuthorCallback);
            }
            case TYPE_A_VIDEO: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                VisibilityBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_a_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                return new CommonBinderType.VideoBinder(frameBinding, binding, callback, followAuthorCallback);
            }
            case TYPE_A_TWITCH: {
                ItemBoardTwitchPlayerBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                VisibilityBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_a_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                return new CommonBinderType.TwitchBinder(frameBinding, binding, (WebViewBridge) callback, followAuthorCallback);
            }
            case TYPE_A_YOUTUBE: {
                ItemBoardYoutubeBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                VisibilityBindingBase frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_detail_a_frame, parent, false);
                frameBinding.frame.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                return new CommonBinderType.YoutubeBinder(frameBinding, binding, callback, followAuthorCallback);
            }

            case TYPE_EMPTY_ANSWER: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                return new CommonBinderType.TimedBinder(binding, callback);
            }

            // Fallback for any constant without its own case: a holder that only wraps the
            // inflated binding.
            default: {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                return new BoardDetailBinderType.DefaultViewHolder(binding);
            }
        }
    }


    /**
     * The item type is the package's QuestionTextBinder item class, not the nested holder of the
     * same name, hence the fully qualified name.
     */
    static class QuestionTitleBinder extends BinderViewHolder<com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder, DualTextBindingBase> {
        public QuestionTitleBinder(DualTextBindingBase binding) {
            super(binding);

            // The question icon is the same for every item, so it is set up once here:
            // left-aligned with 13dp padding. bind only changes the text.
            binding.subtitle.setDrawable(R.drawable.ico_q_23);
            binding.subtitle.setDrawablePosition(AlignedImageSpan.Alignment.LEFT);
            binding.subtitle.setDrawablePadding(ScreenUtil.getInstance().dpToPx(13));
            binding.subtitle.setDrawableVisibility(true);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder item, DualTextBindingBase binder) {
            binder.title.setText(item.getCategoryText());
            binder.subtitle.setTextWithDrawable(item.getText());
        }
    }

    /**
     * Accepts any BoardItem and leaves all display to the layout expressions, except for link
     * touch handling.
     */
    static class QuestionTextBinder extends BinderViewHolder<BoardItem, TextBindingBase> {
        public QuestionTextBinder(TextBindingBase binding) {
            super(binding);
        }

        @Override
        public void bind(BoardItem item, TextBindingBase binder) {
            binder.setVariable(113, item);

            // Flushed at once so the views reflect this item within this bind, not on a later
            // frame.
            binder.executePendingBindings();

            // TextView needs a movement method for clickable spans to receive touches; the shared
            // LinkTouchMovement instance is installed on each bind.
            binder.text.setMovementMethod(LinkTouchMovement.getInstance());
        }
    }

    /**
     * The item is the package's QuestionPhotoBinder class, fully qualified because this holder has
     * the same name.
     */
    static class QuestionPhotoBinder extends BinderViewHolder<com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder, RoundImageBindingBase> {
        public QuestionPhotoBinder(RoundImageBindingBase binding) {
            super(binding);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder item, RoundImageBindingBase binder) {
            binder.setVariable(113, item);

            binder.executePendingBindings();

            // The item's height and width become the view's vertical and horizontal ratios.
            // requestLayout makes the new ratio take effect before the image arrives.
            binder.image.setVerticalRatio(item.getHeight());
            binder.image.setHorizontalRatio(item.getWidth());

            binder.image.requestLayout();

            // GIF detection is a substring test, so any URL containing .gif anywhere, including in
            // its query, goes to the gif loader.
            boolean isGif = item.getImageUrl().contains(".gif");
            ScreenUtil.getInstance().dpToPxCeil(3);

            if (isGif) {
                // Both loaders request the large size and show the list placeholder until the
                // image is loaded.
                ImageLoader.loadGifWithPlaceholder(getContext(), binder.image, item.getImageUrl(), ImageLoader.ImageSize.LARGE, R.drawable.img_placeholder_list);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), binder.image, item.getImageUrl(), ImageLoader.ImageSize.LARGE, R.drawable.img_placeholder_list);
            }
        }
    }

    /**
     * Keeps the tag bindings it inflated, so a later bind with the same tag count can update text
     * in place instead of inflating again. tagViews must stay in step with the container's
     * children.
     */
    public static class HashTagBinder extends BinderViewHolder<QuestionHashTagBinder, TagListBindingBase> {

        ArrayList<QnaTagBaseBinding> tagViews = new ArrayList<>();
        LayoutInflater inflater;
        QnaHashTagClickListener listener;


        public HashTagBinder(TagListBindingBase binding, QnaHashTagClickListener listener) {
            super(binding);
            // The inflater is taken once from the holder's context.
            inflater = LayoutInflater.from(getContext());
            this.listener = listener;
        }

        @Override
        public void bind(QuestionHashTagBinder hashTagItem, TagListBindingBase binder) {
            ViewGroup container = binder.tagList;

            // For example, 3 children and 3 tags reuse the views, while 3 children and 4 tags
            // clear the container and inflate 4 new ones.
            int childCount = container.getChildCount();
            int tagCount = hashTagItem.getHashTags().size();

            // Rebuild the tag views only when the tag count changed; otherwise reuse them
            if (childCount != tagCount) {
                container.removeAllViews();
                tagViews.clear();
                for (String tag : hashTagItem.getHashTags()) {
                    // Inflated with a null parent, so layout params are built here: wrapped width,
                    // 24dp height, 3dp side margins and 8dp bottom margin, each rounded up to
                    // whole pixels.
                    QnaTagBaseBinding tagBinding = DataBindingUtil.inflate(inflater, R.layout.view_question_hash_tag, null, false);
                    tagBinding.setText(tag);
                    // The listener is set only when a tag is inflated; on reuse only the text is
                    // replaced.
                    tagBinding.setQnaBinder(listener);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ScreenUtil.getInstance().dpToPxCeil(24));
                    lp.rightMargin = ScreenUtil.getInstance().dpToPxCeil(3);
                    lp.bottomMargin = ScreenUtil.getInstance().dpToPxCeil(8);
                    lp.leftMargin = ScreenUtil.getInstance().dpToPxCeil(3);
                    container.addView(tagBinding.getRoot(), lp);

                    tagViews.add(tagBinding);
                }
            } else {
                // Reuse path: tags are matched by index, so tag i goes to the i-th kept view.
                for (int i = 0; i < tagViews.size(); i++) {
                    tagViews.get(i).setText(hashTagItem.getHashTags().get(i));
                }
            }
            binder.executePendingBindings();
        }
    }

    /**
     * Binds the item by variable id and flushes; everything shown comes from the layout
     * expressions.
     */
    static class QuestionBottomBinder extends BinderViewHolder<com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder, QnaBaseBinding> {
        public QuestionBottomBinder(QnaBaseBinding binding) {
            super(binding);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder item, QnaBaseBinding binder) {
            binder.setVariable(113, item);

            binder.executePendingBindings();

        }
    }

    /**
     * Typed to AnswerBinderBase, so it accepts any answer item; it sets the item and the item's
     * Q&A listener as two layout variables.
     */
    static class AnswerHeadBinder extends BinderViewHolder<AnswerBinderBase, ViewDataBinding> {

        public AnswerHeadBinder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(AnswerBinderBase item, ViewDataBinding binder) {
            binder.setVariable(113, item);
            binder.setVariable(241, item.getQnaListener());

            binder.executePendingBindings();
        }
    }

    /**
     * Binds the vote row and colours whichever vote the viewer has cast.
     */
    static class AnswerBottomBinder extends BinderViewHolder<AnswerBottomItem, ItemBoardDetailABottomBinding> {
        public AnswerBottomBinder(ItemBoardDetailABottomBinding binding) {
            super(binding);
        }

        @Override
        public void bind(AnswerBottomItem item, ItemBoardDetailABottomBinding binder) {
            binder.setState(item.getQnaListener());
            binder.setVariable(113, item);

            binder.executePendingBindings();

            // Neutral icons and colours are reset on every bind before the emotion check, because
            // a recycled holder may still show another item's highlighted vote.
            binder.dateView.setCompoundDrawables(ResourceUtil.getDrawable(R.drawable.ico_re_up), null, null, null);
            binder.titleView.setCompoundDrawables(ResourceUtil.getDrawable(R.drawable.ico_re_down), null, null, null);

            binder.dateView.setTextColor(ResourceUtil.getColor(R.color.board_bottom));
            binder.titleView.setTextColor(ResourceUtil.getColor(R.color.board_bottom));

            // LIKE highlights only dateView's icon and colour, and DISLIKE only titleView's. A
            // null or any other emotion leaves both neutral.
            if (item.getEmotion() != null) {
                if (item.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                    binder.dateView.setCompoundDrawables(ResourceUtil.getDrawable(R.drawable.ico_re_up_red), null, null, null);
                    binder.dateView.setTextColor(ResourceUtil.getColor(R.color.cheer_up));
                } else if (item.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                    binder.titleView.setCompoundDrawables(ResourceUtil.getDrawable(R.drawable.ico_re_down_blue), null, null, null);
                    binder.titleView.setTextColor(ResourceUtil.getColor(R.color.calm_down));
                }
            }
        }
    }

    static class AnswerTextBinder extends BinderViewHolder<AnswerTextItem, TextItemBindingBase> {
        public AnswerTextBinder(TextItemBindingBase binding) {
            super(binding);
        }

        @Override
        public void bind(AnswerTextItem item, TextItemBindingBase binder) {
            binder.setVariable(113, item);
            binder.setListener(item.getQnaListener());
            // The movement method is set on each bind so spans in the answer text receive touches;
            // the flush that follows applies the item and listener at once.
            binder.contentText.setMovementMethod(LinkTouchMovement.getInstance());
            binder.executePendingBindings();
        }
    }

    /**
     * Same sizing and loading as the question photo holder, plus the answer item's Q&A listener as
     * a layout variable.
     */
    static class AnswerPhotoBinder extends BinderViewHolder<com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerPhotoBinder, ImageBindingBase> {
        public AnswerPhotoBinder(ImageBindingBase binding) {
            super(binding);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerPhotoBinder item, ImageBindingBase binder) {
            binder.setVariable(113, item);
            binder.setVariable(241, item.getQnaListener());

            binder.executePendingBindings();

            binder.image.setVerticalRatio(item.getHeight());
            binder.image.setHorizontalRatio(item.getWidth());

            binder.image.requestLayout();

            // The same .gif substring test as for question photos picks the loader.
            boolean isGif = item.getImageUrl().contains(".gif");
            ScreenUtil.getInstance().dpToPxCeil(3);

            if (isGif) {
                ImageLoader.loadGifWithPlaceholder(getContext(), binder.image, item.getImageUrl(), ImageLoader.ImageSize.LARGE, R.drawable.img_placeholder_list);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), binder.image, item.getImageUrl(), ImageLoader.ImageSize.LARGE, R.drawable.img_placeholder_list);
            }
        }
    }
}
