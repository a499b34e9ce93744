/*
 * Wraps the log_fragment layout, holding the thirteen views of the log screen under a LinearLayout
 * root. inflate builds the hierarchy without attaching it, optionally adds it to a parent, and
 * always ends in bind. bind looks up every view in a fixed order and stops at the first one
 * absent, reporting it by resource name. Once bind returns, every field is set and non-null, so
 * callers never check them.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public final class LogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton finishRecordingButtonNew;

  @NonNull
  public final ImageView ivNowRecording;

  @NonNull
  public final ListView logsListView;

  @NonNull
  public final LinearLayout noLogLayout;

  @NonNull
  public final TextView noLogsDescTitle;

  @NonNull
  public final TextView noLogsDescTv;

  @NonNull
  public final ConstraintLayout nowRecordingLayoutNew;

  @NonNull
  public final TextView nowRecordingTvNew;

  @NonNull
  public final ConstraintLayout recordLogsLayout;

  @NonNull
  public final MaterialButton recordNewLogButton;

  @NonNull
  public final TextView recordingMessageTvNew;

  @NonNull
  public final MaterialButton shareLogsButton;

  @NonNull
  public final TextView timeRemainingTvNew;

  /**
   * This constructor is private, so instances come only from bind, which has already checked each
   * view.
   */
  private LogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton finishRecordingButtonNew, @NonNull ImageView ivNowRecording,
      @NonNull ListView logsListView, @NonNull LinearLayout noLogLayout,
      @NonNull TextView noLogsDescTitle, @NonNull TextView noLogsDescTv,
      @NonNull ConstraintLayout nowRecordingLayoutNew, @NonNull TextView nowRecordingTvNew,
      @NonNull ConstraintLayout recordLogsLayout, @NonNull MaterialButton recordNewLogButton,
      @NonNull TextView recordingMessageTvNew, @NonNull MaterialButton shareLogsButton,
      @NonNull TextView timeRemainingTvNew) {
    this.rootView = rootView;
    this.finishRecordingButtonNew = finishRecordingButtonNew;
    this.ivNowRecording = ivNowRecording;
    this.logsListView = logsListView;
    this.noLogLayout = noLogLayout;
    this.noLogsDescTitle = noLogsDescTitle;
    this.noLogsDescTv = noLogsDescTv;
    this.nowRecordingLayoutNew = nowRecordingLayoutNew;
    this.nowRecordingTvNew = nowRecordingTvNew;
    this.recordLogsLayout = recordLogsLayout;
    this.recordNewLogButton = recordNewLogButton;
    this.recordingMessageTvNew = recordingMessageTvNew;
    this.shareLogsButton = shareLogsButton;
    this.timeRemainingTvNew = timeRemainingTvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and addView runs instead when attachToParent is set, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.log_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup failed, and id still holds the id of the view that
    // was not found.
    missingId: {
      // Each lookup searches below the root view, so the root itself is never matched for these
      // ids.
      id = R.id.finish_recording_button_new;
      MaterialButton finishRecordingButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (finishRecordingButtonNew == null) {
        break missingId;
      }

      id = R.id.iv_now_recording;
      ImageView ivNowRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivNowRecording == null) {
        break missingId;
      }

      id = R.id.logs_list_view;
      ListView logsListView = ViewBindings.findChildViewById(rootView, id);
      if (logsListView == null) {
        break missingId;
      }

      // Lookup order decides which view is reported when several are missing, since only the first
      // failure is named.
      id = R.id.no_log_layout;
      LinearLayout noLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLogLayout == null) {
        break missingId;
      }

      id = R.id.no_logs_desc_title;
      TextView noLogsDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (noLogsDescTitle == null) {
        break missingId;
      }

      id = R.id.no_logs_desc_tv;
      TextView noLogsDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noLogsDescTv == null) {
        break missingId;
      }

      id = R.id.now_recording_layout_new;
      ConstraintLayout nowRecordingLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (nowRecordingLayoutNew == null) {
        break missingId;
      }

      id = R.id.now_recording_tv_new;
      TextView nowRecordingTvNew = ViewBindings.findChildViewById(rootView, id);
      if (nowRecordingTvNew == null) {
        break missingId;
      }

      // Two of the views here are ConstraintLayout containers, looked up like any other view.
      id = R.id.record_logs_layout;
      ConstraintLayout recordLogsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLogsLayout == null) {
        break missingId;
      }

      id = R.id.record_new_log_button;
      MaterialButton recordNewLogButton = ViewBindings.findChildViewById(rootView, id);
      if (recordNewLogButton == null) {
        break missingId;
      }

      id = R.id.recording_message_tv_new;
      TextView recordingMessageTvNew = ViewBindings.findChildViewById(rootView, id);
      if (recordingMessageTvNew == null) {
        break missingId;
      }

      id = R.id.share_logs_button;
      MaterialButton shareLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLogsButton == null) {
        break missingId;
      }

      // This is the thirteenth and last lookup; passing it means every field can be filled.
      id = R.id.time_remaining_tv_new;
      TextView timeRemainingTvNew = ViewBindings.findChildViewById(rootView, id);
      if (timeRemainingTvNew == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new LogFragmentBinding((LinearLayout) rootView, finishRecordingButtonNew, ivNowRecording,
          logsListView, noLogLayout, noLogsDescTitle, noLogsDescTv, nowRecordingLayoutNew,
          nowRecordingTvNew, recordLogsLayout, recordNewLogButton, recordingMessageTvNew,
          shareLogsButton, timeRemainingTvNew);
    }
    // A missing view ends in a NullPointerException whose message carries the full resource name
    // of its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
