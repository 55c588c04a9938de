/*
 * Gives typed access to a list screen's text, list and progress bar. inflate builds the layout and
 * hands its root to bind, which resolves the three children by id in order and throws with the
 * first missing id's name. noContent in BaseActivity takes such a list, bar and text, hiding the
 * first two and showing the text.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prideVan.pridevan.R;

/**
 * Holds the views of fragment_games2: the no-content text, the coming-soon list and its paging
 * progress bar.
 */
public final class FragmentGames2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Has the same id name as the bar in FragmentHomeBinding; each binding looks it up only under
   * its own root.
   */
  @NonNull
  public final ProgressBar pageinationProgressBar;

  @NonNull
  public final RecyclerView rvGames2;

  @NonNull
  public final TextView tvGames2noContent;

  /**
   * Private; bind is the only way in, so every field is non-null.
   */
  private FragmentGames2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pageinationProgressBar, @NonNull RecyclerView rvGames2,
      @NonNull TextView tvGames2noContent) {
    this.rootView = rootView;
    this.pageinationProgressBar = pageinationProgressBar;
    this.rvGames2 = rvGames2;
    this.tvGames2noContent = tvGames2noContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGames2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGames2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits until after inflation so that the layout root, not the parent, is bound; the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_games2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGames2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      // Checked first, so it is the one named when several views are missing.
      id = R.id.pageinationProgressBar;
      ProgressBar pageinationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageinationProgressBar == null) {
        break missingId;
      }

      id = R.id.rvGames2;
      RecyclerView rvGames2 = ViewBindings.findChildViewById(rootView, id);
      if (rvGames2 == null) {
        break missingId;
      }

      id = R.id.tvGames2noContent;
      TextView tvGames2noContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGames2noContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentGames2Binding((ConstraintLayout) rootView, pageinationProgressBar,
          rvGames2, tvGames2noContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
