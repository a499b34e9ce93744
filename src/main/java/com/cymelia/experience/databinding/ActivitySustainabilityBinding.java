package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base for activity_sustainability: the three paragraphs and the link and cancel
 * buttons.
 */
public abstract class ActivitySustainabilityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSustainabilityCancelLink;

  @NonNull
  public final MaterialButton btnSustainabilityLink;

  @NonNull
  public final TextView txtSustainabilityPara1;

  @NonNull
  public final TextView txtSustainabilityPara2;

  @NonNull
  public final TextView txtSustainabilityPara3;

  protected ActivitySustainabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSustainabilityCancelLink,
      MaterialButton btnSustainabilityLink, TextView txtSustainabilityPara1,
      TextView txtSustainabilityPara2, TextView txtSustainabilityPara3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSustainabilityCancelLink = btnSustainabilityCancelLink;
    this.btnSustainabilityLink = btnSustainabilityLink;
    this.txtSustainabilityPara1 = txtSustainabilityPara1;
    this.txtSustainabilityPara2 = txtSustainabilityPara2;
    this.txtSustainabilityPara3 = txtSustainabilityPara3;
  }
}
