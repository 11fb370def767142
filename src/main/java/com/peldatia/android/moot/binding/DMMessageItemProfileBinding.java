/*
 * Binds a message row that also shows the sender's profile, reusing the views and handler
 * inherited from DMMessageItemViewsBinding. It uses the same dirty-bit scheme as the text row,
 * plus a fourth observable slot for the ChannelUserProfile returned by the view model. Bits are
 * 0x1 userNos LiveData, 0x2 snippet, 0x4 view model, 0x8 whole profile, 0x10 handler, 0x20, 0x40
 * and 0x80 for three profile properties, and 0x100 full rebind. executeBindings snapshots and
 * clears the bits, computes values only for overlapping masks, then writes the views. Four
 * listeners with source ids route clicks back through the callbacks to the handler.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.Role;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.helper.SpanHelper;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements both callback interfaces so each ItemClickListener and ItemLongClickListener made
 * with this binding reports back here with its source id.
 */
public class DMMessageItemProfileBinding extends DMMessageItemViewsBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The content LinearLayout has no expression and is found by id into slot 13, which the
        // constructor passes to the superclass.
        sViewsWithIds.put(R.id.item_dm_message_content_ll, 13);
    }

    @NonNull
    private final TextView timeText2;
    @NonNull
    private final ImageView profileImage2;
    @NonNull
    private final ImageView roleImage;
    @NonNull
    private final ConstraintLayout snippetLayout;
    @NonNull
    private final ConstraintLayout contentLayout2;
    @NonNull
    private final PriorityLinearLayout priorityLayout;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x100.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener actionClickListener;
    private final View.OnLongClickListener actionLongClickListener;
    private final View.OnLongClickListener contentLongClickListener;
    private final View.OnClickListener snippetClickListener;


    public DMMessageItemProfileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 14 entries, so slot indexes run from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DMMessageItemProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 6, 4, 13, 1, 11, 8 and 7 go to the inherited views in the superclass's
        // parameter order. The 4 is the observable slot count, slots 0 to 3, matching the
        // onFieldChange cases.
        super(bindingComponent, root, 4, (TextView) bindings[9], (ImageView) bindings[6], (TextView) bindings[4]
                , (LinearLayout) bindings[13], (FrameLayout) bindings[1], (CustomStyleTextView) bindings[11], (TextView) bindings[8], (CustomStyleTextView) bindings[7]);

        // Clears the tags mapBindings used to locate the views, covering inherited and local
        // fields alike.
        this.timeText.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.contentLayout2 = (ConstraintLayout) bindings[0];
        this.contentLayout2.setTag(null);
        this.priorityLayout = (PriorityLinearLayout) bindings[10];
        this.priorityLayout.setTag(null);
        this.timeText2 = (TextView) bindings[12];
        this.timeText2.setTag(null);
        this.profileImage2 = (ImageView) bindings[2];
        this.profileImage2.setTag(null);
        this.roleImage = (ImageView) bindings[3];
        this.roleImage.setTag(null);
        this.snippetLayout = (ConstraintLayout) bindings[5];
        this.snippetLayout.setTag(null);
        this.unreadText.setTag(null);
        this.nicknameText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        actionClickListener = new ItemClickListener(this, 2);
        actionLongClickListener = new ItemLongClickListener(this, 3);
        contentLongClickListener = new ItemLongClickListener(this, 1);
        snippetClickListener = new ItemClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so this single bit refreshes
            // everything and attaches the listeners.
            dirtyFlags = 0x100L;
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

    public void setEventHandler(@Nullable DMMessageItemViewModel.MessageItemListener EventHandler) {
        // Writes the inherited handler field and sets 0x10, which only the styled-text mask 0x114
        // contains, so a new handler re-highlights nameText and nothing else.
        this.handler = EventHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DMMessageItemViewModel ViewModel) {
        // Moves observation to the new model in slot 2, so its notifications set bit 0x4 through
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 3 holds the user profile that executeBindings registers from viewModel.getUser();
        // its property-level changes are split further in onChangeProfile.
        switch (localFieldId) {
            case 0:
                return onChangeUserIds((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeSnippet((Post.Content.Snippet) object, fieldId);
            case 2:
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
            case 3:
                return onChangeProfile((ChannelUserProfile) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-object notifications count for the LiveData, snippet and view model slots; other
     * field ids return false.
     */
    private boolean onChangeUserIds(androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> OUserIds, int fieldId) {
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

    private boolean onChangeProfile(ChannelUserProfile Profile, int fieldId) {
        // A whole-object change sets 0x8, which all four user masks include, so every profile view
        // refreshes. Field ids 16, 47 and 32 set one bit each. Example: id 47 sets 0x40, which
        // matches 0x14c but not 0x18c, 0x10c or 0x12c, so only the user name in contentText is
        // rewritten.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other profile field id is ignored and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String textSnippetSnippetDomain = null;
        String textSnippetDescription = null;
        String stringValueOfViewModelGetUserNosValue = null;
        String textSnippetTitle = null;
        String textSnippetSnippetImage = null;
        boolean hasNext = false;
        float priority = 0;
        boolean liveDataNullHasPriority = false;
        CharSequence styledString = null;
        boolean textSnippetNull = false;
        String textCreatedAtC = null;
        boolean viewModelSnippetNullSnippetImageNullIsEmpty = false;
        int[] hprofileNameColor = null;
        String huserName = null;
        String hprofileImageUrl = null;
        boolean sHImageUrlIsEmpty = false;
        String sHImageUrl = null;
        synchronized (this) {
            // Takes a snapshot and clears under the lock; notifications arriving during this pass
            // set new bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DMMessageItemViewModel.MessageItemListener eventHandler = handler;
        DMMessageItemViewModel viewModel = this.viewModel;
        // 0x1ff is any of the nine bits; without one nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x105 is LiveData, view model or full rebind; it drives rootLayout and
            // priorityLayout visibility and the top margin.
            if ((dirtyFlags & 0x105L) != 0) {

                androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> userNosLiveData = null;
                if (viewModel != null) {
                    // read viewModel.userNosLiveData
                    userNosLiveData = viewModel.getUserNosLiveData();
                }
                // Re-registers slot 0 so a replaced model's LiveData is the one observed, with
                // null when there is no model.
                updateLiveDataRegistration(0, userNosLiveData);


                if (viewModel != null) {
                    liveDataNullHasPriority = viewModel.hasPrevious(userNosLiveData);
                    hasNext = viewModel.hasNext(userNosLiveData);
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (hasNext) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }

                // hasNext picks a dp26 top margin, otherwise dp6; a null model leaves hasNext
                // false, so dp6 is used.
                if (hasNext) {

                    priority = contentLayout2.getResources().getDimension(R.dimen.dp26);
                } else {

                    priority = contentLayout2.getResources().getDimension(R.dimen.dp6);
                }
            }

            if ((dirtyFlags & 0x114L) != 0) {

                // Runs for handler, view model or full-rebind changes, with a different highlight
                // colour string from the text row.
                styledString = SpanHelper.highlightSpannableWith(viewModel != null ? viewModel.getText() : null, "#ac7bff", eventHandler);
            }
            if ((dirtyFlags & 0x106L) != 0) {

                // read viewModel.snippet
                Post.Content.Snippet viewModelSnippet = viewModel != null ? viewModel.getSnippet() : null;
                // Registers the snippet in slot 1, so its notifications set 0x2.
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
                // The image flag is true only for a non-empty image string; a null snippet leaves
                // every snippet string null.
                viewModelSnippetNullSnippetImageNullIsEmpty = StringUtils.isNotEmpty(textSnippetSnippetImage);
            }
            // 0x1ec covers the three property bits, the whole profile, the view model and full
            // rebind. It re-reads the user and re-registers slot 3; a handler change (0x10) alone
            // skips this block.
            if ((dirtyFlags & 0x1ecL) != 0) {

                // read viewModel.user
                ChannelUserProfile viewModelUser = viewModel != null ? viewModel.getUser() : null;
                updateRegistration(3, viewModelUser);

                // 0x18c adds only the 0x80 property bit to profile, model and full rebind; the
                // colours stay null without a user.
                if ((dirtyFlags & 0x18cL) != 0) {

                    if (viewModelUser != null) {
                        // read viewModel.user.profileNameColor
                        hprofileNameColor = viewModelUser.getProfileNameColor();
                    }
                }
                // 0x14c is the user-name mask, entered by the 0x40 property bit as well as
                // profile, model and full rebind.
                if ((dirtyFlags & 0x14cL) != 0) {

                    if (viewModelUser != null) {
                        // read viewModel.user.userName
                        huserName = viewModelUser.getUserName();
                    }
                }
                // 0x10c carries no property bit, so the role image URL is re-read only on profile,
                // model or full-rebind changes. sHImageUrlIsEmpty ends up true when the URL is
                // non-empty.
                if ((dirtyFlags & 0x10cL) != 0) {


                    // read viewModel.user.role
                    Role viewModelUserRole = viewModelUser != null ? viewModelUser.getRole() : null;


                    if (viewModelUserRole != null) {
                        // read viewModel.user.role.imageUrl
                        sHImageUrl = viewModelUserRole.getImageUrl();
                    }
                    sHImageUrlIsEmpty = StringUtils.isNotEmpty(sHImageUrl);
                }
                // 0x12c adds the 0x20 property bit for the profile image URL.
                if ((dirtyFlags & 0x12cL) != 0) {

                    if (viewModelUser != null) {
                        // read viewModel.user.profileImageUrl
                        hprofileImageUrl = viewModelUser.getProfileImageUrl();
                    }
                }
            }
            // A missing model gives createdAt 0; the millis feed both the formatted time and the
            // decimal string used below.
            if ((dirtyFlags & 0x104L) != 0) {

                // read viewModel.createdAt
                long viewModelCreatedAt = viewModel != null ? viewModel.getCreatedAt() : 0L;

                textCreatedAtC = DateUtils.formatDateMillisWithStyle(viewModelCreatedAt, true);

                stringValueOfViewModelGetUserNosValue = String.valueOf(viewModelCreatedAt);
            }
        }
        // The snippet values go to inherited views: domain to timeText, image to profileImage
        // (shown only for a non-empty URL), description to unreadText and title to nicknameText.
        // snippetLayout is shown whenever a snippet exists.
        if ((dirtyFlags & 0x106L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, textSnippetSnippetDomain);
            ViewStyles.setVisible(this.profileImage, viewModelSnippetNullSnippetImageNullIsEmpty);
            ImageBindingAdapter.loadImage(this.profileImage, textSnippetSnippetImage, ImageLoader.ImageSize.SMALL);
            ViewStyles.setVisible(this.snippetLayout, textSnippetNull);
            TextViewBindingAdapter.setText(this.unreadText, textSnippetDescription);
            TextViewBindingAdapter.setText(this.nicknameText, textSnippetTitle);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.nameText, styledString);
        }
        // Only invalidateAll sets 0x100, so link movement and the four listeners are attached once
        // per full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setLinkMovementEnabled(this.nameText, true);
            this.nameText.setOnLongClickListener(actionLongClickListener);
            this.rootLayout.setOnClickListener(actionClickListener);
            this.contentLayout2.setOnLongClickListener(contentLongClickListener);
            this.snippetLayout.setOnClickListener(snippetClickListener);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Reruns on view model or full rebind because the creation-time string is one of its
            // inputs; timeText2 gets the formatted date in the same step.
            ViewStyles.setRoundedBackground(this.nameText, this.nameText.getResources().getDimension(R.dimen.dp1_5), getColorFromResource(this.nameText, R.color.common_background_3), this.nameText.getResources().getDimension(R.dimen.dp20), null, stringValueOfViewModelGetUserNosValue, getColorFromResource(this.nameText, R.color.TR));
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.timeText2, textCreatedAtC);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // All three use values from the 0x105 branch; rootLayout visibility follows the same
            // hasNext that chose the margin.
            ViewStyles.setVisible(this.rootLayout, hasNext);
            ViewStyles.setTopMargin(this.contentLayout2, priority);
            ViewStyles.setVisible(this.priorityLayout, liveDataNullHasPriority);
        }
        if ((dirtyFlags & 0x14cL) != 0) {

            // The user name and its colour array come from separate masks, so a change to one
            // property does not rewrite the other.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.contentText, huserName);
        }
        if ((dirtyFlags & 0x18cL) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.contentText, hprofileNameColor);
        }
        if ((dirtyFlags & 0x12cL) != 0) {


            // The profile image loads as a circle with the img_profile_36 drawable passed
            // alongside; the URL is null when there is no user.
            ImageBindingAdapter.loadImage(this.profileImage2, hprofileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36, true);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            // The role image is shown only when the role has a non-empty image URL.
            ViewStyles.setVisible(this.roleImage, sHImageUrlIsEmpty);

            ImageBindingAdapter.loadImage(this.roleImage, sHImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);
        }
    }

    @Override
    @SuppressWarnings("UnusedReturnValue")
    public final void onItemClick(int sourceId, View view) {
        boolean viewModelNull = false;
        // Id 2 calls onItemClick and id 4 calls onProfileClick; other ids and a null handler do
        // nothing.
        switch (sourceId) {
            case 2: {
                DMMessageItemViewModel.MessageItemListener eventHandler = handler;
                DMMessageItemViewModel viewModel = this.viewModel;
                // variable must not be null: eventHandler
                viewModelNull = eventHandler != null;
                if (viewModelNull) {
                    eventHandler.onItemClick(view, viewModel);
                }
                break;
            }
            case 4: {
                DMMessageItemViewModel.MessageItemListener eventHandler = handler;
                DMMessageItemViewModel viewModel = this.viewModel;
                // variable must not be null: eventHandler
                viewModelNull = eventHandler != null;
                if (viewModelNull) {
                    eventHandler.onProfileClick(view, viewModel);
                }
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("UnusedReturnValue")
    public final boolean onItemLongClick(int sourceId, View view) {
        boolean viewModelNull = false;
        // Ids 1 and 3 both forward to onItemLongClick. Anything else, or a null handler, returns
        // false so the press is not consumed.
        switch (sourceId) {
            case 1: {
                DMMessageItemViewModel.MessageItemListener eventHandler = handler;
                DMMessageItemViewModel viewModel = this.viewModel;
                // variable must not be null: eventHandler
                viewModelNull = eventHandler != null;
                if (viewModelNull) {
                    return eventHandler.onItemLongClick(view, viewModel);
                }
                break;
            }

            case 3: {
                DMMessageItemViewModel.MessageItemListener eventHandler = handler;
                DMMessageItemViewModel viewModel = this.viewModel;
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
}
