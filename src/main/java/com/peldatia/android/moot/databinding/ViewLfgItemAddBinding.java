/*
 * Exposes typed references to the views of an attachment panel: two image buttons in a row, a
 * search bar with an edit field and a close text, and a swipe-refresh layout holding a recycler
 * view, a logo and a no-result text. No variables are bound. A subclass fills every reference once
 * from the inflated layout, after which callers reach the views directly without lookups.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ViewLfgItemAddBinding extends ViewDataBinding {
  public final LinearLayout attachButtons;

  public final ImageView attachGif;

  public final ImageView attachPhoto;

  public final CustomStyleTextView gifSearchClose;

  public final CustomStyleEditText gifSearchKeyword;

  public final LinearLayout gifSearchLayout;

  public final ImageView giphyLogo;

  public final LinearLayout giphyLayout;

  public final TextView giphyNoResult;

  public final RecyclerView giphyRecyclerView;

  public final SwipeRefreshLayout giphySwipeLayout;

  /**
   * The parameters do not follow the field order: giphyNoResult comes before giphyLayout. Callers
   * must follow this parameter order rather than the field list.
   */
  protected ViewLfgItemAddBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout attachButtons, ImageView attachGif, ImageView attachPhoto,
      CustomStyleTextView gifSearchClose, CustomStyleEditText gifSearchKeyword,
      LinearLayout gifSearchLayout, ImageView giphyLogo, TextView giphyNoResult,
      LinearLayout giphyLayout, RecyclerView giphyRecyclerView, SwipeRefreshLayout giphySwipeLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.attachButtons = attachButtons;
    this.attachGif = attachGif;
    this.attachPhoto = attachPhoto;
    this.gifSearchClose = gifSearchClose;
    this.gifSearchKeyword = gifSearchKeyword;
    this.gifSearchLayout = gifSearchLayout;
    this.giphyLogo = giphyLogo;
    this.giphyNoResult = giphyNoResult;
    this.giphyLayout = giphyLayout;
    this.giphyRecyclerView = giphyRecyclerView;
    this.giphySwipeLayout = giphySwipeLayout;
  }
}
