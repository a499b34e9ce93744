package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.InformationScreenModel;

/**
 * Data-binding base for activity_information. The Impl copies the texts, text styles and icon of
 * the InformationScreenModel set through setData into the title views; bullet points and buttons
 * are added to bulletPoints and actionLayout by InformationActivity.
 */
public abstract class ActivityInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bulletPoints;

  @NonNull
  public final Group groupedViewHelper;

  @NonNull
  public final Group groupedViewProgress;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final TextView informationLargeTitle;

  @NonNull
  public final ProgressBar informationProgress;

  @NonNull
  public final TextView informationProgressText;

  @NonNull
  public final TextView informationSubTitle;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final ConstraintLayout rootView;

  @Bindable
  protected InformationScreenModel mData;

  protected ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, LinearLayout bulletPoints, Group groupedViewHelper,
      Group groupedViewProgress, ImageView informationIcon, TextView informationLargeTitle,
      ProgressBar informationProgress, TextView informationProgressText,
      TextView informationSubTitle, TextView informationTitle, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.bulletPoints = bulletPoints;
    this.groupedViewHelper = groupedViewHelper;
    this.groupedViewProgress = groupedViewProgress;
    this.informationIcon = informationIcon;
    this.informationLargeTitle = informationLargeTitle;
    this.informationProgress = informationProgress;
    this.informationProgressText = informationProgressText;
    this.informationSubTitle = informationSubTitle;
    this.informationTitle = informationTitle;
    this.rootView = rootView;
  }

  public abstract void setData(@Nullable InformationScreenModel data);

  @Nullable
  public InformationScreenModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View view) {
    return (ActivityInformationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_information);
  }
}
