/*
 * Gives typed access to the views of the fragment_user_profile layout: two cards, a gender image,
 * name, email and other text views, plus a RecyclerView paired with its own progress bar. inflate
 * inflates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * finds each view by id in declared order and builds the binding only if all nine are present;
 * otherwise it throws naming the first missing one. The fields are final and non-null, and getRoot
 * returns the ConstraintLayout root for display.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prideVan.pridevan.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView ivUserGender;

  @NonNull
  public final ProgressBar progressBarUserPreRegisters;

  @NonNull
  public final RecyclerView rvUserPreRegisters;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPreRegisters;

  /**
   * Private, so a binding can exist only after bind has confirmed that every view below was found.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull ImageView ivUserGender,
      @NonNull ProgressBar progressBarUserPreRegisters,
      @NonNull RecyclerView rvUserPreRegisters, @NonNull TextView textView7,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPreRegisters) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.ivUserGender = ivUserGender;
    this.progressBarUserPreRegisters = progressBarUserPreRegisters;
    this.rvUserPreRegisters = rvUserPreRegisters;
    this.textView7 = textView7;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvUserPreRegisters = tvUserPreRegisters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent leaves the root detached and without parent layout parameters;
    // the caller adds getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and attaching happens by hand so that bind
    // always sees this root; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of this block carries the id of the first
    // view not found; none of the later lookups run after that.
    missingId: {
      id = R.id.cardView;
      // Matching is done over the descendants of rootView, so the root view's own id is never
      // matched by these lookups.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.ivUserGender;
      ImageView ivUserGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGender == null) {
        break missingId;
      }

      id = R.id.progressBarUserPreRegisters;
      ProgressBar progressBarUserPreRegisters = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUserPreRegisters == null) {
        break missingId;
      }

      id = R.id.rvUserPreRegisters;
      RecyclerView rvUserPreRegisters = ViewBindings.findChildViewById(rootView, id);
      if (rvUserPreRegisters == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last check: with tvUserPreRegisters found, all nine references are known to be non-null.
      id = R.id.tvUserPreRegisters;
      TextView tvUserPreRegisters = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPreRegisters == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type gives a
      // ClassCastException.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, cardView, cardView2,
          ivUserGender, progressBarUserPreRegisters, rvUserPreRegisters, textView7, tvUserEmail,
          tvUserName, tvUserPreRegisters);
    }
    // getResourceName gives the package:type/entry name of the missing id, which is then thrown in
    // a NullPointerException rather than leaving a null field in the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
