/*
 * Builds typed references to the views of the item_notification_preview layout: a MaterialCardView
 * root holding a CardView, a ConstraintLayout, two ImageViews and one TextView. The two inflate
 * methods create the tree and hand its root to bind, which looks up each of the five children by
 * id. The binding is built only when every lookup succeeds; otherwise bind throws with the name of
 * the first missing id.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prideVan.pridevan.R;

public final class ItemNotificationPreviewBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as MaterialCardView so getRoot can return it without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ConstraintLayout clINP;

  @NonNull
  public final ImageView ivItemGameIcon;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemGameName;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private ItemNotificationPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull CardView cardView4, @NonNull ConstraintLayout clINP,
      @NonNull ImageView ivItemGameIcon, @NonNull ImageView ivItemImage,
      @NonNull TextView tvItemGameName) {
    this.rootView = rootView;
    this.cardView4 = cardView4;
    this.clINP = clINP;
    this.ivItemGameIcon = ivItemGameIcon;
    this.ivItemImage = ivItemImage;
    this.tvItemGameName = tvItemGameName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static ItemNotificationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_notification_preview, parent, false);
    // Attachment is manual and needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id holding the missing view's id; the later
    // lookups are then skipped.
    missingId: {
      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.clINP;
      ConstraintLayout clINP = ViewBindings.findChildViewById(rootView, id);
      if (clINP == null) {
        break missingId;
      }

      id = R.id.ivItemGameIcon;
      ImageView ivItemGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGameIcon == null) {
        break missingId;
      }

      id = R.id.ivItemImage;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tvItemGameName;
      TextView tvItemGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGameName == null) {
        break missingId;
      }

      // Runs only once all five views are found; the cast fails with ClassCastException for a root
      // that is not a MaterialCardView.
      return new ItemNotificationPreviewBinding((MaterialCardView) rootView, cardView4, clINP,
          ivItemGameIcon, ivItemImage, tvItemGameName);
    }
    // Converts the numeric id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
