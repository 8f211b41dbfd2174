/*
 * Collects the views of the fragment_alerts layout into final, typed fields: an alert list, a
 * title, an empty-state text, and a preview card with a button and five text views. inflate
 * creates the tree from the layout and hands its root to bind, and bind checks that each of the
 * ten children exists before it builds the binding. A missing child stops construction with a
 * NullPointerException naming its resource ID, so callers never receive a half-filled binding. The
 * root view must be a ConstraintLayout.
 */
package com.ralravex.streamkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralravex.streamkit.R;

public final class FragmentAlertsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private, so callers reach it through getRoot, which returns it
   * as the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alertsRecycler;

  @NonNull
  public final TextView alertsTitle;

  @NonNull
  public final MaterialButton btnPreviewAlert;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final TextView previewAlertMessage;

  @NonNull
  public final TextView previewAlertName;

  @NonNull
  public final TextView previewAlertType;

  @NonNull
  public final TextView previewAnimationType;

  @NonNull
  public final MaterialCardView previewCard;

  @NonNull
  public final TextView previewPremiumBadge;

  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alertsRecycler, @NonNull TextView alertsTitle,
      @NonNull MaterialButton btnPreviewAlert, @NonNull TextView emptyState,
      @NonNull TextView previewAlertMessage, @NonNull TextView previewAlertName,
      @NonNull TextView previewAlertType, @NonNull TextView previewAnimationType,
      @NonNull MaterialCardView previewCard, @NonNull TextView previewPremiumBadge) {
    this.rootView = rootView;
    this.alertsRecycler = alertsRecycler;
    this.alertsTitle = alertsTitle;
    this.btnPreviewAlert = btnPreviewAlert;
    this.emptyState = emptyState;
    this.previewAlertMessage = previewAlertMessage;
    this.previewAlertName = previewAlertName;
    this.previewAlertType = previewAlertType;
    this.previewAnimationType = previewAnimationType;
    this.previewCard = previewCard;
    this.previewPremiumBadge = previewPremiumBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately so that inflate returns the root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, and the first null breaks out of the block with id
    // still naming that view; the later IDs are not checked. Example: if alerts_recycler is found
    // but alerts_title is missing, the search stops at the second lookup and the message names
    // alerts_title.
    missingId: {
      id = R.id.alerts_recycler;
      // findChildViewById returns its result as the declared type, so a view with this ID but a
      // different class fails here with a ClassCastException, not with the missing-view error.
      RecyclerView alertsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecycler == null) {
        break missingId;
      }

      id = R.id.alerts_title;
      TextView alertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsTitle == null) {
        break missingId;
      }

      id = R.id.btn_preview_alert;
      MaterialButton btnPreviewAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewAlert == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.preview_alert_message;
      TextView previewAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (previewAlertMessage == null) {
        break missingId;
      }

      id = R.id.preview_alert_name;
      TextView previewAlertName = ViewBindings.findChildViewById(rootView, id);
      if (previewAlertName == null) {
        break missingId;
      }

      id = R.id.preview_alert_type;
      TextView previewAlertType = ViewBindings.findChildViewById(rootView, id);
      if (previewAlertType == null) {
        break missingId;
      }

      id = R.id.preview_animation_type;
      TextView previewAnimationType = ViewBindings.findChildViewById(rootView, id);
      if (previewAnimationType == null) {
        break missingId;
      }

      id = R.id.preview_card;
      MaterialCardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.preview_premium_badge;
      TextView previewPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (previewPremiumBadge == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws a
      // ClassCastException here, after all children were found.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, alertsRecycler, alertsTitle,
          btnPreviewAlert, emptyState, previewAlertMessage, previewAlertName, previewAlertType,
          previewAnimationType, previewCard, previewPremiumBadge);
    }
    // Converts the numeric ID into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
