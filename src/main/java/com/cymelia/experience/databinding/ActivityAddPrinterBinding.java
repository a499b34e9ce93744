package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base for activity_add_printer: the printers found around the phone, the manual
 * connection actions (included add_printer_action_layout) and the search-again and not-listed
 * buttons.
 */
public abstract class ActivityAddPrinterBinding extends ViewDataBinding {
  @NonNull
  public final AddPrinterActionLayoutBinding actionLayout;

  @NonNull
  public final MaterialButton btnPrinterNotListed;

  @NonNull
  public final TextView printerAroundMeTitle;

  @NonNull
  public final RecyclerView printersAroundMeRv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton searchAgain;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  protected ActivityAddPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddPrinterActionLayoutBinding actionLayout, MaterialButton btnPrinterNotListed,
      TextView printerAroundMeTitle, RecyclerView printersAroundMeRv, ConstraintLayout rootView,
      MaterialButton searchAgain, SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.btnPrinterNotListed = btnPrinterNotListed;
    this.printerAroundMeTitle = printerAroundMeTitle;
    this.printersAroundMeRv = printersAroundMeRv;
    this.rootView = rootView;
    this.searchAgain = searchAgain;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }
}
