/*
 * Builds typed references to the views of the item_game_preview layout, whose root is a
 * MaterialCardView holding a ConstraintLayout, a nested MaterialCardView, two ImageViews, three
 * TextViews and a plain View. Callers either inflate the layout through one of the inflate methods
 * or pass an already inflated root to bind. Both paths end in bind, which finds every required
 * child by id and only then calls the private constructor. A binding therefore exists only when
 * all eight children were found, so its public fields can be read without null checks.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prideVan.pridevan.R;

public final class ItemGamePreviewBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept with its concrete card type so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clIGP;

  @NonNull
  public final MaterialCardView cvGameNumber;

  @NonNull
  public final ImageView ivItemGameIcon;

  @NonNull
  public final ImageView ivItemGameImage;

  @NonNull
  public final TextView tvGameNumber;

  @NonNull
  public final TextView tvItemGameName;

  @NonNull
  public final TextView tvItemGameTags;

  @NonNull
  public final View view2;

  /**
   * Private so that every instance comes from bind, after each argument has been checked for null.
   */
  private ItemGamePreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clIGP, @NonNull MaterialCardView cvGameNumber,
      @NonNull ImageView ivItemGameIcon, @NonNull ImageView ivItemGameImage,
      @NonNull TextView tvGameNumber, @NonNull TextView tvItemGameName,
      @NonNull TextView tvItemGameTags, @NonNull View view2) {
    this.rootView = rootView;
    this.clIGP = clIGP;
    this.cvGameNumber = cvGameNumber;
    this.ivItemGameIcon = ivItemGameIcon;
    this.ivItemGameImage = ivItemGameImage;
    this.tvGameNumber = tvGameNumber;
    this.tvItemGameName = tvItemGameName;
    this.tvItemGameTags = tvItemGameTags;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build the root's layout params from, and
   * the root is attached nowhere.
   */
  @NonNull
  public static ItemGamePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot stays false so inflate returns the inflated root rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.item_game_preview, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // In this labelled block each failed lookup breaks out with id still holding that view's id,
    // so only the first missing view is reported and the lookups after it are skipped.
    missingId: {
      id = R.id.clIGP;
      ConstraintLayout clIGP = ViewBindings.findChildViewById(rootView, id);
      if (clIGP == null) {
        break missingId;
      }

      id = R.id.cvGameNumber;
      MaterialCardView cvGameNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvGameNumber == null) {
        break missingId;
      }

      id = R.id.ivItemGameIcon;
      ImageView ivItemGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGameIcon == null) {
        break missingId;
      }

      id = R.id.ivItemGameImage;
      ImageView ivItemGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGameImage == null) {
        break missingId;
      }

      id = R.id.tvGameNumber;
      TextView tvGameNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNumber == null) {
        break missingId;
      }

      id = R.id.tvItemGameName;
      TextView tvItemGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGameName == null) {
        break missingId;
      }

      id = R.id.tvItemGameTags;
      TextView tvItemGameTags = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGameTags == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given root is not a MaterialCardView.
      return new ItemGamePreviewBinding((MaterialCardView) rootView, clIGP, cvGameNumber,
          ivItemGameIcon, ivItemGameImage, tvGameNumber, tvItemGameName, tvItemGameTags, view2);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
