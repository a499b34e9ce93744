/*
 * Exposes the views of the activity_access_required layout as public final fields for androidx
 * data binding. The class is abstract, so instances come only from ViewDataBinding.inflateInternal
 * or the inherited static bind, which return the concrete binding for the layout id; the protected
 * constructor then stores each view. Overloads without a component delegate to the ones with one,
 * passing DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class ActivityAccessRequiredBinding extends ViewDataBinding {
  /**
   * The nine buttons form three sets by name prefix, AdminPermissionNotEnabled, NoAdminAccount and
   * UnableToLogin, each set with a retry, a further-assistance and a printer-website button.
   */
  @NonNull
  public final MaterialButton btnAdminPermissionNotEnabledGotToPrinterWebsite;

  @NonNull
  public final MaterialButton btnAdminPermissionNotEnabledNeedFurtherAssistance;

  @NonNull
  public final MaterialButton btnAdminPermissionNotEnabledRetry;

  @NonNull
  public final MaterialButton btnNoAdminAccountGoToPrinterWebsite;

  @NonNull
  public final MaterialButton btnNoAdminAccountNeedFurtherAssistance;

  @NonNull
  public final MaterialButton btnNoAdminAccountRetry;

  @NonNull
  public final MaterialButton btnUnableToLoginGotToPrinterWebsite;

  @NonNull
  public final MaterialButton btnUnableToLoginNeedFurtherAssistance;

  @NonNull
  public final MaterialButton btnUnableToLoginRetry;

  /**
   * One image per set, using the same three name prefixes as the buttons.
   */
  @NonNull
  public final ImageView ivAdminPermissionNotEnabled;

  @NonNull
  public final ImageView ivNoAdminAccount;

  @NonNull
  public final ImageView ivUnableToLogin;

  /**
   * loadingLayout, progress and setupInProgress carry no set prefix and are named apart from the
   * three sets.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * A child view passed in as the rootView argument, separate from getRoot(), which
   * ViewDataBinding answers from the _root view given to super.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each set also has a ScrollView and a top ConstraintLayout named after it.
   */
  @NonNull
  public final ScrollView scrollAdminPermissionNotEnabled;

  @NonNull
  public final ScrollView scrollNoAdminAccount;

  @NonNull
  public final ScrollView scrollUnableToLogin;

  @NonNull
  public final TextView setupInProgress;

  @NonNull
  public final ConstraintLayout topLayoutUnableToLogin;

  @NonNull
  public final ConstraintLayout topLayoutadminPermission;

  @NonNull
  public final ConstraintLayout topNoAdminAccount;

  /**
   * Description texts are numbered 1 to 3 within each set, alongside other texts with the same
   * prefixes.
   */
  @NonNull
  public final TextView txtAdminPermissionNotEnabledTitle;

  @NonNull
  public final TextView txtDescAdminPermissionNotEnabled1;

  @NonNull
  public final TextView txtDescAdminPermissionNotEnabled2;

  @NonNull
  public final TextView txtDescAdminPermissionNotEnabled3;

  @NonNull
  public final TextView txtDescNoAdminAccount1;

  @NonNull
  public final TextView txtDescNoAdminAccount2;

  @NonNull
  public final TextView txtDescNoAdminAccount3;

  @NonNull
  public final TextView txtNoAdminAccount;

  @NonNull
  public final TextView txtUnableToLoginDesc1;

  @NonNull
  public final TextView txtUnableToLoginDesc2;

  @NonNull
  public final TextView txtUnableToLoginDesc3;

  @NonNull
  public final TextView txtUnableToLoginTitle;

  protected ActivityAccessRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAdminPermissionNotEnabledGotToPrinterWebsite,
      MaterialButton btnAdminPermissionNotEnabledNeedFurtherAssistance,
      MaterialButton btnAdminPermissionNotEnabledRetry,
      MaterialButton btnNoAdminAccountGoToPrinterWebsite,
      MaterialButton btnNoAdminAccountNeedFurtherAssistance,
      MaterialButton btnNoAdminAccountRetry,
      MaterialButton btnUnableToLoginGotToPrinterWebsite,
      MaterialButton btnUnableToLoginNeedFurtherAssistance,
      MaterialButton btnUnableToLoginRetry, ImageView ivAdminPermissionNotEnabled,
      ImageView ivNoAdminAccount, ImageView ivUnableToLogin, ConstraintLayout loadingLayout,
      ProgressBar progress, ConstraintLayout rootView,
      ScrollView scrollAdminPermissionNotEnabled, ScrollView scrollNoAdminAccount,
      ScrollView scrollUnableToLogin, TextView setupInProgress,
      ConstraintLayout topLayoutUnableToLogin, ConstraintLayout topLayoutadminPermission,
      ConstraintLayout topNoAdminAccount, TextView txtAdminPermissionNotEnabledTitle,
      TextView txtDescAdminPermissionNotEnabled1, TextView txtDescAdminPermissionNotEnabled2,
      TextView txtDescAdminPermissionNotEnabled3, TextView txtDescNoAdminAccount1,
      TextView txtDescNoAdminAccount2, TextView txtDescNoAdminAccount3,
      TextView txtNoAdminAccount, TextView txtUnableToLoginDesc1, TextView txtUnableToLoginDesc2,
      TextView txtUnableToLoginDesc3, TextView txtUnableToLoginTitle) {
    // The first three arguments go to ViewDataBinding unchanged: the binding component, the root
    // view and the count of local observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdminPermissionNotEnabledGotToPrinterWebsite = btnAdminPermissionNotEnabledGotToPrinterWebsite;
    this.btnAdminPermissionNotEnabledNeedFurtherAssistance = btnAdminPermissionNotEnabledNeedFurtherAssistance;
    this.btnAdminPermissionNotEnabledRetry = btnAdminPermissionNotEnabledRetry;
    this.btnNoAdminAccountGoToPrinterWebsite = btnNoAdminAccountGoToPrinterWebsite;
    this.btnNoAdminAccountNeedFurtherAssistance = btnNoAdminAccountNeedFurtherAssistance;
    this.btnNoAdminAccountRetry = btnNoAdminAccountRetry;
    this.btnUnableToLoginGotToPrinterWebsite = btnUnableToLoginGotToPrinterWebsite;
    this.btnUnableToLoginNeedFurtherAssistance = btnUnableToLoginNeedFurtherAssistance;
    this.btnUnableToLoginRetry = btnUnableToLoginRetry;
    this.ivAdminPermissionNotEnabled = ivAdminPermissionNotEnabled;
    this.ivNoAdminAccount = ivNoAdminAccount;
    this.ivUnableToLogin = ivUnableToLogin;
    this.loadingLayout = loadingLayout;
    this.progress = progress;
    this.rootView = rootView;
    this.scrollAdminPermissionNotEnabled = scrollAdminPermissionNotEnabled;
    this.scrollNoAdminAccount = scrollNoAdminAccount;
    this.scrollUnableToLogin = scrollUnableToLogin;
    this.setupInProgress = setupInProgress;
    this.topLayoutUnableToLogin = topLayoutUnableToLogin;
    this.topLayoutadminPermission = topLayoutadminPermission;
    this.topNoAdminAccount = topNoAdminAccount;
    this.txtAdminPermissionNotEnabledTitle = txtAdminPermissionNotEnabledTitle;
    this.txtDescAdminPermissionNotEnabled1 = txtDescAdminPermissionNotEnabled1;
    this.txtDescAdminPermissionNotEnabled2 = txtDescAdminPermissionNotEnabled2;
    this.txtDescAdminPermissionNotEnabled3 = txtDescAdminPermissionNotEnabled3;
    this.txtDescNoAdminAccount1 = txtDescNoAdminAccount1;
    this.txtDescNoAdminAccount2 = txtDescNoAdminAccount2;
    this.txtDescNoAdminAccount3 = txtDescNoAdminAccount3;
    this.txtNoAdminAccount = txtNoAdminAccount;
    this.txtUnableToLoginDesc1 = txtUnableToLoginDesc1;
    this.txtUnableToLoginDesc2 = txtUnableToLoginDesc2;
    this.txtUnableToLoginDesc3 = txtUnableToLoginDesc3;
    this.txtUnableToLoginTitle = txtUnableToLoginTitle;
  }

  @NonNull
  public static ActivityAccessRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the one set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id into root, attaching when attachToRoot is true,
    // and binds the result with the given component; this overload is deprecated in favour of the
    // one without a component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_access_required, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccessRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with a null parent and
    // does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload with the parent fixed to null and attach fixed to
    // false; the explicit type argument selects this class as the result type.
    return ViewDataBinding.<ActivityAccessRequiredBinding>inflateInternal(inflater, R.layout.activity_access_required, null, false, component);
  }

  @NonNull
  public static ActivityAccessRequiredBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccessRequiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind takes component, view and layout id in that order; its result is
    // cast to this class, which matches because the layout id passed is activity_access_required.
    return (ActivityAccessRequiredBinding) bind(component, view, R.layout.activity_access_required);
  }
}
