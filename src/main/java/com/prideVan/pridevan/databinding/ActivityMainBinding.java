/*
 * Gives typed access to the main screen's views. Either inflate overload builds the layout and
 * hands its root to bind, which looks up each required child by id in a fixed order and builds the
 * binding only when all five are found; otherwise it throws with the resource name of the first
 * missing id. BaseActivity reads this binding for its share button, bottom bar and navigation.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prideVan.pridevan.R;

/**
 * Holds the views of activity_main: the top bar with its search view and share button, the
 * navigation host and the bottom navigation bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ctrlFragment in BaseActivity selects a tab here when the destination id is an item of this
   * bar's menu, and otherwise navigates directly.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * shareSetUp in BaseActivity gives this button a share icon and a click that sends the game's
   * name and link.
   */
  @NonNull
  public final ImageButton shareBtnTopAppBar;

  @NonNull
  public final SearchView svTopAppBar;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ImageButton shareBtnTopAppBar,
      @NonNull SearchView svTopAppBar, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.navHostFragment = navHostFragment;
    this.shareBtnTopAppBar = shareBtnTopAppBar;
    this.svTopAppBar = svTopAppBar;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that inflate returns the layout root, which bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    // Lookups run in this order, so with several views missing the error names the earliest, e.g.
    // bottomNavigationView before topAppBar.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.shareBtnTopAppBar;
      ImageButton shareBtnTopAppBar = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnTopAppBar == null) {
        break missingId;
      }

      id = R.id.svTopAppBar;
      SearchView svTopAppBar = ViewBindings.findChildViewById(rootView, id);
      if (svTopAppBar == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
          navHostFragment, shareBtnTopAppBar, svTopAppBar, topAppBar);
    }
    // Turns the numeric id into a name of the form package:id/entry, e.g. ending in id/topAppBar
    // when only the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
