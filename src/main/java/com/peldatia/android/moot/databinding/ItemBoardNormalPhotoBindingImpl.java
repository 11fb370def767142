/*
 * Binds a board post's photos (up to four), a hidden-photo count badge and click handling onto a
 * fixed item layout. Setting the listener or PhotoBinder marks bits in dirtyFlags and requests a
 * rebind. The PhotoBinder's item LiveData, its PhotoItem and each of four Photo objects are
 * observed as local fields 0 to 5, and their changes mark further bits through onFieldChange.
 * executeBindings then takes and clears the bits under the lock, reads only the values whose bits
 * are set, and pushes them to views through ViewStyles and ImageBindingAdapter. Clicks on the
 * first frame reach the listener together with the current PhotoBinder.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener;
import com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Acts as its own click and long-click callback, so each handler reads mListener and mViewModel at
 * the moment of the event rather than at bind time.
 */
public class ItemBoardNormalPhotoBindingImpl extends ItemBoardNormalPhotoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Both are null: no included layouts and no views mapped by id, so every view slot in bindings
     * is filled by mapBindings from the layout itself.
     */
    private static final SparseIntArray viewsWithIds = null;

    // views
    private final android.widget.LinearLayout bottomContainer;

    private final android.widget.FrameLayout bottomFrame;

    private final android.widget.ImageView bottomImage;

    private final android.widget.TextView countText;

    private final android.widget.LinearLayout leftContainer;

    private final android.widget.FrameLayout overlayFrame;

    private final android.widget.ImageView overlayImage;

    private final android.widget.LinearLayout rightContainer;

    private final android.widget.FrameLayout thirdFrame;

    private final android.widget.FrameLayout fourthFrame;

    private final android.widget.ImageView rightImage;

    private final android.widget.FrameLayout firstFrame;

    // click listeners
    private final android.view.View.OnLongClickListener longClickListener;

    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit set of pending work. 0x1 to 0x20 mark changes in observed local fields 0 to 5, 0x40 the
     * listener, 0x80 the view model, 0x100 and 0x200 two single PhotoItem properties, and 0x400 a
     * full invalidation. Higher bits are set only inside executeBindings. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ItemBoardNormalPhotoBindingImpl(DataBindingComponent bindingComponent, android.view.View view) {
        // 13 is the number of view slots in bindings; the private constructor casts indexes 0 to
        // 12.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, includes, viewsWithIds));
    }

    private ItemBoardNormalPhotoBindingImpl(DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // 6 observable local fields, matching cases 0 to 5 in onFieldChange; slot 4 is the main
        // photo view kept by the base class.
        super(bindingComponent, view, 6
                , (AspectRatioImageView) bindings[4] // photoImage

        );

        // Each captured view has its tag cleared once it has been picked out of bindings.
        this.firstFrame = (android.widget.FrameLayout) bindings[0];  // firstFrame
        this.firstFrame.setTag(null);
        this.leftContainer = (android.widget.LinearLayout) bindings[1];  // leftContainer
        this.leftContainer.setTag(null);
        this.overlayFrame = (android.widget.FrameLayout) bindings[10];  // overlayFrame
        this.overlayFrame.setTag(null);
        this.overlayImage = (android.widget.ImageView) bindings[11];  // overlayImage
        this.overlayImage.setTag(null);
        this.countText = (android.widget.TextView) bindings[12];  // countText
        this.countText.setTag(null);
        this.rightContainer = (android.widget.LinearLayout) bindings[2];  // rightContainer
        this.rightContainer.setTag(null);
        this.thirdFrame = (android.widget.FrameLayout) bindings[3];  // thirdFrame
        this.thirdFrame.setTag(null);
        this.fourthFrame = (android.widget.FrameLayout) bindings[5];  // fourthFrame
        this.fourthFrame.setTag(null);
        this.rightImage = (android.widget.ImageView) bindings[6];  // rightImage
        this.rightImage.setTag(null);
        this.bottomContainer = (android.widget.LinearLayout) bindings[7];  // bottomContainer
        this.bottomContainer.setTag(null);
        this.bottomFrame = (android.widget.FrameLayout) bindings[8];  // bottomFrame
        this.bottomFrame.setTag(null);
        this.bottomImage = (android.widget.ImageView) bindings[9];  // bottomImage
        this.bottomImage.setTag(null);
        this.photoImage.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(view);

        // Both listeners call back into onItemLongClick and onItemClick here. They are built
        // before invalidateAll so the first binding pass can attach them to firstFrame.
        longClickListener = new ItemLongClickListener(this, 2);  // action: longClick
        clickListener = new ItemClickListener(this, 1);  // action: click


        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x400 lies in every mask that executeBindings tests, so one
            // pass re-reads every value and also attaches the click listeners and badge
            // background, which depend on this bit alone.
            dirtyFlags = 0x400L;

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
        // Routes a variable id to its setter: 410 goes to setListener and 113 to setViewModel. Any
        // other id leaves the binding untouched and returns false, so the caller learns this
        // layout has no such variable.
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener) variable);
        } else

        if (113 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder) variable);
        } else

        {
            variableSet = false;
        }

        return variableSet;

    }

    public void setListener(com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // No mask in executeBindings contains 0x40. The click callbacks read mListener when an
            // event arrives, so a new listener needs no view update.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x80 lies in every value mask, so a new PhotoBinder re-reads its LiveData and all
            // derived values. The next pass moves each registration to the new objects.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local field index must match the index given to updateRegistration or
        // updateLiveDataRegistration in executeBindings: 0 LiveData, 1 PhotoItem, 2 first, 3
        // fourth, 4 third, 5 second photo. A true result makes the binding schedule another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData) observable, fieldId);
            case 1 :
                return onChangeViewModelState((com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder.PhotoItem) observable, fieldId);
            case 2 :
                return onChangeFirstPhoto((com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo) observable, fieldId);
            case 3 :
                return onChangeFourthPhoto((com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo) observable, fieldId);
            case 4 :
                return onChangeThirdPhoto((com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo) observable, fieldId);
            case 5 :
                return onChangeSecondPhoto((com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo) observable, fieldId);
        }
        return false;
    }


    private boolean onChangeLiveData(androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder.PhotoItem> LiveData, int fieldId) {
        // Only a whole-object change counts. Any other property id returns false and schedules
        // nothing.
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeViewModelState(com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder.PhotoItem ViewModelState, int fieldId) {
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        else if (fieldId == 88) {

            // Property 88 of the PhotoItem sets 0x100, which in executeBindings refreshes only the
            // hidden count text.
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }

        else if (fieldId == 140) {

            // Property 140 sets 0x200, which refreshes only the count badge visibility.
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeFirstPhoto(com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo FirstPhoto, int fieldId) {
        // Each Photo handler reacts only to a whole-object change and sets its own bit, so
        // executeBindings refreshes just the views fed by that photo.
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeFourthPhoto(com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo FourthPhoto, int fieldId) {
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeThirdPhoto(com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo ThirdPhoto, int fieldId) {
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeSecondPhoto(com.peldatia.android.api.service.bang.entity.board.Post.Content.Photo SecondPhoto, int fieldId) {
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // set then marks fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NormalBoardEventListener listener = mListener;
        PhotoBinder viewModel = mViewModel;
        boolean noSecondPhoto;
        boolean hasFirstPhoto;
        boolean hasSecondPhoto;
        boolean hasHiddenPhotos;
        String firstImageUrl;
        String fourthImageUrl;
        boolean hasFourthPhoto;
        ImageLoader.ImageSize contentType;
        boolean disableAspectRatio;
        int firstHeight;
        String hiddenCountText;
        boolean hasThirdPhoto;
        String thirdImageUrl;
        String secondImageUrl;
        int firstWidth;
        // 0x7bf is every input bit except the listener's 0x40. When only the listener changed, all
        // values keep their defaults and no registration is touched.
        if ((dirtyFlags & 0x7bfL) != 0) {
            androidx.lifecycle.LiveData<PhotoBinder.PhotoItem> liveData;
            if (viewModel != null) {
                liveData = viewModel.getItemLiveData();
            } else {
                liveData = null;
            }
            // Re-registering on each pass moves observation to the current PhotoBinder's LiveData,
            // or drops it when the view model is null.
            updateLiveDataRegistration(0, liveData);
            PhotoBinder.PhotoItem viewModelState;
            if (liveData != null) {
                viewModelState = liveData.getValue();
            } else {
                viewModelState = null;
            }
            // The PhotoItem is observed too, so both a new LiveData value and a change inside the
            // current item reach this method.
            updateRegistration(1, viewModelState);
            // With no PhotoItem, hasHiddenPhotos stays false and the count badge is hidden.
            if ((dirtyFlags & 0x683L) != 0 && viewModelState != null) {
                hasHiddenPhotos = viewModelState.hasHiddenPhotos();
            } else {
                hasHiddenPhotos = false;
            }
            long photoFlags = dirtyFlags & 0x4a7L;
            if (photoFlags != 0) {
                Post.Content.Photo firstPhoto;
                Post.Content.Photo secondPhoto;
                // With no PhotoItem, every photo is treated as absent.
                if (viewModelState != null) {
                    firstPhoto = viewModelState.getFirstPhoto();
                    secondPhoto = viewModelState.getSecondPhoto();
                } else {
                    firstPhoto = null;
                    secondPhoto = null;
                }
                updateRegistration(2, firstPhoto);
                updateRegistration(5, secondPhoto);
                if ((dirtyFlags & 0x487L) != 0) {
                    // Width and height come from the first photo's metadata. They fall back to 0
                    // when the photo or its metadata is missing, and they feed setAspectRatio on
                    // the main image.
                    hasFirstPhoto = firstPhoto != null;
                    PhotoMetadata metadata;
                    if (firstPhoto != null) {
                        metadata = firstPhoto.getMetadata();
                    } else {
                        metadata = null;
                    }
                    if (metadata != null) {
                        firstHeight = metadata.getHeight();
                        firstWidth = metadata.getWidth();
                    } else {
                        firstWidth = 0;
                        firstHeight = 0;
                    }
                } else {
                    hasFirstPhoto = false;
                    firstWidth = 0;
                    firstHeight = 0;
                }
                if (firstPhoto != null) {
                    firstImageUrl = firstPhoto.getImageUrl();
                } else {
                    firstImageUrl = null;
                }
                // Whether a second photo exists decides the whole layout mode, worked through at
                // the contentType choice below.
                noSecondPhoto = secondPhoto == null;
                if (photoFlags != 0) {
                    if (noSecondPhoto) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x4a3L) != 0) {
                    if (noSecondPhoto) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        // Of these branch bits, only 0x8000 is read later, to pick the fixed left
                        // column height when a second photo is present.
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // With one photo, secondPhoto is null: the main image loads at LARGE, keeps its
                // aspect ratio, the left column wraps its content, and the bottom slot is hidden.
                // With two or more photos: SQUARE_MEDIUM, aspect ratio disabled, a left column
                // 181dp tall, and the second photo shown in bottomImage.
                if (noSecondPhoto) {
                    contentType = ImageLoader.ImageSize.LARGE;
                } else {
                    contentType = ImageLoader.ImageSize.SQUARE_MEDIUM;
                }
                long secondPhotoFlags = dirtyFlags & 0x4a3L;
                if (secondPhotoFlags != 0) {
                    disableAspectRatio = !noSecondPhoto;
                } else {
                    disableAspectRatio = false;
                }
                if (secondPhotoFlags != 0) {
                    hasSecondPhoto = secondPhoto != null;
                    if (secondPhoto != null) {
                        secondImageUrl = secondPhoto.getImageUrl();
                    } else {
                        secondImageUrl = null;
                    }
                } else {
                    hasSecondPhoto = false;
                    secondImageUrl = null;
                }
            } else {
                hasFirstPhoto = false;
                firstImageUrl = null;
                hasSecondPhoto = false;
                contentType = null;
                disableAspectRatio = false;
                secondImageUrl = null;
                firstHeight = 0;
                noSecondPhoto = false;
                firstWidth = 0;
            }

            // The fourth photo fills rightImage inside fourthFrame. The frame is hidden when the
            // photo is null.
            if ((dirtyFlags & 0x48bL) != 0) {
                Post.Content.Photo fourthPhoto;
                if (viewModelState != null) {
                    fourthPhoto = viewModelState.getFourthPhoto();
                } else {
                    fourthPhoto = null;
                }
                updateRegistration(3, fourthPhoto);
                hasFourthPhoto = fourthPhoto != null;
                if (fourthPhoto != null) {
                    fourthImageUrl = fourthPhoto.getImageUrl();
                } else {
                    fourthImageUrl = null;
                }
            } else {
                fourthImageUrl = null;
                hasFourthPhoto = false;
            }
            // The count text is read from the PhotoItem and stays null without one.
            if ((dirtyFlags & 0x583L) != 0 && viewModelState != null) {
                hiddenCountText = viewModelState.getHiddenCountText();
            } else {
                hiddenCountText = null;
            }
            // The third photo fills overlayImage inside overlayFrame, which is shown only when
            // that photo exists.
            if ((dirtyFlags & 0x493L) != 0) {
                Post.Content.Photo thirdPhoto;
                if (viewModelState != null) {
                    thirdPhoto = viewModelState.getThirdPhoto();
                } else {
                    thirdPhoto = null;
                }
                updateRegistration(4, thirdPhoto);
                thirdImageUrl = thirdPhoto != null ? thirdPhoto.getImageUrl() : null;
                hasThirdPhoto = thirdPhoto != null;
            } else {
                hasThirdPhoto = false;
                thirdImageUrl = null;
            }
        } else {
            // These defaults never reach a view. Each view update below is guarded by a mask that
            // lies inside 0x7bf, and the 0x400 block does not use them.
            secondImageUrl = null;
            disableAspectRatio = false;
            hasFirstPhoto = false;
            firstWidth = 0;
            firstHeight = 0;
            hasThirdPhoto = false;
            hasSecondPhoto = false;
            thirdImageUrl = null;
            hiddenCountText = null;
            noSecondPhoto = false;
            hasHiddenPhotos = false;
            hasFourthPhoto = false;
            fourthImageUrl = null;
            firstImageUrl = null;
            contentType = null;
        }

        ScreenUtil screenUtil;
        int leftContainerHeight;
        // dpToPx(181) is computed only on the two-photo branch. If ScreenUtil.getInstance()
        // returns null, the height falls back to 0.
        if ((dirtyFlags & 0x8000L) != 0 && (screenUtil = ScreenUtil.getInstance()) != null) {
            leftContainerHeight = screenUtil.dpToPx(181.0F);
        } else {
            leftContainerHeight = 0;
        }
        long layoutFlags = dirtyFlags & 0x4a3L;
        if (layoutFlags != 0) {
            if (noSecondPhoto) {
                // wrap_content
                leftContainerHeight = -2;
            }
        } else {
            // Outside the second-photo mask the height is unused, since setLayoutHeight below
            // shares that guard.
            leftContainerHeight = 0;
        }

        // The click listeners and the badge's rounded background use no changing input, so they
        // are set only on a full invalidation. Only firstFrame is clickable, and both handlers
        // report the PhotoBinder rather than a single photo.
        if ((dirtyFlags & 0x400L) != 0) {
            this.firstFrame.setOnClickListener(clickListener);  // setOnClickListener
            this.firstFrame.setOnLongClickListener(longClickListener);  // setOnLongClickListener

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.countText, 0.0f, 0, this.countText.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.countText, R.color.board_image_count_bg));
        }
        // The left column height, bottom slot visibility and image, and the main image's
        // aspect-ratio switch all follow the second photo and refresh together.
        if (layoutFlags != 0) {
                com.peldatia.android.moot.util.binding.ViewStyles.setLayoutHeight(this.leftContainer, leftContainerHeight);
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.bottomContainer, hasSecondPhoto);
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.bottomFrame, hasSecondPhoto);
                com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.bottomImage, secondImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_MEDIUM, 0, true);
                com.peldatia.android.moot.util.binding.ImageBindingAdapter.setDisableAspectRatio(this.photoImage, disableAspectRatio);
        }
        // Both containers and thirdFrame follow whether a first photo exists, and the main image's
        // ratio comes from the first photo's width and height.
        if ((dirtyFlags & 0x487L) != 0) {
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.leftContainer, hasFirstPhoto);
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.rightContainer, hasFirstPhoto);
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.thirdFrame, hasFirstPhoto);
                    com.peldatia.android.moot.util.binding.ImageBindingAdapter.setAspectRatio(this.photoImage, firstWidth, firstHeight);
        }
        if ((dirtyFlags & 0x493L) != 0) {
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.overlayFrame, hasThirdPhoto);
                    com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.overlayImage, thirdImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_MEDIUM, 0, true);
        }
        if ((dirtyFlags & 0x583L) != 0) {
                    TextViewBindingAdapter.setText(this.countText, hiddenCountText);
        }
        if ((dirtyFlags & 0x683L) != 0) {
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.countText, hasHiddenPhotos);
        }
        if ((dirtyFlags & 0x48bL) != 0) {
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.fourthFrame, hasFourthPhoto);
                com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.rightImage, fourthImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_MEDIUM, 0, true);
        }
        if ((dirtyFlags & 0x4a7L) != 0) {
                // The main image loads with the size chosen from the photo count. When the first
                // photo is absent, the URL passed is null.
                com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.photoImage, firstImageUrl, contentType, 0, true);
        }
    }

    // callback impls
    @Override
    public final boolean onItemLongClick(final int position, final android.view.View viewSender) {
        // Both fields are read at event time, so a listener set after binding is still used. With
        // no listener the result is false.
        com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener listener = mListener;
        com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder viewModel = mViewModel;
        return listener != null ? listener.onItemLongClick(viewSender, viewModel) : false;
    }

    @Override
    public final void onItemClick(final int position, final android.view.View viewSender) {
        com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener listener = mListener;
        com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder viewModel = mViewModel;
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onPostClick(viewSender, viewModel);
        }
    }
}
