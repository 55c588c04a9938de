/*
 * Binds the window_games layout to typed view references along the same inflate-then-bind path.
 * inflate builds the tree, and bind looks up six children by id before calling the private
 * constructor. Unlike the child views, wgRoot is the root itself, so the same ConstraintLayout is
 * reachable both through getRoot and through that field.
 */
package com.prideVan.pridevan.databinding;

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
import com.google.android.material.imageview.ShapeableImageView;
import com.prideVan.pridevan.R;

public final class WindowGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ConstraintLayout wgCl;

  @NonNull
  public final MaterialCardView wgCv;

  @NonNull
  public final ShapeableImageView wgIvClose;

  @NonNull
  public final ShapeableImageView wgIvMovement;

  @NonNull
  public final ConstraintLayout wgRoot;

  @NonNull
  public final RecyclerView wgRv;

  private WindowGamesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView6,
      @NonNull ConstraintLayout wgCl, @NonNull MaterialCardView wgCv,
      @NonNull ShapeableImageView wgIvClose, @NonNull ShapeableImageView wgIvMovement,
      @NonNull ConstraintLayout wgRoot, @NonNull RecyclerView wgRv) {
    this.rootView = rootView;
    this.textView6 = textView6;
    this.wgCl = wgCl;
    this.wgCv = wgCv;
    this.wgIvClose = wgIvClose;
    this.wgIvMovement = wgIvMovement;
    this.wgRoot = wgRoot;
    this.wgRv = wgRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below via addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowGamesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in declaration order and stop at the first null, leaving id set to that view's
    // resource id for the error message.
    missingId: {
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.wg_cl;
      ConstraintLayout wgCl = ViewBindings.findChildViewById(rootView, id);
      if (wgCl == null) {
        break missingId;
      }

      id = R.id.wg_cv;
      MaterialCardView wgCv = ViewBindings.findChildViewById(rootView, id);
      if (wgCv == null) {
        break missingId;
      }

      id = R.id.wg_iv_close;
      ShapeableImageView wgIvClose = ViewBindings.findChildViewById(rootView, id);
      if (wgIvClose == null) {
        break missingId;
      }

      id = R.id.wg_iv_movement;
      ShapeableImageView wgIvMovement = ViewBindings.findChildViewById(rootView, id);
      if (wgIvMovement == null) {
        break missingId;
      }

      // wgRoot is taken from rootView by cast rather than looked up. findChildViewById only
      // searches beneath the root, so it could not find the root's own id, and this step can never
      // trigger the missing-view branch.
      ConstraintLayout wgRoot = (ConstraintLayout) rootView;

      id = R.id.wg_rv;
      RecyclerView wgRv = ViewBindings.findChildViewById(rootView, id);
      if (wgRv == null) {
        break missingId;
      }

      // The first and the seventh arguments are the same rootView object, cast to
      // ConstraintLayout.
      return new WindowGamesBinding((ConstraintLayout) rootView, textView6, wgCl, wgCv, wgIvClose,
          wgIvMovement, wgRoot, wgRv);
    }
    // getResourceName yields a name such as <package>:id/wg_rv when the last lookup is the one
    // that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
