/*
 * Binds one lounge row from a SoundSearchAware item. The thumbnail loads the item's icon URL, two
 * icons show or hide from its flags, and the subtitle shows its title. The title view shows a pin
 * call-to-action whose text, color and background all follow isPinned. Setters store a variable,
 * set a dirty bit and request a rebind; executeBindings later takes the bits under the lock and
 * redraws only what they cover. Taps on the thumbnail and the title come back through onItemClick
 * and reach the dropdown handler along with the current item.
 */
package com.peldatia.android.moot.databinding;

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

/**
 * Dirty bits: 0x1 handler, 0x2 sound-search item, 0x4 full bind; 0x8 to 0x100 record pinned
 * branches.
 */
public class ItemGameTitlesLegacyBindingImpl extends ItemGameTitlesLegacyBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    /**
     * Both are null: there are no included layouts and no views mapped by id alone, so the six
     * slots are filled from the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Built once in the constructor and kept for the binding's life; each carries the id that
     * onItemClick later receives as viewId.
     */
    private final android.view.View.OnClickListener rowClickListener;
    private final android.view.View.OnClickListener pinClickListener;
    // views
    private final ConstraintLayout container;
    private final ImageView plugIcon;
    private final ImageView pinIcon;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * bind runs.
     */
    private long dirtyFlags = -1;

    public ItemGameTitlesLegacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six view slots: 0 container, 1 thumbnail, 2 plug icon, 3 pin icon, 4 subtitle, 5 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ItemGameTitlesLegacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: nothing is observed, which is why onFieldChange can return false
        // for every call.
        super(bindingComponent, root, 0
        , (com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView) bindings[1]
        , (CustomStyleTextView) bindings[5]
        , (TextView) bindings[4]
        );
        // Tags are cleared only after super() has assigned thumbnail, titleView and subtitleView,
        // since those fields are read here.
        this.thumbnail.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.plugIcon = (ImageView) bindings[2];
        this.plugIcon.setTag(null);
        this.pinIcon = (ImageView) bindings[3];
        this.pinIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.rowClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.pinClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        // Called last, so the first bind, which attaches rowClickListener and pinClickListener,
        // finds both already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so earlier bits are dropped; nothing is lost because
                // 0x4 lies inside both the 0x6 and 0x4 masks in executeBindings and redoes every
                // view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The branch bits 0x8 to 0x100 never reach this field, so only 0x1, 0x2 and 0x4 can
            // make this true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 410 selects the dropdown handler and 113 the item; any other id leaves state untouched
        // and returns false.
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

    @Override
    public void setDropdownHandler(LoungeDropdownListener dropdownHandler) {
        this.dropdownHandler = dropdownHandler;
        synchronized(this) {
            // 0x1 is in neither mask that executeBindings tests, so a handler change redraws
            // nothing; clicks still reach the new handler because onItemClick reads the field at
            // click time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setSoundSearchAware(SoundSearchAware soundSearchAware) {
        this.soundSearchAware = soundSearchAware;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so a new item, or null, redraws the image, both icons
            // and both texts, but the listeners are not reattached, since only 0x4 does that.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is never registered for observation, so later property changes on the same item
        // do not rebind the row; only another setSoundSearchAware call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits, and its own requestRebind schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;
        // Read once into a local so every view in this pass is drawn from the same item.
        com.peldatia.android.commons.util.search.SoundSearchAware soundSearchAware = this.soundSearchAware;
        java.lang.String soundSearchAwarePinCta = null;
        boolean soundSearchAwareNew = false;
        java.lang.String soundSearchAwareIconUrl = null;
        java.lang.String soundSearchAwareTitle = null;
        boolean soundSearchAwarePinned = false;
        // These defaults never reach a view on their own: the view updates below test the same 0x6
        // mask as the block that fills them.
        int pinnedViewBGLOUNGE_LIST_ITEM_UNPIN = 0;
        boolean soundSearchAwarePlugLounge = false;
        android.graphics.drawable.Drawable pinnedViewBGBG_PIN_BTN = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves every value at its default, giving the unpinned look with
                // hidden icons.
                if (soundSearchAware != null) {
                    // read soundSearchAware.new
                    soundSearchAwareNew = soundSearchAware.isNew();
                    // read soundSearchAware.plugLounge
                    soundSearchAwarePlugLounge = soundSearchAware.isPlugLounge();
                    // read soundSearchAware.iconUrl
                    soundSearchAwareIconUrl = soundSearchAware.getIconUrl();
                    // read soundSearchAware.title
                    soundSearchAwareTitle = soundSearchAware.getTitle();
                    // read soundSearchAware.pinned
                    soundSearchAwarePinned = soundSearchAware.isPinned();
                }
            // Branch bits only touch the local snapshot; they are not written back.
            if((dirtyFlags & 0x6L) != 0) {
                if(soundSearchAwarePinned) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // Background, text and color all switch on isPinned so the three stay consistent.
                if(soundSearchAwarePinned) {
                    // read @drawable/bg_pinned_btn
                    pinnedViewBGBG_PIN_BTN = getDrawableFromResource(this.titleView, R.drawable.bg_pinned_btn);
                }
                else {
                    // read @drawable/bg_pin_btn
                    pinnedViewBGBG_PIN_BTN = getDrawableFromResource(this.titleView, R.drawable.bg_pin_btn);
                }
                if(soundSearchAwarePinned) {
                    // read @string/lounge_spinner_dropdown_item_pinned
                    soundSearchAwarePinCta = this.titleView.getResources().getString(R.string.lounge_spinner_dropdown_item_pinned);
                }
                else {
                    // read @string/lounge_spinner_dropdown_item_pin
                    soundSearchAwarePinCta = this.titleView.getResources().getString(R.string.lounge_spinner_dropdown_item_pin);
                }
                if(soundSearchAwarePinned) {
                    // read @color/lounge_dropdown_pinned_enable
                    pinnedViewBGLOUNGE_LIST_ITEM_UNPIN = getColorFromResource(this.titleView, R.color.lounge_dropdown_pinned_enable);
                }
                else {
                    // read @color/lounge_list_item_unpin
                    pinnedViewBGLOUNGE_LIST_ITEM_UNPIN = getColorFromResource(this.titleView, R.color.lounge_list_item_unpin);
                }
        }
        // Only the full-bind bit attaches listeners; the listener objects are final and dispatch
        // by id, so a setter never needs them reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            // The row listener goes on the thumbnail here, not the container, so only the
            // thumbnail triggers onPinClick.
            this.thumbnail.setOnClickListener(rowClickListener);
            // Title taps carry id 2, which onItemClick routes to onPinToggle.
            this.titleView.setOnClickListener(pinClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The final arguments set an 8 radius with the rounded-rect transform.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnail, soundSearchAwareIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_menu, false, 8.0F);
            // With a null item both flags are false, so setVisible receives false for both icons.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.plugIcon, soundSearchAwarePlugLounge);
            // The pin icon follows isNew, not isPinned.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.pinIcon, soundSearchAwareNew);
            // The title view shows the pin call-to-action, not the item title; a pinned item gets
            // the lounge_spinner_dropdown_item_pinned text, lounge_dropdown_pinned_enable color
            // and bg_pinned_btn background, while an unpinned or null item gets the pin variants.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, soundSearchAwarePinCta);
            this.titleView.setTextColor(pinnedViewBGLOUNGE_LIST_ITEM_UNPIN);
            // The subtitle carries the item's title, or null when there is no item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, soundSearchAwareTitle);
            // setBackground needs API 16; below it the pin background is not applied at all.
            if(getBuildSdkInt()>=16) {
                // api target 16

                this.titleView.setBackground(pinnedViewBGBG_PIN_BTN);
            }
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        // Id 1 is the thumbnail click, id 2 the title click; a null handler drops the click.
        switch(viewId) {
            case 1: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;
                // The item is forwarded even when null; only the handler is checked.
                com.peldatia.android.commons.util.search.SoundSearchAware soundSearchAware = this.soundSearchAware;
                // dropdownHandler != null
                boolean dropdownHandlerJavaLangObjectNull = false;



                dropdownHandlerJavaLangObjectNull = (dropdownHandler) != (null);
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
                if (dropdownHandlerJavaLangObjectNull) {


                    // Title taps reach onPinToggle with the item stored now, which can differ from
                    // the item that was on screen at the last bind if a setter ran since.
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
        flags 3-8 (0x8L-0x100L): soundSearchAware.pinned branches
    flag mapping end*/
}
