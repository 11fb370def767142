/*
 * Binds a board post card row to a PostCardBinder whose LiveData holds the card state, and routes
 * clicks on four views to a BoardItemEventHandler. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads the state once, and writes only to the views whose bits are set. On each pass
 * with data bits set, it re-registers both the LiveData and the state object, so a new value or a
 * changed property comes back through onFieldChange.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

/**
 * Implements ItemClickCallback so each ItemClickListener built in the constructor calls
 * onItemClick with its own id.
 */
public class ItemBoardPostCardTypeBindingImpl extends ItemBoardPostCardTypeBinding implements ItemClickListener.ItemClickCallback  {
    
    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * 이미터의 특정 레이아웃에 존재하는 각각의 뷰, id, 사용할 layout 을 설정한다.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // content_ll is found by id and stored at index 12, the last of the 13 slots that
        // mapBindings fills; it becomes leftLayout.
        sViewsWithIds.put(R.id.content_ll, 12);
    }

    // views

    private final ConstraintLayout rootLayout;
    /**
     * Slot 4; shown only when the state reports a video.
     */
    private final ImageView imageView;

    /**
     * Bits: 0x1 state object changed wholesale, 0x2 LiveData changed, 0x4 binder, 0x8 viewModel,
     * 0x10 to 0x80 the state properties 33, 416, 207 and 222, and 0x100 full refresh. Starts with
     * every bit set, and the constructor's invalidateAll replaces that with 0x100.
     */
    private long mDirtyFlags = -1L;

    // callbacks
    private final View.OnClickListener contentClickListener;
    /**
     * Each listener carries the id that onItemClick switches on; executeBindings attaches them to
     * their views only when 0x100 is set.
     */
    private final View.OnClickListener thumbClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener rootClickListener;

    public ItemBoardPostCardTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the slot array; slot 12 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }


    /**
     * Casts each slot that mapBindings filled to its view type; 2 local fields match
     * onFieldChange, where 0 is the state and 1 is its LiveData.
     */
    private ItemBoardPostCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                ,(CustomStyleTextView) bindings[6]
                ,(LinearLayout) bindings[12]
                ,(LinearLayout) bindings[0]
                ,(RoundRectCutImageView) bindings[3]
                ,(FrameLayout) bindings[2]
                ,(ImageView) bindings[5]
                ,(CustomStyleTextView) bindings[7]
                ,(CustomStyleTextView) bindings[10]
                ,(ImageView) bindings[9]
                ,(CustomStyleTextView) bindings[11]
                ,(ImageView) bindings[8]
        );
        
        // Clears the tags mapBindings used to find these views; leftLayout, taken by id from
        // sViewsWithIds, is not cleared.
        this.titleTextView.setTag(null);
        this.rightLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailContainer.setTag(null);
        this.bookmarkIcon.setTag(null);
        // rootLayout comes from slot 1, while rightLayout holds slot 0.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.arrowIcon.setTag(null);
        this.tagText.setTag(null);
        this.badgeImage.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);

        // 해당 view 가 클릭되었을 때, variable checker 가 null 로 설정되어 있으면 실행을 하지 않음
        contentClickListener = new ItemClickListener(this, 4);
        thumbClickListener = new ItemClickListener(this, 2);
        titleClickListener = new ItemClickListener(this, 3);
        rootClickListener = new ItemClickListener(this, 1);
        // Schedules the first executeBindings with 0x100 set, which is the only case where click
        // listeners and the icon background are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending bits; 0x100 alone still refreshes every
            // view, because every view mask below includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken and cleared the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id not handled here, so the caller knows the variable is not part
        // of this layout.
        switch (variableId) {
            case 410: {
                // 타입을 변환해주어 원하는 동작을 수행할 수 있도록 함
                setBinder((BoardItemEventHandler) variable);
                return true;
            }
            case 113: {
                setViewModel((PostCardBinder) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in no view mask, so a new binder redraws nothing; onItemClick reads the field at
     * click time instead.
     */
    public void setBinder(@Nullable BoardItemEventHandler binder) {
        this.binder = binder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * Registers nothing itself; executeBindings fetches the LiveData from this binder on the next
     * pass and starts observing it there.
     */
    public void setViewModel(@Nullable PostCardBinder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * 관찰 중인 객체의 프로퍼티가 변경되었을 경우, dirty flag 를 갱신하는 로직.
     *
     * @param localFieldId updateRegistration 으로 등록한 관찰 대상의 번호
     * @param object       변경이 발생한 객체
     * @param fieldId      변경이 발생한 프로퍼티의 id
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding request a rebind; false means the change does not
        // concern this layout.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((PostCardBinder.PostCardViewModel) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    // variable checker 의 onChange 가 변경된 경우, flag 역시 변경해줌
    private boolean onStateChanged(PostCardBinder.PostCardViewModel object, int fieldId) {
        // Maps each state property id to its own bit so only the views using it are rewritten. For
        // example, 416 sets 0x20, which appears only in the 0x12b mask, so only countText's text
        // is reset.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 416: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 207: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 222: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A new LiveData value sets 0x2, which is in every state mask, so the whole state is reread
     * and the new object is registered.
     */
    private boolean onStateLiveDataChanged(androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 207: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * mDirtyFlags가 변경되었을 경우 동작 로직
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a setter running meanwhile
        // adds bits for the next pass instead of having them lost.
        synchronized (this) {
            // 값을 가지고 왔으면, 다시 초기화
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardItemEventHandler binder = this.binder;
        PostCardBinder viewModel = this.viewModel;
        boolean videoVisible = false;
        String positiveCountText;
        String postTitle;
        boolean positiveSelected;
        boolean disabled;
        boolean badgeVisible;
        int iconResId;
        String contentImageUrl;
        boolean hasSimpleContent;
        String simpleContent;
        boolean thumbnailVisible;
        boolean negativeSelected;
        String negativeCountText;
        // 0x1fb is every bit except the binder's 0x4; when none of these is set, all values fall
        // back to defaults and no view is touched.
        if ((dirtyFlags & 0x1fbL) != 0) {
            androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> stateLiveData;
            if (viewModel != null) {
                stateLiveData = viewModel.getViewModel();
            } else {
                stateLiveData = null;
            }
            // Moves observation to the current LiveData, or drops it when the binder or its
            // LiveData is null; later changes arrive as local field 1.
            updateLiveDataRegistration(1, stateLiveData);
            PostCardBinder.PostCardViewModel state;
            if (stateLiveData != null) {
                state = stateLiveData.getValue();
            } else {
                state = null;
            }
            // Observes the state object as local field 0 so its property changes reach
            // onStateChanged.
            updateRegistration(0, state);
            // 0x10b holds the bits meaning the whole state may differ: state, LiveData, viewModel
            // and full refresh. Example: a change to property 416 alone sets 0x20, so stateFlags
            // is 0, the defaults below apply, and the views those values feed are left as they
            // are.
            long stateFlags = dirtyFlags & 0x10bL;
            if (stateFlags != 0) {
                if (state != null) {
                    disabled = state.isUnavailable();
                    badgeVisible = state.isReported();
                    iconResId = state.getContentIconRes();
                    contentImageUrl = state.getImageUrl();
                    videoVisible = state.isVideo();
                    hasSimpleContent = state.hasMediaWithoutImage();
                    simpleContent = state.getContentText();
                    thumbnailVisible = state.hasImage();
                } else {
                    // A null state yields no URL, no text and every optional view hidden.
                    disabled = false;
                    badgeVisible = false;
                    iconResId = 0;
                    contentImageUrl = null;
                    videoVisible = false;
                    hasSimpleContent = false;
                    simpleContent = null;
                    thumbnailVisible = false;
                }
                if (stateFlags != 0) {
                    if (thumbnailVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                // These defaults never reach a view, since the block that uses them also requires
                // stateFlags.
                disabled = false;
                badgeVisible = false;
                iconResId = 0;
                contentImageUrl = null;
                videoVisible = false;
                hasSimpleContent = false;
                simpleContent = null;
                thumbnailVisible = false;
            }
            // The title is reread for property 33 (0x10) or a state-wide change; with no state it
            // becomes null and the title is cleared.
            if ((dirtyFlags & 0x11bL) != 0 && state != null) {
                postTitle = state.getTitle();
            } else {
                postTitle = null;
            }
            // Property 207 sets 0x40. The sign of the emotion value decides selection: -1 selects
            // countText only, 0 selects neither, and 3 selects tagText only.
            if ((dirtyFlags & 0x14bL) != 0) {
                int voteState;
                if (state != null) {
                    voteState = state.getEmotionValue();
                } else {
                    voteState = 0;
                }
                negativeSelected = voteState < 0;
                positiveSelected = voteState > 0;
            } else {
                positiveSelected = false;
                negativeSelected = false;
            }
            // The dislike count text follows property 416 (0x20) and ends up in countText.
            if ((dirtyFlags & 0x12bL) != 0 && state != null) {
                negativeCountText = state.getDislikeCountText();
            } else {
                negativeCountText = null;
            }
            // The like count text follows property 222 (0x80) and ends up in tagText.
            if ((dirtyFlags & 0x18bL) != 0 && state != null) {
                positiveCountText = state.getLikeCountText();
            } else {
                positiveCountText = null;
            }
        } else {
            thumbnailVisible = false;
            hasSimpleContent = false;
            simpleContent = null;
            postTitle = null;
            disabled = false;
            badgeVisible = false;
            contentImageUrl = null;
            iconResId = 0;
            negativeCountText = null;
            negativeSelected = false;
            positiveSelected = false;
            positiveCountText = null;
        }
        // Same mask as before, taken again because the earlier copy was scoped to the if block.
        long stateFlags = dirtyFlags & 0x10bL;
        // 썸네일 영역은 썸네일이나 아이콘 중 하나라도 보이면 노출
        boolean thumbnailContainerVisible = stateFlags != 0 && (thumbnailVisible || hasSimpleContent);

        // batch finished
        if ((dirtyFlags & 0x11bL) != 0) {
            TextViewBindingAdapter.setText(titleTextView, postTitle);
        }
        if (stateFlags != 0) {
            // Both colors are resolved on every such pass and handed to ViewStyles together with
            // the disabled flag.
            ViewStyles.setTextColorByState(titleTextView, disabled, getColorFromResource(titleTextView, R.color.board_content_disable), getColorFromResource(titleTextView, R.color.CG01));
            ViewStyles.setVisible(thumbnailImage, thumbnailVisible);
            // Runs even when the thumbnail is hidden; with no state the URL is null, and the
            // placeholder drawable is passed alongside it.
            ImageBindingAdapter.loadImage(thumbnailImage, contentImageUrl, ImageSize.SQUARE_THUMB, R.drawable.img_placeholder_list, true);
            ViewStyles.setVisible(thumbnailContainer, thumbnailContainerVisible);
            // bookmarkIcon shows the content icon resource and is visible only for media without
            // an image, a case that also keeps thumbnailContainer visible.
            ImageBindingAdapter.setImageResource(bookmarkIcon, iconResId);
            ViewStyles.setVisible(bookmarkIcon, hasSimpleContent);
            ViewStyles.setVisible(this.imageView, videoVisible);
            TextViewBindingAdapter.setText(subtitleText, simpleContent);
            ViewStyles.setVisible(badgeImage, badgeVisible);
        }
        // Only invalidateAll sets 0x100, so the stroke background and the four click listeners are
        // attached once per full refresh, not on each data change.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewStyles.setRoundedBackground(bookmarkIcon, bookmarkIcon.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(bookmarkIcon, R.color.board_detail_box_stroke), bookmarkIcon.getResources().getDimension(R.dimen.dp6), null, null, getColorFromResource(bookmarkIcon, R.color.common_background));
            this.rootLayout.setOnClickListener(rootClickListener);
            // The ids do not match what the views show. countText calls onDislikeClick, arrowIcon
            // calls onLongClick, tagText calls onShareClick and the root calls onPostCardClick.
            this.countText.setOnClickListener(titleClickListener);
            this.arrowIcon.setOnClickListener(thumbClickListener);
            this.tagText.setOnClickListener(contentClickListener);
        }
        // countText shows the dislike count, and its selected state below follows a negative
        // emotion value.
        if ((dirtyFlags & 0x12bL) != 0) {
            TextViewBindingAdapter.setText(countText, negativeCountText);
        }
        if ((dirtyFlags & 0x14bL) != 0) {
            ViewStyles.setSelectedState(countText, negativeSelected);
            ViewStyles.setSelectedState(tagText, positiveSelected);
        }
        // tagText goes through the library TextViewBindingAdapter, while the other texts use the
        // app's own adapter.
        if ((dirtyFlags & 0x18bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tagText, positiveCountText);
        }
    }

    // 클릭이벤트 콜백
    @Override
    public final void onItemClick(int position, View view) {
        // binder

        BoardItemEventHandler binder = this.binder;
        // viewModel

        PostCardBinder viewModel = this.viewModel;
        // binder != null
        boolean binderJavaLangObjectNull = false;
        // Each case checks binder for null and then passes the clicked view and the current
        // viewModel, which may itself be null; an id outside 1 to 4 does nothing.
        switch (position) {
            case 1: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {

                    binder.onPostCardClick(view, viewModel);
                }
                break;
            }
            case 2: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onLongClick(view, viewModel);
                }
                break;
            }
            case 3: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onDislikeClick(view, viewModel);
                }
                break;
            }
            case 4: {
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onShareClick(view, viewModel);
                }
                break;
            }
        }
    }
}
