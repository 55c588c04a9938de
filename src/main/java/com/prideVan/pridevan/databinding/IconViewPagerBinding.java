/*
 * Gives typed access to the views of the icon_view_pager layout: two cards, two images, a text
 * view, and the LinearLayout root, which is also exposed as llIVP. inflate inflates the layout
 * detached, optionally attaches it, then calls bind. bind looks up each child by id in declared
 * order, builds the binding only if all are present, and otherwise throws naming the first missing
 * view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prideVan.pridevan.R;

public final class IconViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvViewPager;

  @NonNull
  public final CardView cvViewPagerPlayVideo;

  @NonNull
  public final ImageView ivViewPager;

  @NonNull
  public final ImageView ivViewPagerPlayVideo;

  /**
   * The same object as rootView, so llIVP and getRoot return the identical LinearLayout.
   */
  @NonNull
  public final LinearLayout llIVP;

  @NonNull
  public final TextView tvImageDes;

  private IconViewPagerBinding(@NonNull LinearLayout rootView, @NonNull CardView cvViewPager,
      @NonNull CardView cvViewPagerPlayVideo, @NonNull ImageView ivViewPager,
      @NonNull ImageView ivViewPagerPlayVideo, @NonNull LinearLayout llIVP,
      @NonNull TextView tvImageDes) {
    this.rootView = rootView;
    this.cvViewPager = cvViewPager;
    this.cvViewPagerPlayVideo = cvViewPagerPlayVideo;
    this.ivViewPager = ivViewPager;
    this.ivViewPagerPlayVideo = ivViewPagerPlayVideo;
    this.llIVP = llIVP;
    this.tvImageDes = tvImageDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives this root; attaching is done by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.icon_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view, and only
    // that view is named in the exception.
    missingId: {
      id = R.id.cvViewPager;
      CardView cvViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cvViewPager == null) {
        break missingId;
      }

      id = R.id.cvViewPagerPlayVideo;
      CardView cvViewPagerPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvViewPagerPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivViewPager;
      ImageView ivViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPager == null) {
        break missingId;
      }

      id = R.id.ivViewPagerPlayVideo;
      ImageView ivViewPagerPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPagerPlayVideo == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below rootView, so the root's own id would
      // never be found, and the root is taken directly instead. This cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llIVP = (LinearLayout) rootView;

      id = R.id.tvImageDes;
      TextView tvImageDes = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDes == null) {
        break missingId;
      }

      // Reached only after all four child lookups and the text view lookup succeeded.
      return new IconViewPagerBinding((LinearLayout) rootView, cvViewPager, cvViewPagerPlayVideo,
          ivViewPager, ivViewPagerPlayVideo, llIVP, tvImageDes);
    }
    // The readable resource name of the missing id goes into a NullPointerException, so no binding
    // with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
