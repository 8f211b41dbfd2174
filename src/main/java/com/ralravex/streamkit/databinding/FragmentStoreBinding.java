/*
 * Binds the fragment_store layout to three typed fields: a restore button, a product list and a
 * title. inflate creates the tree and passes its root to bind, which checks each child and throws
 * a NullPointerException naming the first one missing. The root must be a ConstraintLayout, which
 * getRoot returns.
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
import com.ralravex.streamkit.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final RecyclerView storeRecycler;

  @NonNull
  public final TextView storeTitle;

  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRestore, @NonNull RecyclerView storeRecycler,
      @NonNull TextView storeTitle) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.storeRecycler = storeRecycler;
    this.storeTitle = storeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so that the inflater returns the new root, not the parent,
    // for bind.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order btn_restore, store_recycler, store_title; if only store_recycler is
    // missing, id is left at R.id.store_recycler and the third check never runs.
    missingId: {
      id = R.id.btn_restore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.store_recycler;
      RecyclerView storeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storeRecycler == null) {
        break missingId;
      }

      id = R.id.store_title;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws a ClassCastException.
      return new FragmentStoreBinding((ConstraintLayout) rootView, btnRestore, storeRecycler,
          storeTitle);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
