/*
 * Binds the fragment_widgets layout to typed fields: a widget list, its title, an empty-state
 * text, and a preview card with four text fields for name, size, type and premium badge. inflate
 * creates the tree from the layout and passes the root to bind. bind searches for the eight
 * children in alphabetical ID order and builds the binding only when all of them are found. The
 * first missing child raises a NullPointerException naming its resource ID. The fields are final,
 * so a binding always refers to the views it was created with.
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

import com.google.android.material.card.MaterialCardView;
import com.ralravex.streamkit.R;

public final class FragmentWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final MaterialCardView previewCard;

  @NonNull
  public final TextView previewPremiumBadge;

  @NonNull
  public final TextView previewWidgetName;

  @NonNull
  public final TextView previewWidgetSize;

  @NonNull
  public final TextView previewWidgetType;

  @NonNull
  public final RecyclerView widgetsRecycler;

  @NonNull
  public final TextView widgetsTitle;

  private FragmentWidgetsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyState,
      @NonNull MaterialCardView previewCard, @NonNull TextView previewPremiumBadge,
      @NonNull TextView previewWidgetName, @NonNull TextView previewWidgetSize,
      @NonNull TextView previewWidgetType, @NonNull RecyclerView widgetsRecycler,
      @NonNull TextView widgetsTitle) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.previewCard = previewCard;
    this.previewPremiumBadge = previewPremiumBadge;
    this.previewWidgetName = previewWidgetName;
    this.previewWidgetSize = previewWidgetSize;
    this.previewWidgetType = previewWidgetType;
    this.widgetsRecycler = widgetsRecycler;
    this.widgetsTitle = widgetsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the new root for bind; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if empty_state and preview_card are found but preview_premium_badge is missing, id
    // ends as R.id.preview_premium_badge and the five later lookups are skipped.
    missingId: {
      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.preview_card;
      // The lookup returns the declared type, so a view with this ID but of another class throws a
      // ClassCastException here.
      MaterialCardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.preview_premium_badge;
      TextView previewPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (previewPremiumBadge == null) {
        break missingId;
      }

      id = R.id.preview_widget_name;
      TextView previewWidgetName = ViewBindings.findChildViewById(rootView, id);
      if (previewWidgetName == null) {
        break missingId;
      }

      id = R.id.preview_widget_size;
      TextView previewWidgetSize = ViewBindings.findChildViewById(rootView, id);
      if (previewWidgetSize == null) {
        break missingId;
      }

      id = R.id.preview_widget_type;
      TextView previewWidgetType = ViewBindings.findChildViewById(rootView, id);
      if (previewWidgetType == null) {
        break missingId;
      }

      id = R.id.widgets_recycler;
      RecyclerView widgetsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (widgetsRecycler == null) {
        break missingId;
      }

      id = R.id.widgets_title;
      TextView widgetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetsTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is checked only after every child was found.
      return new FragmentWidgetsBinding((ConstraintLayout) rootView, emptyState, previewCard,
          previewPremiumBadge, previewWidgetName, previewWidgetSize, previewWidgetType,
          widgetsRecycler, widgetsTitle);
    }
    // id names the failed lookup, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
