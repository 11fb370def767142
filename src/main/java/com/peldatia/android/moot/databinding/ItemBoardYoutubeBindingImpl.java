/*
 * Shows or hides a YouTube item's image view according to the view model's play state. Setting the
 * view model marks it dirty and requests a rebind, and executeBindings then reads getPlayState
 * once and sets the visibility. Nothing is observed, so a play-state change inside an already
 * bound view model takes effect only after setViewModel or invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryClickListener;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class ItemBoardYoutubeBindingImpl extends ItemBoardYoutubeBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// The holder and thumbnail are found by id at indices 2 and 3. The frame at 0 and the
		// image view at 1 are found by tag, and the constructor then clears those tags.
		sViewsWithIds.put(R.id.youtube_holder, 2);
		sViewsWithIds.put(R.id.img_thumbnail, 3);
	}

	public ItemBoardYoutubeBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ItemBoardYoutubeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are zero observed fields, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0
		, (ImageView) bindings[1]
		, (AspectRatioIRoundRectmageView) bindings[3]
		, (AspectRatioFrameLayout) bindings[0]
		, (YoutubePlayerHolder) bindings[2]
		);
		this.imageView.setTag(null);
		this.imageFrame.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only the initial-bindings bit; it lies inside the 0x6 mask, so the first
				// pass binds visibility too.
				mDirtyFlags = 0x4L;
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
		if (410 == variableId) {
			// 410 sets the state and 113 the view model; any other id returns false.
			setState((SecondaryClickListener) variable);
		}
		else if (113 == variableId) {
			setViewModel((YoutubeBinder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	// the state is stored without requesting a rebind
	public void setState(SecondaryClickListener state) {
		this.mState = state;
	}
	public void setViewModel(YoutubeBinder ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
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
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel
		YoutubeBinder viewModel = mViewModel;
		// Nonzero when the view model changed or this is the first pass.
		long viewModelDirty = dirtyFlags & 0x6L;
		// viewModel.getPlayState() == 1, then inverted: the image shows unless the state is 1
		boolean viewModelShowImage = false;

		if (viewModelDirty != 0) {
			// A null view model counts as state 0, so the image is shown. For example, state 1
			// hides it and state 2 shows it.
			if ((viewModel != null ? viewModel.getPlayState() : 0) == 1) {
				viewModelShowImage = true;
			}
			if (viewModelDirty != 0) {
				if (viewModelShowImage) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}
			viewModelShowImage ^= true;
		}
		if ((dirtyFlags & 0x6L) != 0) {
			ViewStyles.setVisible(this.imageView, viewModelShowImage);
		}
	}
	// dirty flag
	private  long mDirtyFlags = -1L;
	/* flag mapping
		0x2L: viewModel
		0x4L: initial bindings
	*/
}
