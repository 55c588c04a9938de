/*
 * Builds typed references to the views of the item_square_game_preview layout, whose root is a
 * LinearLayout rather than a card. Under it sit a ConstraintLayout, two MaterialCardViews, one
 * ImageView, three TextViews and a plain View. Both inflate methods create the tree and pass the
 * root to bind, which is also usable on a root inflated elsewhere. bind finds all eight children
 * by id before calling the private constructor, so a returned binding never holds a null field; a
 * missing child makes it throw instead.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prideVan.pridevan.R;

public final class ItemSquareGamePreviewBinding implements ViewBinding {
  /**
   * Kept with its LinearLayout type, so getRoot returns a LinearLayout and the cast in bind must
   * match the layout's root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clISGP;

  @NonNull
  public final MaterialCardView cvGameNumberISGP;

  @NonNull
  public final ImageView ivItemGameIcon;

  @NonNull
  public final MaterialCardView mcvSGP;

  @NonNull
  public final TextView tvGameNumberISGP;

  @NonNull
  public final TextView tvItemGameName;

  @NonNull
  public final TextView tvItemGamesTitle;

  @NonNull
  public final View viewSquare;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ItemSquareGamePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clISGP, @NonNull MaterialCardView cvGameNumberISGP,
      @NonNull ImageView ivItemGameIcon, @NonNull MaterialCardView mcvSGP,
      @NonNull TextView tvGameNumberISGP, @NonNull TextView tvItemGameName,
      @NonNull TextView tvItemGamesTitle, @NonNull View viewSquare) {
    this.rootView = rootView;
    this.clISGP = clISGP;
    this.cvGameNumberISGP = cvGameNumberISGP;
    this.ivItemGameIcon = ivItemGameIcon;
    this.mcvSGP = mcvSGP;
    this.tvGameNumberISGP = tvGameNumberISGP;
    this.tvItemGameName = tvItemGameName;
    this.tvItemGamesTitle = tvItemGamesTitle;
    this.viewSquare = viewSquare;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and has no container to take layout params
   * from.
   */
  @NonNull
  public static ItemSquareGamePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareGamePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than the parent, which is
    // the view bind must receive. A non-null parent still lets the inflater build layout params
    // for the root.
    View root = inflater.inflate(R.layout.item_square_game_preview, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareGamePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id left at the missing view, so the error names only
    // the first one absent. For example, if mcvSGP is missing, the three lookups before it succeed
    // and the message names mcvSGP.
    missingId: {
      id = R.id.clISGP;
      ConstraintLayout clISGP = ViewBindings.findChildViewById(rootView, id);
      if (clISGP == null) {
        break missingId;
      }

      id = R.id.cvGameNumberISGP;
      MaterialCardView cvGameNumberISGP = ViewBindings.findChildViewById(rootView, id);
      if (cvGameNumberISGP == null) {
        break missingId;
      }

      id = R.id.ivItemGameIcon;
      ImageView ivItemGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGameIcon == null) {
        break missingId;
      }

      id = R.id.mcvSGP;
      MaterialCardView mcvSGP = ViewBindings.findChildViewById(rootView, id);
      if (mcvSGP == null) {
        break missingId;
      }

      id = R.id.tvGameNumberISGP;
      TextView tvGameNumberISGP = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNumberISGP == null) {
        break missingId;
      }

      id = R.id.tvItemGameName;
      TextView tvItemGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGameName == null) {
        break missingId;
      }

      id = R.id.tvItemGamesTitle;
      TextView tvItemGamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGamesTitle == null) {
        break missingId;
      }

      id = R.id.viewSquare;
      View viewSquare = ViewBindings.findChildViewById(rootView, id);
      if (viewSquare == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemSquareGamePreviewBinding((LinearLayout) rootView, clISGP, cvGameNumberISGP,
          ivItemGameIcon, mcvSGP, tvGameNumberISGP, tvItemGameName, tvItemGamesTitle, viewSquare);
    }
    // Resolves the failing id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
