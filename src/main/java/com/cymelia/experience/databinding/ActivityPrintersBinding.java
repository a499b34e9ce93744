package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Data-binding base for activity_printers: the list of my printers inside a swipe-to-refresh
 * container.
 */
public abstract class ActivityPrintersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView favoritePrintersRv;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  protected ActivityPrintersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favoritePrintersRv, FrameLayout rootView,
      SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritePrintersRv = favoritePrintersRv;
    this.rootView = rootView;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }
}
