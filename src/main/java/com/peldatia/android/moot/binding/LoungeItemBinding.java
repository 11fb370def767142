/*
 * Binds one lounge dropdown row: a SoundSearchAware item fills the thumbnail, the new-item
 * indicator, the pin label and its color, and the subtitle, while a LoungeDropdownListener
 * receives clicks. Each setter stores its variable, sets a bit in dirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views the bits cover. Two ItemClickListener instances route row and label clicks back through
 * onItemClick, which reads the current handler and item at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;

public class LoungeItemBinding extends AbstractLoungeItemBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings finds each view by its binding
     * tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Created once in the constructor with id 1 and attached to the row container; onItemClick
     * maps id 1 to onPinClick.
     */
    private final android.view.View.OnClickListener rowClickListener;
    /**
     * Created with id 2 and attached to titleView; onItemClick maps id 2 to onPinToggle.
     */
    private final android.view.View.OnClickListener pinClickListener;
    // views
    private final ConstraintLayout container;
    private final View pinIndicator;
    /**
     * Bits: 0x1 handler, 0x2 item, 0x4 full invalidation. It starts with all bits set, but the
     * constructor's invalidateAll replaces that with 0x4.
     */
    private long dirtyFlags = -1;

    public LoungeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects five views by tag into an array whose slots the private constructor casts: 0
        // container, 1 thumbnail, 2 pinIndicator, 3 subtitleView, 4 titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private LoungeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CustomStyleTextView) bindings[4]
        , (TextView) bindings[3]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.thumbnail.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.pinIndicator = (View) bindings[2];
        this.pinIndicator.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Associates the root view with this binding so the binding can be found from the root.
        setRootTag(root);
        // listeners
        this.rowClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.pinClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        // Must come after listener creation, because the first pass runs with bit 0x4 and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone matches both the 0x6 and 0x4 checks in
                // executeBindings, so every view is refreshed and the listeners are attached.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a handler-only 0x1 for which
            // executeBindings updates no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller this layout has no such
        // variable.
        if (410 == variableId) {
            setDropdownHandler((LoungeDropdownListener) variable);
        }
        else if (113 == variableId) {
            setSoundSearchAware((SoundSearchAware) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDropdownHandler(LoungeDropdownListener dropdownHandler) {
        this.dropdownHandler = dropdownHandler;
        synchronized(this) {
            // Bit 0x1 matches neither executeBindings mask, so a new handler changes no view;
            // clicks pick it up by reading the field directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setSoundSearchAware(SoundSearchAware soundSearchAware) {
        this.soundSearchAware = soundSearchAware;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes every view driven by
            // the item.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter called during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;
        com.peldatia.android.commons.util.search.SoundSearchAware soundSearchAware = this.soundSearchAware;
        java.lang.String soundSearchAwarePinCta = null;
        java.lang.String soundSearchAwareIconUrl = null;
        java.lang.String soundSearchAwareTitle = null;
        boolean soundSearchAwareNew = false;
        boolean soundSearchAwareSelected = false;
        boolean soundSearchAwarePinned = false;
        int PinnedViewLOUNGE_DROPDOWN_PINNED_DISABLE = 0;

        // True after a new item or a full invalidation; for example, flags 0x2 gives 0x2 & 0x6 =
        // 0x2.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item the defaults stay: null icon URL and title, not new, not
                // pinned. The row then gets the unpinned color and the pin label.
                if (soundSearchAware != null) {
                    // read soundSearchAware.new
                    soundSearchAwareNew = soundSearchAware.isNew();
                    // read soundSearchAware.iconUrl
                    soundSearchAwareIconUrl = soundSearchAware.getIconUrl();
                    // read soundSearchAware.title
                    soundSearchAwareTitle = soundSearchAware.getTitle();
                    // read soundSearchAware.pinned
                    soundSearchAwareSelected = soundSearchAware.isPinned();
                    soundSearchAwarePinned = soundSearchAware.isPinned();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(soundSearchAwarePinned) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // The pinned value chooses both the title color and the title text, each read from
                // titleView's resources.
                if(soundSearchAwarePinned) {
                    // read @color/lounge_dropdown_pinned_enable
                    PinnedViewLOUNGE_DROPDOWN_PINNED_DISABLE = getColorFromResource(this.titleView, R.color.lounge_dropdown_pinned_enable);
                }
                else {
                    // read @color/lounge_dropdown_pinned_disable
                    PinnedViewLOUNGE_DROPDOWN_PINNED_DISABLE = getColorFromResource(this.titleView, R.color.lounge_dropdown_pinned_disable);
                }
                if(soundSearchAwarePinned) {
                    // read @string/lounge_spinner_dropdown_item_pinned
                    soundSearchAwarePinCta = this.titleView.getResources().getString(R.string.lounge_spinner_dropdown_item_pinned);
                }
                else {
                    // read @string/lounge_spinner_dropdown_item_pin
                    soundSearchAwarePinCta = this.titleView.getResources().getString(R.string.lounge_spinner_dropdown_item_pin);
                }
        }
        // Uses the same mask as the computation above, so views are written exactly when their
        // values were just computed.
        if ((dirtyFlags & 0x6L) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnail, soundSearchAwareIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_menu);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.pinIndicator, soundSearchAwareNew);
            this.titleView.setTextColor(PinnedViewLOUNGE_DROPDOWN_PINNED_DISABLE);
            // titleView shows the pin label, and the item's title goes to subtitleView below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, soundSearchAwarePinCta);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.titleView, soundSearchAwareSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, soundSearchAwareTitle);
        }
        // Only a full invalidation attaches the listeners; because they are final fields,
        // attaching them on the first pass is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(rowClickListener);
            this.titleView.setOnClickListener(pinClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        // Ids come from the ItemClickListener constructors: 1 for the row container and 2 for
        // titleView.
        switch(viewId) {
            case 1: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;
                com.peldatia.android.commons.util.search.SoundSearchAware soundSearchAware = this.soundSearchAware;
                // dropdownHandler != null
                boolean dropdownHandlerJavaLangObjectNull = false;



                dropdownHandlerJavaLangObjectNull = (dropdownHandler) != (null);
                // Without a handler the click is ignored.
                if (dropdownHandlerJavaLangObjectNull) {


                    dropdownHandler.onPinClick(callbackArg_0, soundSearchAware);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;
                com.peldatia.android.commons.util.search.SoundSearchAware soundSearchAware = this.soundSearchAware;
                // dropdownHandler != null
                boolean dropdownHandlerJavaLangObjectNull = false;



                dropdownHandlerJavaLangObjectNull = (dropdownHandler) != (null);
                // As in case 1, a null handler drops the click, and a null item is passed through
                // unchanged.
                if (dropdownHandlerJavaLangObjectNull) {


                    dropdownHandler.onPinToggle(callbackArg_0, soundSearchAware);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): dropdownHandler
        flag 1 (0x2L): soundSearchAware
        flag 2 (0x4L): null
        flags 3-6 (0x8L-0x40L): soundSearchAware.pinned branches
    flag mapping end*/
}
