/*
 * Binds a notice card row to a NoticeCardBinder and a BinderMenuListener. Setters record a dirty
 * bit and request a rebind; executeBindings then sets the card title text and, only on a full
 * invalidation, attaches the click listeners. No objects are observed, so a title that changes
 * inside an already set binder appears only after setBinder or invalidateAll runs again. Clicks
 * are routed by listener id to the listener's primary or secondary action with the current binder.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderMenuListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticeCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardNoticeCardBindingImpl extends ItemBoardNoticeCardBinding implements ItemClickListener.ItemClickCallback {
     private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     private static final android.util.SparseIntArray sViewsWithIds;
     static {
         sViewsWithIds = new android.util.SparseIntArray();
         // Giving level_divider the index 3 makes mapBindings place that view in bindings[3],
         // which the constructor passes to the base class as its public root field.
         sViewsWithIds.put(R.id.level_divider, 3);
     }
     private long mDirtyFlags = -1L;
     // views
     private final android.widget.FrameLayout frameLayout;
     private final android.widget.LinearLayout linearLayout;
     private final CustomStyleTextView textView;
     // listeners
     private final android.view.View.OnClickListener mCallback1;
     /**
      * Id 2 is attached to the text view and id 1 to the linear layout; onItemClick maps 2 to
      * onPrimaryAction and 1 to onSecondaryAction.
      */
     private final android.view.View.OnClickListener mCallback2;

     public ItemBoardNoticeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
     }

     private ItemBoardNoticeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // Zero observable slots are reserved, which is why onFieldChange below can always return
         // false; bindings 0 to 2 are the frame layout, the linear layout and the title text view.
         super(bindingComponent, root, 0, (View) bindings[3]);
         this.frameLayout = (android.widget.FrameLayout) bindings[0];
         this.frameLayout.setTag(null);
         this.linearLayout = (android.widget.LinearLayout) bindings[1];
         this.linearLayout.setTag(null);
         this.textView = (CustomStyleTextView) bindings[2];
         this.textView.setTag(null);
         setRootTag(root);
         // listeners
         mCallback1 = new ItemClickListener(this, 2);
         mCallback2 = new ItemClickListener(this, 1);
         invalidateAll();
     }

     @Override
     public void invalidateAll() {
         synchronized (this) {
             // Bits: 0x1 view model set, 0x2 binder set, 0x4 full invalidation, which lies in both
             // masks of executeBindings.
             mDirtyFlags = 0x4L;
         }
         requestRebind();
     }

     @Override
     public boolean hasPendingBindings() {
         synchronized (this) {
             if (mDirtyFlags != 0) {
                 return true;
             }
         }
         return false;
     }

     @Override
     public boolean setVariable(int variableId, Object variable) {
         boolean variableSet = true;
         if (410 == variableId) {
             setViewModel((BinderMenuListener) variable);
         }else if (113 == variableId) {
             setBinder((NoticeCardBinder) variable);
         }
         else {
             variableSet = false;
         }
         return variableSet;
     }

     public void setViewModel(BinderMenuListener ViewModel) {
         this.viewModel = ViewModel;
         synchronized (this) {
             // 0x1 is in no executeBindings mask, so a new view model triggers a pass that updates
             // no view; it matters only when a click is handled.
             mDirtyFlags |= 0x1L;
         }
         notifyPropertyChanged(410);
         super.requestRebind();
     }

     public void setBinder(NoticeCardBinder BinderViewModel) {
         this.binder = BinderViewModel;
         synchronized (this) {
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
         synchronized (this) {
             dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0;
         }

         java.lang.String binderTitle = null;
         com.peldatia.android.moot.feature.board.binders.common.BinderMenuListener viewModel = this.viewModel;
         NoticeCardBinder binder = this.binder;

         // 0x6 covers a binder change and full invalidation; with a null binder the title stays
         // null and that null is still passed to setText.
         if ((dirtyFlags & 0x6L) != 0) {
             if (binder != null) {
                 // read binder.title
                 binderTitle = binder.getTitle();
             }
         }
         if ((dirtyFlags & 0x4L) != 0) {
             // view holder callbacks
             this.linearLayout.setOnClickListener(mCallback2);
             this.textView.setOnClickListener(mCallback1);
         }
         if ((dirtyFlags & 0x6L) != 0) {
             androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, binderTitle);
         }
     }
     // callback impls
     @Override
     public final void onItemClick(int dirtyFlags, View clicked) {
         boolean viewModelJavaLangObjectNull = false;
         com.peldatia.android.moot.feature.board.binders.common.BinderMenuListener viewModel = this.viewModel;
         NoticeCardBinder binder = this.binder;

         // The int argument is the listener id; viewModel and binder are read at click time, and
         // without a view model the click is dropped.
         switch (dirtyFlags) {
             case 1: {
                 viewModelJavaLangObjectNull = (viewModel) != (null);
                 if (viewModelJavaLangObjectNull) {
                     viewModel.onSecondaryAction(clicked, binder);
                 }
                 break;
             }
             case 2: {
                 viewModelJavaLangObjectNull = (viewModel) != (null);
                 if (viewModelJavaLangObjectNull) {
                     viewModel.onPrimaryAction(clicked, binder);
                 }
                 break;
             }
         }
     }
}
