/*
 * Keeps a board video item's count label in step with its view model's LiveData and sends taps on
 * the player frame to a listener. Setters and observed changes set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only what
 * they cover. The first pass, marked by the initial-bindings bit, also styles the label and
 * attaches the click handler. Both the LiveData and its current value are registered as observed
 * fields, so a new value or a change inside it triggers another pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Binds the media count label over a video player frame and forwards frame clicks to the listener
 * as onVideoClick(view, viewModel).
 */
public class ItemBoardVideoBindingImpl extends ItemBoardVideoBinding implements ItemClickListener.ItemClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The mask image is found by id and placed at index 3 of the bindings array, which the
		// constructor passes up as thumbnailImage.
		sViewsWithIds.put(R.id.board_image_mask, 3);
	}
	// views
	private final TextView countView;
	// listeners
	private final View.OnClickListener clickHandler;

	public ItemBoardVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
		// There are four slots: 0 is the player container, 1 the player frame, 2 the count label
		// and 3 the mask image.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ItemBoardVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are two observed fields: 0 is the LiveData's current value and 1 is the LiveData
		// itself, matching the cases in onFieldChange.
		super(bindingComponent, root, 2
		, (ImageView) bindings[3]
		, (AspectRatioFrameLayout) bindings[0]
		, (CropPlayerFrame) bindings[1]
		);
		this.countView = (TextView) bindings[2];
		// Clears the binding tags on the views that were found by tag; the mask image was found by
		// id, so it is not touched.
		this.countView.setTag(null);
		this.playerContainer.setTag(null);
		this.playerFrame.setTag(null);
		setRootTag(root);
		// listeners
		clickHandler = new ItemClickListener(this, 1);
		// Starts the first binding pass; without it, the label style and click listener tied to
		// the initial-bindings bit would never be applied.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the flags rather than ORing them. The initial bit 0x10 lies inside the
				// 0x1b mask used in executeBindings, so this pass also rebinds the label.
				mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 410 maps to the listener and 113 to the view model, the same ids passed to
		// notifyPropertyChanged. Any other id returns false, so the caller knows this layout lacks
		// that variable.
		if (410 == variableId) {
			setListener((VideoClickListener) variable);
		}
		else if (113 == variableId) {
			setViewModel((VideoBinder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setListener(VideoClickListener Listener) {
		this.handler = Listener;
		synchronized(this) {
			// Bit 0x4 is outside every mask that executeBindings tests, so a new listener changes
			// no views; taps read handler at the moment they happen.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}
	public void setViewModel(VideoBinder ViewModel) {
		this.item = ViewModel;
		synchronized(this) {
			// Bit 0x8 is inside the 0x1b mask, so the next pass re-reads the data LiveData and
			// re-registers both observers.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItem((VideoBinder.VideoBinderData) object, fieldId);
			case 1 :
				return onChangeItemData((androidx.lifecycle.LiveData<VideoBinder.VideoBinderData>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItem(VideoBinder.VideoBinderData Item, int fieldId) {
		switch (fieldId) {
			// Only whole-object notifications mark the value dirty; a notification for a single
			// property id returns false and causes no rebind.
			case BR._all: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeItemData(androidx.lifecycle.LiveData<VideoBinder.VideoBinderData> ItemData, int fieldId) {
		switch (fieldId) {
			case BR._all: {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Flags are read and zeroed inside the lock. A setter that runs during this pass
			// therefore sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// listener
		VideoClickListener listener = handler;
		// viewModel
		VideoBinder viewModel = item;
		// viewModel.data
		androidx.lifecycle.LiveData<VideoBinder.VideoBinderData> viewModelData = null;
		// viewModel.data.getValue()
		VideoBinder.VideoBinderData viewModelDataValue = null;
		// viewModel.data.getValue().hasMediaCountLabel
		boolean viewModelDataHasMediaCountLabel = false;
		// viewModel.data.getValue().mediaCountLabel
		String viewModelDataMediaCountLabel = null;

		// 0x1b covers the data value, the LiveData, the view model and initial bindings, leaving
		// out only the listener bit.
		if ((dirtyFlags & 0x1bL) != 0) {
			if (viewModel != null) {
				viewModelData = viewModel.getDataLiveData();
			}
			// Re-registering moves observation to the current LiveData, or drops it when the view
			// model or its LiveData is null.
			updateLiveDataRegistration(1, viewModelData);

			if (viewModelData != null) {
				viewModelDataValue = viewModelData.getValue();
			}
			// Observing the value object as well lets a notification from the value itself rebind
			// the label without a new LiveData emission.
			updateRegistration(0, viewModelDataValue);

			// With no value, the label gets null text and is hidden. A value whose
			// hasMediaCountLabel is true and whose label is "3" shows "3".
			if (viewModelDataValue != null) {
				viewModelDataHasMediaCountLabel = viewModelDataValue.hasMediaCountLabel();
				viewModelDataMediaCountLabel = viewModelDataValue.getMediaCountLabel();
			}
		}
		if ((dirtyFlags & 0x1bL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelDataMediaCountLabel);
			ViewStyles.setVisible(this.countView, viewModelDataHasMediaCountLabel);
		}
		if ((dirtyFlags & 0x10L) != 0) {
				// Runs only on the first pass or after invalidateAll. It applies the label's
				// rounded background built from the dp11 dimension and the board_image_count_bg
				// color.
				ViewStyles.setRoundedBackground(this.countView, 0.0f, 0, this.countView.getResources().getDimension(R.dimen.dp11), null, null, getColorFromResource(this.countView, R.color.board_image_count_bg));
				// The single handler built in the constructor is attached here and is not replaced
				// when the listener changes.
				this.playerFrame.setOnClickListener(this.clickHandler);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void onItemClick(int sourceId, View view) {
		// localize variables for thread safety
		// listener
		VideoClickListener listener = handler;
		// viewModel
		VideoBinder viewModel = item;
		// The fields are read at tap time, so a listener set after binding still receives taps.
		// With no listener the tap is dropped, and the view model passed on may be null.
		if (listener != null) {
			listener.onVideoClick(view, viewModel);
		}
	}
	// dirty flag
	private  long mDirtyFlags = -1L;
	/* flag mapping
		0x1L: viewModel.data value
		0x2L: viewModel.data
		0x4L: listener
		0x8L: viewModel
		0x10L: initial bindings
	*/
}
