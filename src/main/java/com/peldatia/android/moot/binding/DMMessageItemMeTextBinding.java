/*
 * Binds one text-message row to a DMMessageItemViewModel and its MessageItemListener, writing
 * message text, link snippet, time and spacing into the mapped views. Setters and observer
 * callbacks only OR bits into dirtyFlags under the lock on this and request a rebind.
 * executeBindings later takes and clears those bits and refreshes just the view groups whose mask
 * overlaps them. The bits are 0x1 for the userNos LiveData, 0x2 for the snippet, 0x4 for the view
 * model, 0x8 for the event handler and 0x10 for a full rebind. Listeners made in the constructor
 * carry source ids that come back through onItemClick and onItemLongClick to the handler.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.helper.SpanHelper;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements both callback interfaces so the ItemClickListener and ItemLongClickListener instances
 * built with this binding forward each event, tagged with its source id, to the two callback
 * methods at the bottom.
 */
public class DMMessageItemMeTextBinding extends DMMessageItemBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id: the content LinearLayout lands in slot
        // 8 of the mapped array, and the constructor hands that slot to the base class as
        // contentContainer.
        sViewsWithIds.put(R.id.item_dm_message_content_ll, 8);
    }

    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ConstraintLayout actionLayout;
    @NonNull
    private final TextView timeText;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with
     * 0x10, which every mask in executeBindings includes.
     */
    private long dirtyFlags = -1;
    private final View.OnLongClickListener contentLongClickListener;
    private final View.OnLongClickListener actionLongClickListener;
    private final View.OnClickListener actionClickListener;


    public DMMessageItemMeTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-entry array, so slot indexes 0 to 8 are the only valid ones in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DMMessageItemMeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes which view each field gets: 6 domain, 3 snippet image, 1 content text,
        // 8 container, 5 description, 4 title. The 3 is the observable slot count that
        // onFieldChange switches over.
        super(bindingComponent, root, 3, (TextView) bindings[6], (ImageView) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[5]
                , (CustomStyleTextView) bindings[4]);

        // Clears the tags mapBindings used to locate each view, so the views no longer carry the
        // binding markers.
        this.domainText.setTag(null);
        this.snippetImage.setTag(null);
        this.contentText.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionLayout = (ConstraintLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        contentLongClickListener = new ItemLongClickListener(this, 1);
        actionLongClickListener = new ItemLongClickListener(this, 2);
        actionClickListener = new ItemClickListener(this, 3);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x10 alone already enters every branch of
            // executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 410: event handler, 113: view model
        if (410 == variableId) {
            setEventHandler((DMMessageItemViewModel.MessageItemListener) variable);
        } else if (113 == variableId) {
            setViewModel((DMMessageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(@Nullable DMMessageItemViewModel.MessageItemListener eventHandler) {
        // Sets bit 0x8, which only the styled-text mask 0x1c reads, so a new handler re-runs the
        // highlight of contentText and nothing else.
        this.eventHandler = eventHandler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DMMessageItemViewModel viewModel) {
        // Moves observation to the new model in slot 2, so its notifications return through
        // onFieldChange case 2 and set bit 0x4.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the LiveData, 1 for the snippet and 2 for
        // the view model, all registered in executeBindings or setViewModel. Returning true makes
        // the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUserIds((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeSnippet((Post.Content.Snippet) object, fieldId);
            case 2:
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserIds(androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> OUserIds, int fieldId) {
        // Only whole-object notifications (BR._all) mark the row dirty; any other field id returns
        // false and changes nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeSnippet(Post.Content.Snippet Snippet, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModel(DMMessageItemViewModel ViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float priority = 0;
        String textSnippetSnippetImage = null;
        String stringValueOfViewModelGetUserNosValue = null;
        boolean liveDataNullHasPriority = false;
        CharSequence styledString = null;
        String textSnippetDescription = null;
        String textCreatedAtC = null;
        String textSnippetTitle = null;
        String textSnippetSnippetDomain = null;
        boolean hasNext = false;
        boolean textSnippetNull = false;
        boolean viewModelSnippetNullSnippetImageNullIsEmpty = false;
        synchronized (this) {
            // Takes a snapshot and clears under the lock, so changes arriving while this pass runs
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DMMessageItemViewModel.MessageItemListener eventHandler = this.eventHandler;
        DMMessageItemViewModel viewModel = this.viewModel;
        // 0x1f is any of the five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 is LiveData, view model or full rebind. A LiveData change alone (0x1)
            // recomputes the top margin and time visibility but leaves the snippet and text
            // untouched.
            if ((dirtyFlags & 0x15L) != 0) {

                androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> userNosLiveData = null;
                if (viewModel != null) {
                    // read viewModel.userNosLiveData
                    userNosLiveData = viewModel.getUserNosLiveData();
                }
                // Re-registers slot 0 on each pass, so swapping the view model moves observation
                // to the new LiveData, and null is passed when there is no model.
                updateLiveDataRegistration(0, userNosLiveData);


                if (viewModel != null) {
                    liveDataNullHasPriority = viewModel.hasPrevious(userNosLiveData);
                    hasNext = viewModel.hasNext(userNosLiveData);
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (hasNext) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // hasNext selects a dp26 top margin, otherwise dp6; the hasPrevious result in
                // liveDataNullHasPriority later drives timeText visibility. With no view model
                // both stay false, giving dp6 and a hidden time.
                if (hasNext) {

                    priority = contentLayout.getResources().getDimension(R.dimen.dp26);
                } else {

                    priority = contentLayout.getResources().getDimension(R.dimen.dp6);
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                // Runs for text, handler or full-rebind changes; a null model hands null text to
                // the helper.
                styledString = SpanHelper.highlightSpannableWith(viewModel != null ? viewModel.getText() : null, "#f2ce0d", eventHandler);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                // read viewModel.snippet
                Post.Content.Snippet viewModelSnippet = viewModel != null ? viewModel.getSnippet() : null;
                // Registers the current snippet in slot 1, so its notifications set bit 0x2.
                updateRegistration(1, viewModelSnippet);


                if (viewModelSnippet != null) {
                    // read viewModel.snippet.domain
                    textSnippetSnippetDomain = viewModelSnippet.getDomain();
                    // read viewModel.snippet.image
                    textSnippetSnippetImage = viewModelSnippet.getImage();
                    // read viewModel.snippet.description
                    textSnippetDescription = viewModelSnippet.getDescription();
                    // read viewModel.snippet.title
                    textSnippetTitle = viewModelSnippet.getTitle();
                }
                // read viewModel.snippet != null
                textSnippetNull = viewModelSnippet != null;
                // The snippet image is shown only for a non-empty image string. A null snippet
                // leaves all four strings null and hides actionLayout.
                viewModelSnippetNullSnippetImageNullIsEmpty = StringUtils.isNotEmpty(textSnippetSnippetImage);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                // read viewModel.createdAt
                long viewModelCreatedAt = viewModel != null ? viewModel.getCreatedAt() : 0L;

                // A missing model gives createdAt 0; the same millis are also turned into a
                // decimal string for the background call below.
                textCreatedAtC = DateUtils.formatDateMillisWithStyle(viewModelCreatedAt, true);

                stringValueOfViewModelGetUserNosValue = String.valueOf(viewModelCreatedAt);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.domainText, textSnippetSnippetDomain);
            ViewStyles.setVisible(this.snippetImage, viewModelSnippetNullSnippetImageNullIsEmpty);
            ImageBindingAdapter.loadImage(this.snippetImage, textSnippetSnippetImage, ImageLoader.ImageSize.SMALL);
            // actionLayout is shown whenever a snippet exists, even one with empty fields.
            ViewStyles.setVisible(this.actionLayout, textSnippetNull);
            TextViewBindingAdapter.setText(this.descriptionText, textSnippetDescription);
            TextViewBindingAdapter.setText(this.titleText, textSnippetTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.contentText, styledString);
        }
        // Only invalidateAll sets 0x10, so link movement and the three listeners are attached once
        // per full rebind, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setLinkMovementEnabled(this.contentText, true);
            this.contentText.setOnLongClickListener(actionLongClickListener);
            this.contentLayout.setOnLongClickListener(contentLongClickListener);
            this.actionLayout.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Reruns under 0x14, view model or full rebind, because the creation-time string is
            // one of its inputs.
            ViewStyles.setRoundedBackground(this.contentText, 0, 0, this.contentText.getResources().getDimension(R.dimen.dp20), null, stringValueOfViewModelGetUserNosValue, getColorFromResource(this.contentText, R.color.common_point_color_enable));
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.timeText, textCreatedAtC);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Applies the margin and visibility computed in the 0x15 branch above; both use that
            // branch's defaults when no model is set.
            ViewStyles.setTopMargin(this.contentLayout, priority);
            ViewStyles.setVisible(this.timeText, liveDataNullHasPriority);
        }
    }


    @Override
    @SuppressWarnings("UnusedReturnValue")
    public final boolean onItemLongClick(int sourceId, View view) {
        boolean viewModelNull = false;
        DMMessageItemViewModel.MessageItemListener eventHandler = null;
        DMMessageItemViewModel viewModel = null;
        // Ids 1 and 2 both forward to the handler's onItemLongClick. A null handler or another id
        // returns false, so the press is not consumed.
        switch (sourceId) {
            case 1: {
                eventHandler = this.eventHandler;
                viewModel = this.viewModel;
                // variable must not be null: eventHandler
                viewModelNull = eventHandler != null;
                if (viewModelNull) {
                    return eventHandler.onItemLongClick(view, viewModel);
                }
                break;
            }

            case 2: {
                eventHandler = this.eventHandler;
                viewModel = this.viewModel;
                // variable must not be null: eventHandler
                viewModelNull = eventHandler != null;
                if (viewModelNull) {
                    return eventHandler.onItemLongClick(view, viewModel);
                }
                break;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("UnusedReturnValue")
    public final void onItemClick(int sourceId, View view) {
        boolean viewModelNull = false;
        // Only source id 3 is ever wired to a click, so sourceId is not checked; nothing happens
        // without a handler.
        DMMessageItemViewModel.MessageItemListener eventHandler = this.eventHandler;
        DMMessageItemViewModel viewModel = this.viewModel;
        // variable must not be null: eventHandler
        viewModelNull = eventHandler != null;
        if (viewModelNull) {
            eventHandler.onProfileClick(view, viewModel);
        }
    }
}
