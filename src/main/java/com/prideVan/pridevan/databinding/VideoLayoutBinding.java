/*
 * Holds typed references to the views of the video_layout layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an existing view tree to bind. Both paths end in bind, which finds each of
 * the eighteen child views by id and hands them to the private constructor. The root must be a
 * ConstraintLayout, and if any listed id is absent bind throws instead of returning a partial
 * object. Every field is final and set once, so the references stay fixed for the life of the
 * instance.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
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

public final class VideoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a view found under the root by bind. It is non-null because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Button vlBointButton;

  @NonNull
  public final MaterialCardView vlCardView;

  @NonNull
  public final Button vlCloseButton;

  @NonNull
  public final ConstraintLayout vlConstraintLayout;

  @NonNull
  public final ConstraintLayout vlIvNRBackg;

  @NonNull
  public final ShapeableImageView vlIvNRn;

  @NonNull
  public final ShapeableImageView vlIvWvBackg;

  @NonNull
  public final ProgressBar vlPbWvProgressBar;

  @NonNull
  public final RecyclerView vlRv;

  @NonNull
  public final View vlViewFmBottom;

  @NonNull
  public final View vlViewFmLeft;

  @NonNull
  public final View vlViewFmMiddle;

  @NonNull
  public final View vlViewFmRight;

  @NonNull
  public final View vlViewFmTop;

  @NonNull
  public final WebView vlWvPlayer;

  @NonNull
  public final ConstraintLayout vlWvpConstraintLayout;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked that
   * every argument is non-null; the constructor only stores them.
   */
  private VideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TextView textView5,
      @NonNull Button vlBointButton, @NonNull MaterialCardView vlCardView,
      @NonNull Button vlCloseButton, @NonNull ConstraintLayout vlConstraintLayout,
      @NonNull ConstraintLayout vlIvNRBackg, @NonNull ShapeableImageView vlIvNRn,
      @NonNull ShapeableImageView vlIvWvBackg, @NonNull ProgressBar vlPbWvProgressBar,
      @NonNull RecyclerView vlRv, @NonNull View vlViewFmBottom, @NonNull View vlViewFmLeft,
      @NonNull View vlViewFmMiddle, @NonNull View vlViewFmRight, @NonNull View vlViewFmTop,
      @NonNull WebView vlWvPlayer, @NonNull ConstraintLayout vlWvpConstraintLayout) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.textView5 = textView5;
    this.vlBointButton = vlBointButton;
    this.vlCardView = vlCardView;
    this.vlCloseButton = vlCloseButton;
    this.vlConstraintLayout = vlConstraintLayout;
    this.vlIvNRBackg = vlIvNRBackg;
    this.vlIvNRn = vlIvNRn;
    this.vlIvWvBackg = vlIvWvBackg;
    this.vlPbWvProgressBar = vlPbWvProgressBar;
    this.vlRv = vlRv;
    this.vlViewFmBottom = vlViewFmBottom;
    this.vlViewFmLeft = vlViewFmLeft;
    this.vlViewFmMiddle = vlViewFmMiddle;
    this.vlViewFmRight = vlViewFmRight;
    this.vlViewFmTop = vlViewFmTop;
    this.vlWvPlayer = vlWvPlayer;
    this.vlWvpConstraintLayout = vlWvpConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are generated from it.
    // Attaching is always deferred and done by addView afterwards when requested, so
    // attachToParent true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static VideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // names the view that failed. The order below decides which id is reported when several are
    // missing. For example, if textView5 is found but vl_bointButton is not, the block exits at
    // the third check and later ids are never looked up.
    missingId: {
      id = R.id.horizontalScrollView;
      // findChildViewById searches beneath the root rather than the root itself, so an id set only
      // on the root would not be found here.
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.vl_bointButton;
      Button vlBointButton = ViewBindings.findChildViewById(rootView, id);
      if (vlBointButton == null) {
        break missingId;
      }

      id = R.id.vl_cardView;
      MaterialCardView vlCardView = ViewBindings.findChildViewById(rootView, id);
      if (vlCardView == null) {
        break missingId;
      }

      id = R.id.vl_closeButton;
      Button vlCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (vlCloseButton == null) {
        break missingId;
      }

      id = R.id.vl_constraintLayout;
      ConstraintLayout vlConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlConstraintLayout == null) {
        break missingId;
      }

      id = R.id.vl_iv_nR_backg;
      ConstraintLayout vlIvNRBackg = ViewBindings.findChildViewById(rootView, id);
      if (vlIvNRBackg == null) {
        break missingId;
      }

      id = R.id.vl_ivNRn;
      ShapeableImageView vlIvNRn = ViewBindings.findChildViewById(rootView, id);
      if (vlIvNRn == null) {
        break missingId;
      }

      id = R.id.vl_iv_wvBackg;
      ShapeableImageView vlIvWvBackg = ViewBindings.findChildViewById(rootView, id);
      if (vlIvWvBackg == null) {
        break missingId;
      }

      id = R.id.vl_pb_wv_progressBar;
      ProgressBar vlPbWvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vlPbWvProgressBar == null) {
        break missingId;
      }

      id = R.id.vl_rv;
      RecyclerView vlRv = ViewBindings.findChildViewById(rootView, id);
      if (vlRv == null) {
        break missingId;
      }

      id = R.id.vl_view_fm_bottom;
      View vlViewFmBottom = ViewBindings.findChildViewById(rootView, id);
      if (vlViewFmBottom == null) {
        break missingId;
      }

      id = R.id.vl_view_fm_left;
      View vlViewFmLeft = ViewBindings.findChildViewById(rootView, id);
      if (vlViewFmLeft == null) {
        break missingId;
      }

      id = R.id.vl_view_fm_middle;
      View vlViewFmMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vlViewFmMiddle == null) {
        break missingId;
      }

      id = R.id.vl_view_fm_right;
      View vlViewFmRight = ViewBindings.findChildViewById(rootView, id);
      if (vlViewFmRight == null) {
        break missingId;
      }

      id = R.id.vl_view_fm_top;
      View vlViewFmTop = ViewBindings.findChildViewById(rootView, id);
      if (vlViewFmTop == null) {
        break missingId;
      }

      id = R.id.vl_wvPlayer;
      WebView vlWvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vlWvPlayer == null) {
        break missingId;
      }

      id = R.id.vl_wvp_constraintLayout;
      ConstraintLayout vlWvpConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlWvpConstraintLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with a
      // ClassCastException, and only after all eighteen lookups succeed.
      return new VideoLayoutBinding((ConstraintLayout) rootView, horizontalScrollView, textView5,
          vlBointButton, vlCardView, vlCloseButton, vlConstraintLayout, vlIvNRBackg, vlIvNRn,
          vlIvWvBackg, vlPbWvProgressBar, vlRv, vlViewFmBottom, vlViewFmLeft, vlViewFmMiddle,
          vlViewFmRight, vlViewFmTop, vlWvPlayer, vlWvpConstraintLayout);
    }
    // Reached only by a break. getResourceName turns the integer id into its package:id/entry
    // name, so the message reads like "Missing required view with ID:
    // <package>:id/vl_bointButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
