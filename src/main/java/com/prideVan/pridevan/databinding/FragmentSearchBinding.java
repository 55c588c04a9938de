/*
 * Holds typed references to the progress bar and RecyclerView inside the fragment_search layout,
 * so a caller reaches them without repeated lookups. Instances come from inflate, which inflates
 * the layout and passes the root to bind, or from bind alone on a view that is already inflated.
 * bind resolves each child or throws, so a built instance never holds a null field, and getRoot
 * returns the ConstraintLayout the caller should display.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prideVan.pridevan.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pageinationProgressBar;

  @NonNull
  public final RecyclerView rvSearchGames;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pageinationProgressBar, @NonNull RecyclerView rvSearchGames) {
    this.rootView = rootView;
    this.pageinationProgressBar = pageinationProgressBar;
    this.rvSearchGames = rvSearchGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters, and attaching is left to
    // the next step; when attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first view not found and
    // the message below names that one. The cast further down throws ClassCastException if the
    // root is not a ConstraintLayout.
    missingId: {
      id = R.id.pageinationProgressBar;
      ProgressBar pageinationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageinationProgressBar == null) {
        break missingId;
      }

      id = R.id.rvSearchGames;
      RecyclerView rvSearchGames = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGames == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, pageinationProgressBar,
          rvSearchGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
