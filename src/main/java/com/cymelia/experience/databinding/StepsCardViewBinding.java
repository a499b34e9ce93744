package com.cymelia.experience.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.ReScanQrCodeListener;
import com.cymelia.experience.ui.viewmodel.StepModel;

/**
 * Card for one setup step. steps supplies the title, the label and whether the image and button
 * show. image fills ivStepsImage, and rescanListener handles the rescan button.
 */
public abstract class StepsCardViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView addPrinterCardview;

  @NonNull
  public final MaterialButton btnRescan;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivStepsImage;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTitle;

  /**
   * These fields must be written only through the setters below. Those setters also mark the
   * binding dirty, so assigning a field directly skips the rebind.
   */
  @Bindable
  protected StepModel mSteps;

  @Bindable
  protected ReScanQrCodeListener mRescanListener;

  @Bindable
  protected Drawable mImage;

  protected StepsCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView addPrinterCardview, MaterialButton btnRescan,
      Guideline guideline2, AppCompatImageView ivStepsImage, TextView txtLabel, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPrinterCardview = addPrinterCardview;
    this.btnRescan = btnRescan;
    this.guideline2 = guideline2;
    this.ivStepsImage = ivStepsImage;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  /**
   * In the Impl, null steps hides both the image and the button and shows step 0 in the title.
   */
  public abstract void setSteps(@Nullable StepModel steps);

  @Nullable
  public StepModel getSteps() {
    return mSteps;
  }

  /**
   * The Impl reads the listener at click time, so replacing it takes effect without a rebind.
   */
  public abstract void setRescanListener(@Nullable ReScanQrCodeListener rescanListener);

  @Nullable
  public ReScanQrCodeListener getRescanListener() {
    return mRescanListener;
  }

  /**
   * Null clears the step image.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  /**
   * Inflates with the default component. A null parent needs attachToParent false.
   */
  @NonNull
  public static StepsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<StepsCardViewBinding>inflateInternal(inflater, R.layout.steps_card_view, parent, attachToParent, component);
  }

  @NonNull
  public static StepsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StepsCardViewBinding>inflateInternal(inflater, R.layout.steps_card_view, null, false, component);
  }

  public static StepsCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StepsCardViewBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (StepsCardViewBinding)bind(component, view, R.layout.steps_card_view);
  }
}
