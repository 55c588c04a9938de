/*
 * Binds the window_layout layout to typed references for four child views: two cards, an image and
 * a text view. inflate builds the tree and hands it to bind, which resolves each id and constructs
 * the instance only when all four exist.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prideVan.pridevan.R;

public final class WindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvNN;

  @NonNull
  public final MaterialCardView cvWH;

  @NonNull
  public final ShapeableImageView ivWI;

  @NonNull
  public final TextView tvNN;

  private WindowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cvNN,
      @NonNull MaterialCardView cvWH, @NonNull ShapeableImageView ivWI, @NonNull TextView tvNN) {
    this.rootView = rootView;
    this.cvNN = cvNN;
    this.cvWH = cvWH;
    this.ivWI = ivWI;
    this.tvNN = tvNN;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when
    // attachToParent is true; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If, say, cvNN and cvWH are found but ivWI is not, the block exits with id equal to
    // R.id.ivWI, and tvNN is never looked up.
    missingId: {
      id = R.id.cvNN;
      MaterialCardView cvNN = ViewBindings.findChildViewById(rootView, id);
      if (cvNN == null) {
        break missingId;
      }

      id = R.id.cvWH;
      MaterialCardView cvWH = ViewBindings.findChildViewById(rootView, id);
      if (cvWH == null) {
        break missingId;
      }

      id = R.id.ivWI;
      ShapeableImageView ivWI = ViewBindings.findChildViewById(rootView, id);
      if (ivWI == null) {
        break missingId;
      }

      id = R.id.tvNN;
      TextView tvNN = ViewBindings.findChildViewById(rootView, id);
      if (tvNN == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new WindowLayoutBinding((ConstraintLayout) rootView, cvNN, cvWH, ivWI, tvNN);
    }
    // Reached only through a break. The thrown NullPointerException names the first missing view,
    // not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
