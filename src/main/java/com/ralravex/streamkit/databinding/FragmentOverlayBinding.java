/*
 * Collects the views of the fragment_overlay layout into final, typed fields: two LinearLayout
 * rows, six action buttons, a count text, a title text and the app's own OverlayCanvasView.
 * Inflation goes through bind, which checks all eleven children in alphabetical ID order and
 * builds the binding only if each one is present. The first missing child aborts with a
 * NullPointerException naming its resource ID. The root must be a ConstraintLayout, and getRoot
 * returns it with that type.
 */
package com.ralravex.streamkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralravex.streamkit.R;
import com.ralravex.streamkit.ui.overlay.OverlayCanvasView;

public final class FragmentOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final MaterialButton btnAddElement;

  @NonNull
  public final MaterialButton btnExportOverlay;

  @NonNull
  public final MaterialButton btnNewOverlay;

  @NonNull
  public final MaterialButton btnRemoveElement;

  @NonNull
  public final MaterialButton btnSaveOverlay;

  @NonNull
  public final MaterialButton btnShareOverlay;

  /**
   * Typed as the custom OverlayCanvasView, so the layout must declare that class for
   * overlay_canvas, or bind fails with a ClassCastException.
   */
  @NonNull
  public final OverlayCanvasView overlayCanvas;

  @NonNull
  public final TextView overlayCount;

  @NonNull
  public final TextView overlayTitle;

  @NonNull
  public final LinearLayout toolbarRow;

  private FragmentOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionRow, @NonNull MaterialButton btnAddElement,
      @NonNull MaterialButton btnExportOverlay, @NonNull MaterialButton btnNewOverlay,
      @NonNull MaterialButton btnRemoveElement, @NonNull MaterialButton btnSaveOverlay,
      @NonNull MaterialButton btnShareOverlay, @NonNull OverlayCanvasView overlayCanvas,
      @NonNull TextView overlayCount, @NonNull TextView overlayTitle,
      @NonNull LinearLayout toolbarRow) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.btnAddElement = btnAddElement;
    this.btnExportOverlay = btnExportOverlay;
    this.btnNewOverlay = btnNewOverlay;
    this.btnRemoveElement = btnRemoveElement;
    this.btnSaveOverlay = btnSaveOverlay;
    this.btnShareOverlay = btnShareOverlay;
    this.overlayCanvas = overlayCanvas;
    this.overlayCount = overlayCount;
    this.overlayTitle = overlayTitle;
    this.toolbarRow = toolbarRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent; the caller decides where the root is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the new root and not the parent; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from action_row to toolbar_row, and each one stores its ID in id first; a null
    // result breaks out with id naming that view. Example: with every view present except
    // btn_save_overlay, the first five lookups succeed, the sixth breaks, and no later view is
    // checked.
    missingId: {
      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.btn_add_element;
      MaterialButton btnAddElement = ViewBindings.findChildViewById(rootView, id);
      if (btnAddElement == null) {
        break missingId;
      }

      id = R.id.btn_export_overlay;
      MaterialButton btnExportOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnExportOverlay == null) {
        break missingId;
      }

      id = R.id.btn_new_overlay;
      MaterialButton btnNewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnNewOverlay == null) {
        break missingId;
      }

      id = R.id.btn_remove_element;
      MaterialButton btnRemoveElement = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveElement == null) {
        break missingId;
      }

      id = R.id.btn_save_overlay;
      MaterialButton btnSaveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveOverlay == null) {
        break missingId;
      }

      id = R.id.btn_share_overlay;
      MaterialButton btnShareOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOverlay == null) {
        break missingId;
      }

      id = R.id.overlay_canvas;
      // A view with this ID but another class fails with a ClassCastException on this assignment,
      // not with the missing-view error.
      OverlayCanvasView overlayCanvas = ViewBindings.findChildViewById(rootView, id);
      if (overlayCanvas == null) {
        break missingId;
      }

      id = R.id.overlay_count;
      TextView overlayCount = ViewBindings.findChildViewById(rootView, id);
      if (overlayCount == null) {
        break missingId;
      }

      id = R.id.overlay_title;
      TextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_row;
      LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups succeeded; the root cast still requires a
      // ConstraintLayout.
      return new FragmentOverlayBinding((ConstraintLayout) rootView, actionRow, btnAddElement,
          btnExportOverlay, btnNewOverlay, btnRemoveElement, btnSaveOverlay, btnShareOverlay,
          overlayCanvas, overlayCount, overlayTitle, toolbarRow);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
