/*
 * Exposes the views of the fragment_setup_new_printer_summary layout and one bindable variable, a
 * SetupPrinterSummaryViewModel kept in mSummary. The static inflate and bind overloads fill in
 * DataBindingUtil's default component, then call ViewDataBinding.inflateInternal or bind with this
 * layout's id, and return the concrete subclass typed as this class. The protected constructor
 * fills the view fields once. The summary changes only through the abstract setSummary, whose
 * implementation registers it for observation and schedules a rebind.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel;

public abstract class FragmentSetupNewPrinterSummaryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton completeSetupBtn;

  @NonNull
  public final ConstraintLayout constraintView;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView rvSetupSummary;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Written by the subclass's setSummary. It is null before any set call and after setting null,
   * so readers must check it.
   */
  @Bindable
  protected SetupPrinterSummaryViewModel mSummary;

  /**
   * The subclass passes 1 for _localFieldCount, reserving observable slot 0 for the summary view
   * model.
   */
  protected FragmentSetupNewPrinterSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton completeSetupBtn, ConstraintLayout constraintView,
      ScrollView rootView, RecyclerView rvSetupSummary,
      SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeSetupBtn = completeSetupBtn;
    this.constraintView = constraintView;
    this.rootView = rootView;
    this.rvSetupSummary = rvSetupSummary;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  /**
   * Callers set the view model here rather than writing mSummary, because the implementation also
   * registers it for change callbacks and requests a rebind.
   */
  public abstract void setSummary(@Nullable SetupPrinterSummaryViewModel summary);

  @Nullable
  public SetupPrinterSummaryViewModel getSummary() {
    return mSummary;
  }

  @NonNull
  public static FragmentSetupNewPrinterSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupNewPrinterSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates detached, so the caller must place getRoot()
    // in a hierarchy itself.
    return ViewDataBinding.<FragmentSetupNewPrinterSummaryBinding>inflateInternal(inflater, R.layout.fragment_setup_new_printer_summary, null, false, component);
  }

  @NonNull
  public static FragmentSetupNewPrinterSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupNewPrinterSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the views are added to root at once; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<FragmentSetupNewPrinterSummaryBinding>inflateInternal(inflater, R.layout.fragment_setup_new_printer_summary, root, attachToRoot, component);
  }

  public static FragmentSetupNewPrinterSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupNewPrinterSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is chosen by this layout id, so the cast holds only for a view inflated from
    // fragment_setup_new_printer_summary.
    return (FragmentSetupNewPrinterSummaryBinding)bind(component, view, R.layout.fragment_setup_new_printer_summary);
  }
}
