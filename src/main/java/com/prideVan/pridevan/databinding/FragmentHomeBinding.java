/*
 * Gives typed access to a screen holding a games list and a progress bar. inflate builds the
 * layout and gives its root to bind, which looks up the bar and then the list by id and throws
 * with the resource name of the first one it does not find.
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

/**
 * Holds the views of fragment_home: the games list and its paging progress bar.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Has the same id name as the bar in FragmentGames2Binding; the lookup here searches only under
   * this layout's root.
   */
  @NonNull
  public final ProgressBar pageinationProgressBar;

  @NonNull
  public final RecyclerView rvHomeGames;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pageinationProgressBar, @NonNull RecyclerView rvHomeGames) {
    this.rootView = rootView;
    this.pageinationProgressBar = pageinationProgressBar;
    this.rvHomeGames = rvHomeGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, comes back here because attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent fails here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      id = R.id.pageinationProgressBar;
      ProgressBar pageinationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageinationProgressBar == null) {
        break missingId;
      }

      id = R.id.rvHomeGames;
      RecyclerView rvHomeGames = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeGames == null) {
        break missingId;
      }

      // Valid only if the layout root is a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, pageinationProgressBar,
          rvHomeGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
