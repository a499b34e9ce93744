package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for fragment_document_feeder_helper: the topic title and its details text.
 */
public abstract class FragmentDocumentFeederHelperBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sectionDetailsTv;

  protected FragmentDocumentFeederHelperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelTv, LinearLayout rootView, TextView sectionDetailsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTv = labelTv;
    this.rootView = rootView;
    this.sectionDetailsTv = sectionDetailsTv;
  }

  @NonNull
  public static FragmentDocumentFeederHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentFeederHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentFeederHelperBinding>inflateInternal(inflater, R.layout.fragment_document_feeder_helper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentFeederHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentFeederHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentFeederHelperBinding>inflateInternal(inflater, R.layout.fragment_document_feeder_helper, null, false, component);
  }

  public static FragmentDocumentFeederHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentFeederHelperBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDocumentFeederHelperBinding)bind(component, view, R.layout.fragment_document_feeder_helper);
  }
}
