/*
 * Maps each board row type to a layout and, through createHolder, to the view holder that inflates
 * that layout with data binding and fills it for each item. Most holders store the callback once
 * under binding variable 410 in their constructor. In bind they set the item under variable 113
 * and call executePendingBindings, so the views update right away instead of on the next frame.
 * Snippet, video, Twitch and YouTube rows are wrapped in an outer frame layout before their holder
 * is built. The two title holders also report post numbers and an extras map through
 * BoardTypes.PostItem.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.span.LinkTouchMovement;
import com.peldatia.android.commons.util.span.SpanClickListener;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemBoardNormalProfileBinding;
import com.peldatia.android.moot.binding.BaseQnaTagsBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalPhotoBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalTitleBinding;
import com.peldatia.android.moot.binding.BoardTabBaseBinding;
import com.peldatia.android.moot.binding.ContainerBinding;
import com.peldatia.android.moot.databinding.ItemBoardTagsBinding;
import com.peldatia.android.moot.binding.DragDropQuestionBaseBinding;
import com.peldatia.android.moot.binding.DrawableTextItemBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalFrameBinding;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBinding;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBinding;
import com.peldatia.android.moot.binding.MultilineTagBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalLatestCommentBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalBodyBinding;
import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.WebViewBridge;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.picture.picker.BasePickerActivity;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public enum NormalBoardBinderType implements ItemBinder {
    TYPE_NORMAL_TAGS(R.layout.item_board_tags),
    TYPE_NORMAL_ORDER_TYPE(R.layout.item_board_order_type),
    TYPE_NORMAL_FLAIR_TAGS(R.layout.item_board_flair_tags),
    TYPE_NORMAL_SORTING(R.layout.item_board_sorting),
    TYPE_NORMAL_RANKING(R.layout.item_board_ranking),
    TYPE_NORMAL_QNA_TITLE(R.layout.item_board_normal_qna_title),
    TYPE_NORMAL_HIDDEN(R.layout.item_board_normal_hidden),
    TYPE_NORMAL_TITLE(R.layout.item_board_normal_title),
    TYPE_NORMAL_BODY(R.layout.item_board_normal_body),
    TYPE_NORMAL_PROFILE(R.layout.item_board_normal_profile),
    TYPE_NORMAL_LATEST_COMMENT(R.layout.item_board_normal_latest_comment),
    TYPE_NORMAL_PHOTO(R.layout.item_board_normal_photo),
    TYPE_NORMAL_POLL(R.layout.item_board_normal_poll),
    TYPE_NORMAL_LFG(R.layout.item_board_normal_lfg),
    TYPE_NORMAL_SNIPPET_W(R.layout.item_board_snippet),
    TYPE_NORMAL_SNIPPET_H(R.layout.item_board_snippet_height),
    TYPE_NORMAL_SNIPPET_S(R.layout.item_board_snippet_small),
    TYPE_NORMAL_VIDEO(R.layout.item_board_video),
    TYPE_NORMAL_TWITCH(R.layout.item_board_twitch_player),
    TYPE_NORMAL_YOUTUBE(R.layout.item_board_youtube),
    TYPE_NORMAL_QNA_TAGS(R.layout.item_board_normal_q_tags),
    ;

    /**
     * Layout that createHolder inflates for this constant; for wrapped types it is the inner view
     * placed inside the frame.
     */
    private int layoutRes;

    NormalBoardBinderType(int layout) {
        this.layoutRes = layout;
    }

    @Override
    public String getTypeName() {
        // The enum constant's name, so each type has a distinct name, and renaming a constant
        // changes the value.
        return name();
    }

    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, BinderCallback listener) {
        // Every case inflates with attachToRoot false, because the RecyclerView-style parent
        // attaches the row itself.
        switch (this) {
            case TYPE_NORMAL_QNA_TITLE:
                return new QnaTitleBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
            case TYPE_NORMAL_TITLE:
                return new TitleBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
            case TYPE_NORMAL_BODY:
                return new BodyBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
            case TYPE_NORMAL_PROFILE:
                return new ProfileBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
            case TYPE_NORMAL_LATEST_COMMENT:
                return new LatestCommentBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
            case TYPE_NORMAL_PHOTO:
                return new PhotoBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
            case TYPE_NORMAL_SNIPPET_W:
            case TYPE_NORMAL_SNIPPET_H:
            case TYPE_NORMAL_SNIPPET_S:
                // All three snippet sizes share this path and differ only in layoutRes: the inner
                // view is added into the root of item_board_normal_frame, and LineLimitBinder gets
                // both the frame binding and the inner binding.
                ViewDataBinding snippet = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
                ItemBoardNormalFrameBinding holderBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_normal_frame, parent, false);
                holderBinding.root.addView(snippet.getRoot());
                return new CommonBinderType.LineLimitBinder(holderBinding, snippet, listener);
            case TYPE_NORMAL_TAGS:
                // The callback is cast to TagClickListener, so creating this holder throws
                // ClassCastException if the passed callback does not implement it; the flair and
                // Twitch cases below cast the same way.
                return new TagsBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), (TagClickListener) listener);
            case TYPE_NORMAL_FLAIR_TAGS:
                MultilineTagBinding binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
                return new FlairTagsBinder(binding, (BoardClickListener) listener);
            case TYPE_NORMAL_VIDEO:
                ViewDataBinding videoBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
                // Video, Twitch and YouTube use item_board_normal_full_frame as the wrapper, not
                // the snippet frame.
                ContainerBinding frame = DataBindingUtil.inflate(inflater, R.layout.item_board_normal_full_frame, parent, false);
                frame.root.addView(videoBinding.getRoot());
                return new CommonBinderType.VideoBinder(frame, videoBinding, listener);
            case TYPE_NORMAL_TWITCH:
                ViewDataBinding twitchBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
                ContainerBinding twitchFrame = DataBindingUtil.inflate(inflater, R.layout.item_board_normal_full_frame, parent, false);
                twitchFrame.root.addView(twitchBinding.getRoot());
                return new CommonBinderType.TwitchBinder(twitchFrame, (ItemBoardTwitchPlayerBinding) twitchBinding, (WebViewBridge) listener);
            case TYPE_NORMAL_YOUTUBE:
                ViewDataBinding youtubeBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
                ContainerBinding youtubeFrame = DataBindingUtil.inflate(inflater, R.layout.item_board_normal_full_frame, parent, false);
                youtubeFrame.root.addView(youtubeBinding.getRoot());
                return new CommonBinderType.YoutubeBinder(youtubeFrame, (ItemBoardYoutubeBinding) youtubeBinding, listener);
            case TYPE_NORMAL_QNA_TAGS:
                BaseQnaTagsBinding tagBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
                // This holder gets no callback from the caller; it supplies its own hash tag
                // listener.
                return new RecommendedHashTagBinder(tagBinding);
            // These types, and any constant without its own case, fall back to DefaultBinder,
            // which only sets the callback and the item on the binding.
            case TYPE_NORMAL_HIDDEN:
            case TYPE_NORMAL_ORDER_TYPE:
            case TYPE_NORMAL_SORTING:
            case TYPE_NORMAL_RANKING:
            case TYPE_NORMAL_POLL:
            case TYPE_NORMAL_LFG:
            default:
                return new DefaultBinder(DataBindingUtil.inflate(inflater, layoutRes, parent, false), listener);
        }
    }

    /**
     * Holder for QnA recommended hash tags, whose click handling and child holder creation come
     * from the built-in listener below.
     */
    public static class RecommendedHashTagBinder extends BinderViewHolder<QnaTagBinder, BaseQnaTagsBinding> {

        /**
         * Field initializer, so the listener exists before the constructor body sets it on the
         * binding.
         */
        BindableItem hashTagListener = new DragDropQuestionViewHolder.RecommendedHashTagClickListener() {
            @Override
            public DragDropQuestionViewHolder.RecommendedHashTagViewHolder getViewHolder() {
                return createHashTagHolder();
            }

            @Override
            public void onTagClick(View view, DragDropQuestionViewHolder.RecommendedHashTagViewModel model) {
                // A tag click only shows a toast with the tag text; nothing is reported to the
                // board callback.
                ToastUtil.show(model.getText());
            }

            // Each hash tag holder is built on the application context, and its container gets a
            // wrap-content width, a 19dp height, 3dp side margins, no top margin and an 8dp bottom
            // margin.
            public DragDropQuestionViewHolder.RecommendedHashTagViewHolder createHashTagHolder() {
                DragDropQuestionViewHolder.RecommendedHashTagViewHolder vh =
                    new DragDropQuestionViewHolder.RecommendedHashTagViewHolder(ApplicationHolder.getApplication());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtil.getInstance().dpToPx(19.0f));
                layoutParams.leftMargin = ScreenUtil.getInstance().dpToPx(3.0f);
                layoutParams.rightMargin = ScreenUtil.getInstance().dpToPx(3.0f);
                layoutParams.topMargin = ScreenUtil.getInstance().dpToPx(0.0f);
                layoutParams.bottomMargin = ScreenUtil.getInstance().dpToPx(8.0f);

                ((DragDropQuestionBaseBinding) vh.getBinding()).container.setLayoutParams(layoutParams);

                return vh;
            }
        };

        LayoutInflater inflater = LayoutInflater.from(getContext());

        public RecommendedHashTagBinder(BaseQnaTagsBinding binding) {
            super(binding);
            // The listener is set once per holder, not on each bind.
            binding.setVariable(410, hashTagListener);
        }

        @Override
        public void bind(QnaTagBinder item, BaseQnaTagsBinding binding) {
            // Only the item is set per bind; the listener from the constructor stays in place.
            binding.setVariable(113, item);
            binding.executePendingBindings();

        }
    }

    /**
     * The item type is written with its full package name because this nested class has the same
     * simple name as it.
     */
    static class PhotoBinder extends BinderViewHolder<com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder, ItemBoardNormalPhotoBinding> {

        public PhotoBinder(ItemBoardNormalPhotoBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder item, ItemBoardNormalPhotoBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }

    }

    /**
     * Same pattern as PhotoBinder: the full name is needed because the nested class shadows the
     * item class of the same name.
     */
    static class LatestCommentBinder extends BinderViewHolder<com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder, ItemBoardNormalLatestCommentBinding> {
        public LatestCommentBinder(ItemBoardNormalLatestCommentBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder item, ItemBoardNormalLatestCommentBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }
    }

    static class ProfileBinder extends BinderViewHolder<NormalProfileBinder, ItemBoardNormalProfileBinding> {

        public ProfileBinder(ItemBoardNormalProfileBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
        }

        @Override
        public void bind(NormalProfileBinder item, ItemBoardNormalProfileBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }

    }

    /**
     * Holder for the post body row, bound to a PostBodyBinderModel.
     */
    static class BodyBinder extends BinderViewHolder<PostBodyBinderModel, ItemBoardNormalBodyBinding> {
        public BodyBinder(ItemBoardNormalBodyBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
            // Touches on titleText go to a SpanClickListener, set once here so rebinding does not
            // replace it.
            binding.titleText.setOnTouchListener(new SpanClickListener());
        }

        @Override
        public void bind(PostBodyBinderModel item, ItemBoardNormalBodyBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }
    }

    /**
     * Title holder that also reports the post as a PostItem entry (pin state, order key, extras).
     */
    public static class TitleBinder extends BinderViewHolder<com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder, ItemBoardNormalTitleBinding>
        implements BoardTypes.PostItem {

        public TitleBinder(ItemBoardNormalTitleBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
            // The movement method and the ellipsize workaround are view settings, so they are
            // applied once per holder rather than per bind.
            binding.textView.setMovementMethod(LinkTouchMovement.getInstance());
            binding.textView.setEnableEllipsizeWorkaround(true);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder item, ItemBoardNormalTitleBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }

        @Override
        public boolean isPinned() {
            // The pinned state is the bound item's isFlagged value.
            return binding.getItem().isFlagged();
        }

        @Override
        public long getCreatedAt() {
            // The value is the bound item's post number; 0 when no binding or item is present yet.
            return getBinding() != null && getBinding().getItem() != null ? getBinding().getItem().getPostNo() : 0;
        }

        @Override
        public String getLabel() {
            return BoardTypes.PostItem.PostKind.NORMAL.getValue();
        }

        @Override
        public Map<String, Object> getExtras() {
            if (getBinding() != null && getBinding().getItem() != null) {

                // True only for the FEED_NORMAL and FEED_RECOMMENDED kinds; every other kind gets
                // no post_type entry.
                boolean extraNeeded = getBinding().getItem().getBinderKind() == com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder.BinderKind.FEED_NORMAL
                    || getBinding().getItem().getBinderKind() == com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder.BinderKind.FEED_RECOMMENDED;

                // Example: a FEED_RECOMMENDED item yields five entries, lounge_no, board_no,
                // post_no, layout set to the NORMAL kind's value, and post_type set to the
                // RECOMMENDED category's value; a kind outside the two feed kinds yields only the
                // first four.
                HashMap<String, Object> params = new HashMap<>(4);

                params.put("lounge_no", getBinding().getItem().getLoungeNo());
                params.put("board_no", getBinding().getItem().getBoardNo());
                params.put("post_no", getBinding().getItem().getPostNo());
                params.put("layout", getLabel());

                if (extraNeeded) {
                    params.put("post_type",
                        (getBinding().getItem().getBinderKind() == com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder.BinderKind.FEED_NORMAL ?
                            BoardTypes.PostItem.PostCategory.NORMAL :
                            BoardTypes.PostItem.PostCategory.RECOMMENDED).getValue());
                }

                return params;
            }
            // Null when nothing is bound, so callers of getExtras must handle a missing map.
            return null;
        }
    }

    /**
     * Same PostItem contract as TitleBinder, but it reads the post through getPostBinder on a
     * DrawableTextItemBinding and always reports the QNA category.
     */
    public static class QnaTitleBinder extends BinderViewHolder<com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder, DrawableTextItemBinding>
        implements BoardTypes.PostItem {
        public QnaTitleBinder(DrawableTextItemBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder item, DrawableTextItemBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }

        @Override
        public boolean isPinned() {
            return binding.getPostBinder().isFlagged();
        }

        @Override
        public long getCreatedAt() {
            // Returns the post number of the bound post binder, or 0 before one is bound.
            return getBinding() != null && getBinding().getPostBinder() != null ? getBinding().getPostBinder().getPostNo() : 0;
        }

        @Override
        public String getLabel() {
            return BoardTypes.PostItem.PostKind.NORMAL.getValue();
        }

        @Override
        public Map<String, Object> getExtras() {
            if (getBinding() != null && getBinding().getPostBinder() != null) {

                HashMap<String, Object> params = new HashMap<>(4);

                params.put("lounge_no", getBinding().getPostBinder().getLoungeNo());
                params.put("board_no", getBinding().getPostBinder().getBoardNo());
                params.put("post_no", getBinding().getPostBinder().getPostNo());
                params.put("layout", getLabel());
                // Unlike TitleBinder, post_type is added for every item, always as the QNA
                // category value.
                params.put("post_type", BoardTypes.PostItem.PostCategory.QNA.getValue());

                return params;
            }
            return null;
        }
    }

    /**
     * Holder for flair tags that keeps one child binding per board in tagBindings, in the same
     * order as the views in tagList.
     */
    public static class FlairTagsBinder extends BinderViewHolder<com.peldatia.android.moot.feature.board.binders.normal.FlairTagsBinder, MultilineTagBinding> {

        BoardClickListener flairListener;
        /**
         * Kept in step with tagList's children: both are cleared and refilled together in bind.
         */
        ArrayList<BoardTabBaseBinding> tagBindings = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        public FlairTagsBinder(MultilineTagBinding binding, BoardClickListener flairListener) {
            super(binding);
            this.flairListener = flairListener;
            // Spacing and a two-line limit are set on the tag list once, at construction.
            binding.tagList.setCustomChildBottomMargin(ScreenUtil.getInstance().dpToPxCeil(10.0f));
            binding.tagList.setCustomChildRightMargin(ScreenUtil.getInstance().dpToPxCeil(8.0f));
            binding.tagList.setMaxLines(2);
        }

        @Override
        public void bind(com.peldatia.android.moot.feature.board.binders.normal.FlairTagsBinder item, MultilineTagBinding binding) {
            binding.setVariable(113, item);
            ViewGroup list = binding.tagList;

            int count = list.getChildCount();
            int bindingCount = item.getBoards().size();
            // The child views are rebuilt only when the board count changes. Example: an item with
            // 3 boards bound after another with 3 reuses the 3 existing views; an item with 5
            // removes them all and inflates 5 new ones.
            if (count != bindingCount) {
                list.removeAllViews();
                tagBindings.clear();
                for (int i = 0; i < bindingCount; i++) {
                    // Inflated with a null parent, so the root usually has no layout params, which
                    // is why the null branch below creates them.
                    BoardTabBaseBinding tagBinding = DataBindingUtil.inflate(inflater, R.layout.item_board_flair_tag_item, null, false);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagBinding.getRoot().getLayoutParams();
                    // Both branches end with the same 10dp bottom and 8dp right margins; the only
                    // difference is whether the params object is new or existing.
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.bottomMargin = ScreenUtil.getInstance().dpToPxCeil(10.0f);
                        layoutParams.rightMargin = ScreenUtil.getInstance().dpToPxCeil(8.0f);
                    } else {
                        layoutParams.bottomMargin = ScreenUtil.getInstance().dpToPxCeil(10.0f);
                        layoutParams.rightMargin = ScreenUtil.getInstance().dpToPxCeil(8.0f);
                    }
                    list.addView(tagBinding.getRoot(), layoutParams);
                    tagBindings.add(tagBinding);
                }
            }

            // Each reused or new tag binding gets its board, the whole item and the flair listener
            // again, so reused views show the current item's boards.
            for (int i = 0; i < bindingCount; i++) {
                BoardTabBaseBinding tagBinding = tagBindings.get(i);
                tagBinding.setBoard(item.boards.get(i));
                tagBinding.setBinder(item);
                tagBinding.setHandler(flairListener);
            }
            // One executePendingBindings call on the outer binding follows all the child updates.
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for a post's tag row: a "more" button plus one plain TextView per tag, built in code.
     */
    public static class TagsBinder extends BinderViewHolder<TagsItem, ItemBoardTagsBinding> {

        /**
         * Updated on each bind and read when a tag is clicked, so a click reports the post number
         * of the item bound at that moment.
         */
        long postNo;
        android.view.View.OnClickListener tagClick;

        public TagsBinder(ItemBoardTagsBinding binding, TagClickListener tagClickListener) {
            super(binding);

            // The more button passes the whole TagsItem, which bind stores in the button's view
            // tag, to onItemBind.
            binding.moreTag.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    TagsItem item = (TagsItem) v.getTag();
                    tagClickListener.onItemBind(v, item);
                }
            });

            // One listener is shared by every tag view; each view's tag holds its tag string.
            tagClick = new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    String tag = (String) v.getTag();
                    tagClickListener.onTagClick(v, postNo, tag);
                }
            };
        }

        @Override
        public void bind(TagsItem item, ItemBoardTagsBinding binding) {
            // Set before the views are rebuilt so tagClick already sees this item's post number.
            postNo = item.getPostNo();

            binding.moreTag.setTag(item);

            // Tag views from any previously bound item are removed, then one view is added per
            // tag of the current item.
            binding.contentListView.removeAllViews();
            // With an empty tag list nothing is added and the row stays empty.
            if (binding.contentListView.getChildCount() < item.getTags().size()) {
                for (String tag : item.getTags()) {
                    // Each tag view fills the row's height, sits 16dp from the previous view, and
                    // shows centered bold text in the BoardTagItem text appearance.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = ScreenUtil.getInstance().dpToPx(16.0f);
                    TextView textView = new TextView(ApplicationHolder.getApplication());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAppearance(ApplicationHolder.getApplication(), R.style.BoardTagItem_TextAppearance);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setText(tag);
                    textView.setTag(tag);
                    // The tag string is also set as the view tag, which is how the shared tagClick
                    // listener knows which tag was clicked.
                    textView.setOnClickListener(tagClick);
                    binding.contentListView.addView(textView, layoutParams);
                }
            }
        }
    }

    /**
     * Fallback holder for any BoardItem type that has no holder of its own; it relies only on the
     * layout's own bindings.
     */
    static class DefaultBinder extends BinderViewHolder<BoardItem, ViewDataBinding> {

        public DefaultBinder(ViewDataBinding binding, BinderCallback listener) {
            super(binding);
            binding.setVariable(410, listener);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            // The set-and-execute step is timed in milliseconds and the time is logged through
            // BasePickerActivity.LOG on every bind.
            long start = System.currentTimeMillis();
            binding.setVariable(113, item);
            binding.executePendingBindings();
            long end = System.currentTimeMillis();
            BasePickerActivity.LOG.i("==duration : %d", end - start);
        }


    }

}
