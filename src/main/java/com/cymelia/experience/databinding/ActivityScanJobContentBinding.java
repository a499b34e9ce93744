/*
 * Abstract binding for the scan job content layout, giving typed fields for its setting rows,
 * output labels and two switches. Six of the fields are ScanFileLayoutBinding objects, each
 * wrapping the row view at that id. The remaining fields are plain views. The static inflate and
 * bind overloads all go through ViewDataBinding with R.layout.activity_scan_job_content, and the
 * shorter ones fill in DataBindingUtil.getDefaultComponent.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;

public abstract class ActivityScanJobContentBinding extends ViewDataBinding {
  /**
   * The subclass sets this to null when the color_layout view is absent from the inflated layout;
   * the other five row bindings are handled the same way.
   */
  @NonNull
  public final ScanFileLayoutBinding colorLayout;

  /**
   * Filled from slot 1 of the bindings array, which has no entry in the subclass's id map.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ScanFileLayoutBinding fileLayout;

  @NonNull
  public final ScanFileLayoutBinding formatLayout;

  @NonNull
  public final TextView labelOutput;

  @NonNull
  public final TextView labelSettings;

  @NonNull
  public final ScanFileLayoutBinding originalSize;

  @NonNull
  public final ScanFileLayoutBinding resolutionLayout;

  /**
   * The root of this layout, taken from slot 0.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScanFileLayoutBinding scanSourceLayout;

  @NonNull
  public final SwitchMaterial swt2Sided;

  @NonNull
  public final SwitchMaterial swtOriginalIsLandscape;

  /**
   * Parameters come in alphabetical field order, not view order, and the subclass maps each array
   * slot to the matching parameter.
   */
  protected ActivityScanJobContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScanFileLayoutBinding colorLayout, LinearLayout contentRoot,
      ScanFileLayoutBinding fileLayout, ScanFileLayoutBinding formatLayout, TextView labelOutput,
      TextView labelSettings, ScanFileLayoutBinding originalSize,
      ScanFileLayoutBinding resolutionLayout, ConstraintLayout rootView,
      ScanFileLayoutBinding scanSourceLayout, SwitchMaterial swt2Sided, SwitchMaterial swtOriginalIsLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorLayout = colorLayout;
    this.contentRoot = contentRoot;
    this.fileLayout = fileLayout;
    this.formatLayout = formatLayout;
    this.labelOutput = labelOutput;
    this.labelSettings = labelSettings;
    this.originalSize = originalSize;
    this.resolutionLayout = resolutionLayout;
    this.rootView = rootView;
    this.scanSourceLayout = scanSourceLayout;
    this.swt2Sided = swt2Sided;
    this.swtOriginalIsLandscape = swtOriginalIsLandscape;
  }

  @NonNull
  public static ActivityScanJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the framework picks the concrete
   * class from the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityScanJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanJobContentBinding>inflateInternal(inflater, R.layout.activity_scan_job_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanJobContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanJobContentBinding>inflateInternal(inflater, R.layout.activity_scan_job_content, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, for example one included by another layout.
   */
  public static ActivityScanJobContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanJobContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanJobContentBinding)bind(component, view, R.layout.activity_scan_job_content);
  }
}
