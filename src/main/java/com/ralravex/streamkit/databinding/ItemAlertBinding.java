/*
 * Binds the item_alert layout, whose root is a MaterialCardView, to four text fields for an
 * alert's animation, name, premium badge and type. inflate builds the card and passes it to bind,
 * which looks up each text view and throws a NullPointerException naming the first one missing.
 * getRoot returns the card with its own type, so callers can use card methods without a cast.
 */
package com.ralravex.streamkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralravex.streamkit.R;

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView alertAnimation;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final TextView alertPremiumBadge;

  @NonNull
  public final TextView alertType;

  private ItemAlertBinding(@NonNull MaterialCardView rootView, @NonNull TextView alertAnimation,
      @NonNull TextView alertName, @NonNull TextView alertPremiumBadge,
      @NonNull TextView alertType) {
    this.rootView = rootView;
    this.alertAnimation = alertAnimation;
    this.alertName = alertName;
    this.alertPremiumBadge = alertPremiumBadge;
    this.alertType = alertType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater can apply the card's layout attributes for that parent; attach
    // stays false so that bind receives the card, not the parent.
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run from alert_animation to alert_type; if alert_name is missing, id stays at
    // R.id.alert_name and the last two IDs are never searched.
    missingId: {
      id = R.id.alert_animation;
      TextView alertAnimation = ViewBindings.findChildViewById(rootView, id);
      if (alertAnimation == null) {
        break missingId;
      }

      id = R.id.alert_name;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alert_premium_badge;
      TextView alertPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (alertPremiumBadge == null) {
        break missingId;
      }

      id = R.id.alert_type;
      TextView alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView for this cast; any other root throws a
      // ClassCastException.
      return new ItemAlertBinding((MaterialCardView) rootView, alertAnimation, alertName,
          alertPremiumBadge, alertType);
    }
    // Resolves the failed ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
