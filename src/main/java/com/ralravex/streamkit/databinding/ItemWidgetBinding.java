/*
 * Binds the item_widget layout's card root and its four text views into final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout, optionally add
 * it to the parent, and pass the root to bind. bind looks up each child by id in a fixed order
 * and, at the first one not found, throws with that id's resource name.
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

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView widgetName;

  @NonNull
  public final TextView widgetPremiumBadge;

  @NonNull
  public final TextView widgetSize;

  @NonNull
  public final TextView widgetType;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private ItemWidgetBinding(@NonNull MaterialCardView rootView, @NonNull TextView widgetName,
      @NonNull TextView widgetPremiumBadge, @NonNull TextView widgetSize,
      @NonNull TextView widgetType) {
    this.rootView = rootView;
    this.widgetName = widgetName;
    this.widgetPremiumBadge = widgetPremiumBadge;
    this.widgetSize = widgetSize;
    this.widgetType = widgetType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.widget_name;
      TextView widgetName = ViewBindings.findChildViewById(rootView, id);
      if (widgetName == null) {
        break missingId;
      }

      id = R.id.widget_premium_badge;
      TextView widgetPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (widgetPremiumBadge == null) {
        break missingId;
      }

      id = R.id.widget_size;
      TextView widgetSize = ViewBindings.findChildViewById(rootView, id);
      if (widgetSize == null) {
        break missingId;
      }

      id = R.id.widget_type;
      TextView widgetType = ViewBindings.findChildViewById(rootView, id);
      if (widgetType == null) {
        break missingId;
      }

      // A layout whose root is not a MaterialCardView makes this cast throw ClassCastException.
      return new ItemWidgetBinding((MaterialCardView) rootView, widgetName, widgetPremiumBadge,
          widgetSize, widgetType);
    }
    // If widget_size is missing, id was set just before that lookup, widget_type is never looked
    // up, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
