/*
 * Binds one wiki history row: the entry's title and its author's user name go into two text views,
 * and a tap on the row container is forwarded to a BinderEventListener with the card view model
 * and the entry. Setters store a variable, set a dirty bit and request a rebind. The view model
 * and the entry's author are also registered as observables (local fields 1 and 0), so their
 * change callbacks set bits too. executeBindings snapshots the bits, updates only views whose mask
 * matches, and re-registers the author whenever it re-reads the entry.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.WikiHistory;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;

public class WikiHistoryItemBinding extends WikiHistoryBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id; all three come from the mapped array.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout container;
    private final CustomStyleTextView authorNameText;
    private final android.view.View.OnClickListener containerClickListener;
    /**
     * Bits: 0x1 author changed as a whole, 0x2 view model, 0x4 listener, 0x8 entry, 0x10 author
     * field 47, 0x20 full refresh.
     */
    private long dirtyFlags = -1L;

    public WikiHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private WikiHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, which gives slot 0 (author) and slot 1 (view model)
        // for observable registration.
        super(bindingComponent, root, 2
                , (CustomStyleTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.authorNameText = (CustomStyleTextView) bindings[2];
        this.authorNameText.setTag(null);
        setRootTag(root);
        // listeners
        this.containerClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 is enough because the 0x28, 0x39 and 0x20 masks in executeBindings
            // all include it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((BinderEventListener) variable);
        } else if (55 == variableId) {
            setViewModel((EmptyCardBinder) variable);
        } else if (306 == variableId) {
            setWikiHistory((WikiHistory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(BinderEventListener Listener) {
        this.wikiListener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(EmptyCardBinder ViewModel) {
        // Registering in slot 1 routes later changes on this view model to onChangeViewModel and
        // replaces any earlier registration in that slot.
        updateRegistration(1, ViewModel);
        this.wikiViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setWikiHistory(WikiHistory WikiHistory) {
        this.wikiHistory = WikiHistory;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot ids match the updateRegistration calls: slot 0 is registered in
                // executeBindings for the author, slot 1 in setViewModel.
                return onChangeWikiHistoryAuthor((UserProfile) object, fieldId);
            case 1:
                return onChangeViewModel((EmptyCardBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWikiHistoryAuthor(UserProfile Author, int fieldId) {
        // A whole-object change marks 0x1 and field 47 marks 0x10. Both fall inside mask 0x39, so
        // either one re-reads the user name; any other field id returns false and triggers
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(EmptyCardBinder ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listener and view model drive no view: bits 0x2 and 0x4 match none of the masks below,
        // so these values only matter at click time.
        final BinderEventListener listener = this.wikiListener;
        final EmptyCardBinder viewModel = this.wikiViewModel;
        final WikiHistory wikiHistory = this.wikiHistory;

        String wikiHistoryTitle = null;
        UserProfile wikiHistoryAuthor = null;
        String wikiHistoryAuthorUserName = null;
        // Example: an author-only change sets 0x10, so this block re-reads the author and name
        // while the nested 0x28 test skips the title. An entry change sets 0x8, which passes both
        // tests.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                if (wikiHistory != null) {
                    // read wikiHistory.title
                    wikiHistoryTitle = wikiHistory.getTitle();
                }
            }

            if (wikiHistory != null) {
                // read wikiHistory.author
                wikiHistoryAuthor = wikiHistory.getAuthor();
            }
            // Re-registers slot 0 on every pass so change callbacks follow whichever author object
            // the entry now holds; a null author clears the slot.
            updateRegistration(0, wikiHistoryAuthor);


            if (wikiHistoryAuthor != null) {
                // read wikiHistory.author.userName
                wikiHistoryAuthorUserName = wikiHistoryAuthor.getUserName();
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // The title uses the androidx adapter, while the author name below uses the app's own
            // adapter of the same name.
            TextViewBindingAdapter.setText(this.titleText, wikiHistoryTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.container.setOnClickListener(this.containerClickListener);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.authorNameText, wikiHistoryAuthorUserName);
        }
    }

    /**
     * The position is ignored because the container is the only clickable view. Only the listener
     * is null-checked, so viewModel and wikiHistory can arrive as null.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // listener
        final BinderEventListener listener = this.wikiListener;
        // viewModel
        final EmptyCardBinder viewModel = this.wikiViewModel;
        // wikiHistory
        final WikiHistory wikiHistory = this.wikiHistory;
        // listener != null
        final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (listener) != (null);


        if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


            listener.onItemEvent(view, viewModel, wikiHistory);
        }
    }
}
