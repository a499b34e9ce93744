/*
 * Holds typed references to every view of the toner status layout: a title, a loading indicator
 * and, for each of the black, cyan, magenta and yellow toners, a container, a level view, a title,
 * a subtitle, a cartridge image and a divider. Static factories inflate that layout or attach to
 * an already inflated view, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and passes them to
 * the constructor.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TonerLevelView;

/**
 * Base binding type for fragment_toner_status; its view fields are final and set once in the
 * constructor.
 */
public abstract class FragmentTonerStatusBinding extends ViewDataBinding {
  /**
   * One divider per toner color; the four share the same type and differ only by color in the
   * layout.
   */
  @NonNull
  public final View dividerBlackToner;

  @NonNull
  public final View dividerCyanToner;

  @NonNull
  public final View dividerMagentaToner;

  @NonNull
  public final View dividerYellowToner;

  /**
   * Cartridge images, one per color.
   */
  @NonNull
  public final ImageView ivCartBlack;

  @NonNull
  public final ImageView ivCartCyan;

  @NonNull
  public final ImageView ivCartMagenta;

  @NonNull
  public final ImageView ivCartYellow;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitleTonerStatus;

  /**
   * TonerLevelView instances, one per color, shown inside the matching toner container.
   */
  @NonNull
  public final TonerLevelView tonerInfoBlack;

  @NonNull
  public final TonerLevelView tonerInfoCyan;

  @NonNull
  public final TonerLevelView tonerInfoMagenta;

  @NonNull
  public final TonerLevelView tonerInfoYellow;

  /**
   * Per-color container layouts that hold the level view, texts, image and divider of one toner.
   */
  @NonNull
  public final ConstraintLayout tonerLayoutBlack;

  @NonNull
  public final ConstraintLayout tonerLayoutCyan;

  @NonNull
  public final ConstraintLayout tonerLayoutMagenta;

  @NonNull
  public final ConstraintLayout tonerLayoutYellow;

  /**
   * Loading indicator for the toner screen.
   */
  @NonNull
  public final ProgressBar tonerLoading;

  /**
   * Subtitle and title text views, one pair per color.
   */
  @NonNull
  public final TextView tvSubTitleBlack;

  @NonNull
  public final TextView tvSubTitleCyan;

  @NonNull
  public final TextView tvSubTitleMagenta;

  @NonNull
  public final TextView tvSubTitleYellow;

  @NonNull
  public final TextView tvTitleBlack;

  @NonNull
  public final TextView tvTitleCyan;

  @NonNull
  public final TextView tvTitleMagenta;

  @NonNull
  public final TextView tvTitleYellow;

  /**
   * Parameters are in alphabetical order of field name (dividers, cartridge images, root,
   * subtitle, level views, containers, loading indicator, subtitles, titles), and within each
   * group Black, Cyan, Magenta, Yellow; the subclass must pass its array slots in this same order.
   */
  protected FragmentTonerStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBlackToner, View dividerCyanToner, View dividerMagentaToner,
      View dividerYellowToner, ImageView ivCartBlack, ImageView ivCartCyan, ImageView ivCartMagenta,
      ImageView ivCartYellow, ConstraintLayout rootView, TextView subTitleTonerStatus,
      TonerLevelView tonerInfoBlack, TonerLevelView tonerInfoCyan, TonerLevelView tonerInfoMagenta,
      TonerLevelView tonerInfoYellow, ConstraintLayout tonerLayoutBlack,
      ConstraintLayout tonerLayoutCyan, ConstraintLayout tonerLayoutMagenta,
      ConstraintLayout tonerLayoutYellow, ProgressBar tonerLoading, TextView tvSubTitleBlack,
      TextView tvSubTitleCyan, TextView tvSubTitleMagenta, TextView tvSubTitleYellow,
      TextView tvTitleBlack, TextView tvTitleCyan, TextView tvTitleMagenta,
      TextView tvTitleYellow) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBlackToner = dividerBlackToner;
    this.dividerCyanToner = dividerCyanToner;
    this.dividerMagentaToner = dividerMagentaToner;
    this.dividerYellowToner = dividerYellowToner;
    this.ivCartBlack = ivCartBlack;
    this.ivCartCyan = ivCartCyan;
    this.ivCartMagenta = ivCartMagenta;
    this.ivCartYellow = ivCartYellow;
    this.rootView = rootView;
    this.subTitleTonerStatus = subTitleTonerStatus;
    this.tonerInfoBlack = tonerInfoBlack;
    this.tonerInfoCyan = tonerInfoCyan;
    this.tonerInfoMagenta = tonerInfoMagenta;
    this.tonerInfoYellow = tonerInfoYellow;
    this.tonerLayoutBlack = tonerLayoutBlack;
    this.tonerLayoutCyan = tonerLayoutCyan;
    this.tonerLayoutMagenta = tonerLayoutMagenta;
    this.tonerLayoutYellow = tonerLayoutYellow;
    this.tonerLoading = tonerLoading;
    this.tvSubTitleBlack = tvSubTitleBlack;
    this.tvSubTitleCyan = tvSubTitleCyan;
    this.tvSubTitleMagenta = tvSubTitleMagenta;
    this.tvSubTitleYellow = tvSubTitleYellow;
    this.tvTitleBlack = tvTitleBlack;
    this.tvTitleCyan = tvTitleCyan;
    this.tvTitleMagenta = tvTitleMagenta;
    this.tvTitleYellow = tvTitleYellow;
  }

  @NonNull
  public static FragmentTonerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTonerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_toner_status and returns its binding; when attachToRoot is true
    // the new tree is added to root.
    return ViewDataBinding.<FragmentTonerStatusBinding>inflateInternal(inflater, R.layout.fragment_toner_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTonerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTonerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false mean the tree is built without a parent.
    return ViewDataBinding.<FragmentTonerStatusBinding>inflateInternal(inflater, R.layout.fragment_toner_status, null, false, component);
  }

  public static FragmentTonerStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTonerStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_toner_status.
    return (FragmentTonerStatusBinding)bind(component, view, R.layout.fragment_toner_status);
  }
}
