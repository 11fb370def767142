/*
 * Binds one pick-series row by copying the editor pick's image URL, lounge name and title into the
 * views and sending row clicks to the listener with the pick and series. Each setter marks its
 * variable as a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose inputs are flagged. The series and
 * listener are never drawn into views; they are read at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardPickMemberSeriesListPostBindingImpl extends ItemBoardPickMemberSeriesListPostBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the series, 0x2 the listener, 0x4 the editor pick and 0x8 a full rebind;
     * invalidateAll in the constructor replaces this starting value.
     */
    private long dirtyFlags = -1;

    private final View.OnClickListener onClickListener;

    public ItemBoardPickMemberSeriesListPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps five views: index 0 is the root layout, 1 and 2 the left and right images, 3 the
        // title and 4 the lounge name, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private final ConstraintLayout rootLayout;

    private ItemBoardPickMemberSeriesListPostBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 1
                , (RoundRectCutImageView) bindings[1]
                , (RoundRectCutImageView) bindings[2]
                // loungeNameText -> 4
                , (TextView) bindings[4]
                , (CustomStyleTextView) bindings[3]
        );
        // Tags are cleared once the views are found, and the root gets this binding's tag so the
        // binding can be found from the view.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.loungeNameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        onClickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, yet the editor-pick views still bind because their mask 0xc
            // includes it.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setBinder((PickSeriesClickListener) variable);
        } else if (65 == variableId) {
            setEditorPick((EditorPick) variable);
        } else if (108 == variableId) {
            setPickSeries((MootPickSeries) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBinder(PickSeriesClickListener Binder) {
        this.binder = Binder;
        synchronized (this) {
            // No view reads the listener, so this flag only triggers a rebind; clicks read the new
            // listener when they happen.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setEditorPick(EditorPick EditorPick) {
        this.editorPick = EditorPick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setPickSeries(MootPickSeries PickSeries) {
        // Observes the new series in slot 0 so its change notices reach onFieldChange, replacing
        // any series registered there before.
        updateRegistration(0, PickSeries);
        this.series = PickSeries;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePickSeries((MootPickSeries) object, fieldId);
        }
        return false;
    }

    private boolean onChangePickSeries(MootPickSeries PickSeries, int fieldId) {
        // Only a whole-object change marks the series dirty and returns true to request a rebind;
        // single-property notices return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setter running during the update sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean editorPickImageUrlEmpty = false;
        String editorPickLoungeName = null;
        String editorPickImageUrl = null;
        String editorPickTitle = null;
        EditorPick editorPick = this.editorPick;
        MootPickSeries series = this.series;
        PickSeriesClickListener binder = this.binder;
        // Mask 0xc means the editor pick changed or everything was invalidated; with a null pick,
        // the URL, lounge name and title stay null and are written as such.
        if ((dirtyFlags & 0xcL) != 0) {
            if (editorPick != null) {
                // read editorPick.imageUrl
                editorPickImageUrl = editorPick.getImageUrl();
                // read editorPick.loungeName
                editorPickLoungeName = editorPick.getLoungeName();
                // read editorPick.title
                editorPickTitle = editorPick.getTitle();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            editorPickImageUrlEmpty = StringUtils.isEmpty(editorPickImageUrl);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The left image's visibility follows whether the URL is empty, while the right image
            // loads the URL at medium size with the no-image drawable as fallback.
            ViewStyles.setVisible(this.imageLeft, editorPickImageUrlEmpty);
            ImageBindingAdapter.loadImage(this.imageRight, editorPickImageUrl, ImageLoader.ImageSize.MEDIUM, R.drawable.img_editors_noimg, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loungeNameText, editorPickLoungeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, editorPickTitle);
        }
        // Runs only after invalidateAll: the left image gets the no-image drawable with no URL,
        // and the root gets its click listener, neither depending on any variable.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageBindingAdapter.loadLargeImage(this.imageLeft, null, R.drawable.img_editors_noimg);
            rootLayout.setOnClickListener(onClickListener);
        }
    }


    @Override
    public final void onItemClick(int sourceId, View view) {
        // Fields are read at click time, so the latest listener, pick and series apply even before
        // a rebind; with no listener the click is dropped, while a null pick or series is passed
        // on.
        PickSeriesClickListener handler = this.binder;

        EditorPick editorPick = this.editorPick;

        MootPickSeries series = this.series;

        boolean handler1 = (handler) != null;

        if (handler1) {
            handler.onPickClick(view, editorPick, series);
        }
    }
}
