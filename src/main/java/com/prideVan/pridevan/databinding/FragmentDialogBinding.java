/*
 * Binds the views of the fragment_dialog layout to typed fields, so callers can reach them without
 * repeated id lookups. inflate builds the view tree and passes its root to bind. bind looks up
 * each required child by id in a fixed order, then either builds the binding or throws for the
 * first one that is absent.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prideVan.pridevan.R;

public final class FragmentDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts its argument to LinearLayoutCompat only
   * after every child lookup succeeds, so a root of another class fails with ClassCastException at
   * that point.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public view field is final and set once in the constructor, so the binding keeps
   * pointing at the views found when bind ran.
   */
  @NonNull
  public final ImageButton closeButtonBDF;

  @NonNull
  public final ImageView ivTransIcon;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tvTextBDF;

  @NonNull
  public final TextView tvTitleBDF;

  @NonNull
  public final TextView tvTransBtn;

  @NonNull
  public final TextView tvTransText;

  @NonNull
  public final View view4;

  @NonNull
  public final View view7;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton closeButtonBDF, @NonNull ImageView ivTransIcon,
      @NonNull MaterialCardView materialCardView, @NonNull ScrollView scrollView3,
      @NonNull TextView tvTextBDF, @NonNull TextView tvTitleBDF, @NonNull TextView tvTransBtn,
      @NonNull TextView tvTransText, @NonNull View view4, @NonNull View view7) {
    this.rootView = rootView;
    this.closeButtonBDF = closeButtonBDF;
    this.ivTransIcon = ivTransIcon;
    this.materialCardView = materialCardView;
    this.scrollView3 = scrollView3;
    this.tvTextBDF = tvTextBDF;
    this.tvTitleBDF = tvTitleBDF;
    this.tvTransBtn = tvTransBtn;
    this.tvTransText = tvTransText;
    this.view4 = view4;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater derive layout params from
    // parent without attaching. Because attachment happens separately, the inflater returns the
    // layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // All lookups share this one failure exit, so reaching the return inside the block means every
    // view was found.
    missingId: {
      // Lookups run in field order and stop at the first miss. If closeButtonBDF is present but
      // ivTransIcon is not, id is left at R.id.ivTransIcon and the later ids are never searched.
      id = R.id.closeButtonBDF;
      ImageButton closeButtonBDF = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBDF == null) {
        break missingId;
      }

      id = R.id.ivTransIcon;
      ImageView ivTransIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransIcon == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tvTextBDF;
      TextView tvTextBDF = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBDF == null) {
        break missingId;
      }

      id = R.id.tvTitleBDF;
      TextView tvTitleBDF = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBDF == null) {
        break missingId;
      }

      id = R.id.tvTransBtn;
      TextView tvTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTransBtn == null) {
        break missingId;
      }

      id = R.id.tvTransText;
      TextView tvTransText = ViewBindings.findChildViewById(rootView, id);
      if (tvTransText == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new FragmentDialogBinding((LinearLayoutCompat) rootView, closeButtonBDF, ivTransIcon,
          materialCardView, scrollView3, tvTextBDF, tvTitleBDF, tvTransBtn, tvTransText, view4,
          view7);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the absent view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
