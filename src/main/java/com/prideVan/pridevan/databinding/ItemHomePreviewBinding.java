/*
 * Builds typed references to the views of the item_home_preview layout, whose root is a
 * MaterialCardView holding a ConstraintLayout, a nested MaterialCardView, two ImageViews, five
 * TextViews and a plain View. Both inflate methods create the view tree and pass its root to bind,
 * and bind can also be called on its own for a root inflated elsewhere. bind looks up all ten
 * children by id in a fixed order and builds the binding only if none is missing. Otherwise it
 * throws, naming the first id it could not find, so a binding never holds a null field.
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

public final class ItemHomePreviewBinding implements ViewBinding {
  /**
   * The object given to bind, stored with its MaterialCardView type so getRoot returns it as that
   * type without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clIHP;

  @NonNull
  public final MaterialCardView cvGameIcon;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivGameImage;

  @NonNull
  public final TextView tvGameDescription;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameTags;

  @NonNull
  public final TextView tvHomeItemTranslate;

  @NonNull
  public final TextView tvHomeItemTranslate3dots;

  @NonNull
  public final View view3;

  /**
   * Only bind calls this, and only after every lookup returned a view, so all eleven references
   * are non-null here.
   */
  private ItemHomePreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clIHP, @NonNull MaterialCardView cvGameIcon,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivGameImage,
      @NonNull TextView tvGameDescription, @NonNull TextView tvGameName,
      @NonNull TextView tvGameTags, @NonNull TextView tvHomeItemTranslate,
      @NonNull TextView tvHomeItemTranslate3dots, @NonNull View view3) {
    this.rootView = rootView;
    this.clIHP = clIHP;
    this.cvGameIcon = cvGameIcon;
    this.ivGameIcon = ivGameIcon;
    this.ivGameImage = ivGameImage;
    this.tvGameDescription = tvGameDescription;
    this.tvGameName = tvGameName;
    this.tvGameTags = tvGameTags;
    this.tvHomeItemTranslate = tvHomeItemTranslate;
    this.tvHomeItemTranslate3dots = tvHomeItemTranslate3dots;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and no attachment; the returned root then has no parent
   * until the caller adds it.
   */
  @NonNull
  public static ItemHomePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated root itself, which bind
    // needs. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_home_preview, parent, false);
    // Attachment happens separately; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null result jumps past the return to the error path below, with id left at the view that
    // failed. For example, if tvGameName is absent, the five views before it are found and the
    // message names tvGameName.
    missingId: {
      id = R.id.clIHP;
      ConstraintLayout clIHP = ViewBindings.findChildViewById(rootView, id);
      if (clIHP == null) {
        break missingId;
      }

      id = R.id.cvGameIcon;
      MaterialCardView cvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGameIcon == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivGameImage;
      ImageView ivGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.tvGameDescription;
      TextView tvGameDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDescription == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameTags;
      TextView tvGameTags = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTags == null) {
        break missingId;
      }

      id = R.id.tvHomeItemTranslate;
      TextView tvHomeItemTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeItemTranslate == null) {
        break missingId;
      }

      id = R.id.tvHomeItemTranslate3dots;
      TextView tvHomeItemTranslate3dots = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeItemTranslate3dots == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a MaterialCardView.
      return new ItemHomePreviewBinding((MaterialCardView) rootView, clIHP, cvGameIcon, ivGameIcon,
          ivGameImage, tvGameDescription, tvGameName, tvGameTags, tvHomeItemTranslate,
          tvHomeItemTranslate3dots, view3);
    }
    // Resolves the failing id to its full resource name, package:id/entry, so the exception text
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
