package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base for activity_product_registration_info: the page card, the three paragraphs
 * and the register and cancel buttons.
 */
public abstract class ActivityProductRegistrationInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final MaterialButton btnCancelPrinterWeb;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final ImageView ivProductRegister;

  @NonNull
  public final LinearLayoutCompat middleLayout;

  @NonNull
  public final TextView productRegister;

  @NonNull
  public final TextView productRegisterSubtitle;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CardView topLayout;

  @NonNull
  public final TextView txtPrinterWebPara1;

  @NonNull
  public final TextView txtPrinterWebPara2;

  @NonNull
  public final TextView txtPrinterWebPara3;

  protected ActivityProductRegistrationInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat bottomLayout, MaterialButton btnCancelPrinterWeb,
      MaterialButton btnRegister, ImageView ivProductRegister, LinearLayoutCompat middleLayout,
      TextView productRegister, TextView productRegisterSubtitle, NestedScrollView rootView,
      CardView topLayout, TextView txtPrinterWebPara1, TextView txtPrinterWebPara2,
      TextView txtPrinterWebPara3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnCancelPrinterWeb = btnCancelPrinterWeb;
    this.btnRegister = btnRegister;
    this.ivProductRegister = ivProductRegister;
    this.middleLayout = middleLayout;
    this.productRegister = productRegister;
    this.productRegisterSubtitle = productRegisterSubtitle;
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.txtPrinterWebPara1 = txtPrinterWebPara1;
    this.txtPrinterWebPara2 = txtPrinterWebPara2;
    this.txtPrinterWebPara3 = txtPrinterWebPara3;
  }
}
