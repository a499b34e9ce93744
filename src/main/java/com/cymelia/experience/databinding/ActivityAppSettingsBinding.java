package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding base for activity_app_settings: the list of app settings.
 */
public abstract class ActivityAppSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainViewAppSettings;

  @NonNull
  public final RecyclerView rvAppSettings;

  protected ActivityAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainViewAppSettings, RecyclerView rvAppSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainViewAppSettings = mainViewAppSettings;
    this.rvAppSettings = rvAppSettings;
  }
}
