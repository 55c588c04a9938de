/*
 * Binds the fragment_games1 layout, rooted at a ConstraintLayout, to typed fields. inflate
 * produces the tree and passes its root to bind. bind looks up each required id in turn and either
 * builds the binding or throws for the first id that is missing.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prideVan.pridevan.R;

public final class FragmentGames1Binding implements ViewBinding {
  /**
   * Kept private behind getRoot. bind casts its argument to ConstraintLayout only after every
   * child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewSpGames1;

  @NonNull
  public final ProgressBar pageinationProgressBar;

  @NonNull
  public final RecyclerView rvGames1;

  @NonNull
  public final Spinner spGames1;

  @NonNull
  public final TextView tvGames1noContent;

  @NonNull
  public final TextView tvSpGames1;

  private FragmentGames1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewSpGames1, @NonNull ProgressBar pageinationProgressBar,
      @NonNull RecyclerView rvGames1, @NonNull Spinner spGames1,
      @NonNull TextView tvGames1noContent, @NonNull TextView tvSpGames1) {
    this.rootView = rootView;
    this.cardViewSpGames1 = cardViewSpGames1;
    this.pageinationProgressBar = pageinationProgressBar;
    this.rvGames1 = rvGames1;
    this.spGames1 = spGames1;
    this.tvGames1noContent = tvGames1noContent;
    this.tvSpGames1 = tvSpGames1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGames1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGames1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root. A requested
    // attachment is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_games1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGames1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.cardViewSpGames1;
      MaterialCardView cardViewSpGames1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSpGames1 == null) {
        break missingId;
      }

      id = R.id.pageinationProgressBar;
      ProgressBar pageinationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageinationProgressBar == null) {
        break missingId;
      }

      id = R.id.rvGames1;
      RecyclerView rvGames1 = ViewBindings.findChildViewById(rootView, id);
      if (rvGames1 == null) {
        break missingId;
      }

      // Example: a tree with cardViewSpGames1, pageinationProgressBar and rvGames1 but no spGames1
      // leaves the block with id set to R.id.spGames1. The message then names spGames1, and the
      // two text views are never searched.
      id = R.id.spGames1;
      Spinner spGames1 = ViewBindings.findChildViewById(rootView, id);
      if (spGames1 == null) {
        break missingId;
      }

      id = R.id.tvGames1noContent;
      TextView tvGames1noContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGames1noContent == null) {
        break missingId;
      }

      id = R.id.tvSpGames1;
      TextView tvSpGames1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpGames1 == null) {
        break missingId;
      }

      // Arguments go in constructor parameter order. The two TextViews share a type, so swapping
      // them would still compile but bind each field to the other view.
      return new FragmentGames1Binding((ConstraintLayout) rootView, cardViewSpGames1,
          pageinationProgressBar, rvGames1, spGames1, tvGames1noContent, tvSpGames1);
    }
    // Throwing instead of returning null keeps the @NonNull promise of bind and of every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
