package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base for activity_printer_website: the three paragraphs and the open, share and
 * cancel buttons.
 */
public abstract class ActivityPrinterWebsiteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancelPrinterWeb;

  @NonNull
  public final MaterialButton btnGoToPrinterWeb;

  @NonNull
  public final MaterialButton btnShareLink;

  @NonNull
  public final TextView txtPrinterWebPara1;

  @NonNull
  public final TextView txtPrinterWebPara2;

  @NonNull
  public final TextView txtPrinterWebPara3;

  protected ActivityPrinterWebsiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCancelPrinterWeb, MaterialButton btnGoToPrinterWeb,
      MaterialButton btnShareLink, TextView txtPrinterWebPara1, TextView txtPrinterWebPara2,
      TextView txtPrinterWebPara3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelPrinterWeb = btnCancelPrinterWeb;
    this.btnGoToPrinterWeb = btnGoToPrinterWeb;
    this.btnShareLink = btnShareLink;
    this.txtPrinterWebPara1 = txtPrinterWebPara1;
    this.txtPrinterWebPara2 = txtPrinterWebPara2;
    this.txtPrinterWebPara3 = txtPrinterWebPara3;
  }
}
