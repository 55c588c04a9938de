/*
 * Gives typed access to a screen with a tab bar above a pager. inflate builds the layout and
 * passes its root to bind, which finds the tab bar and then the pager by id and throws with the
 * resource name of the first one missing.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prideVan.pridevan.R;

/**
 * Holds the views of fragment_games: the tabs and the pager of the two games pages.
 */
public final class FragmentGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout frGamesTabLayout;

  @NonNull
  public final ViewPager2 frGamesViewPager;

  /**
   * Only bind calls this, after both views were found.
   */
  private FragmentGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout frGamesTabLayout, @NonNull ViewPager2 frGamesViewPager) {
    this.rootView = rootView;
    this.frGamesTabLayout = frGamesTabLayout;
    this.frGamesViewPager = frGamesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the returned view is the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_games, parent, false);
    if (attachToParent) {
      // Requires a parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      // If both views are missing, the tab bar's id is the one reported.
      id = R.id.frGamesTabLayout;
      TabLayout frGamesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (frGamesTabLayout == null) {
        break missingId;
      }

      id = R.id.frGamesViewPager;
      ViewPager2 frGamesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (frGamesViewPager == null) {
        break missingId;
      }

      return new FragmentGamesBinding((ConstraintLayout) rootView, frGamesTabLayout,
          frGamesViewPager);
    }
    // Resource name of the missing id, in the form package:id/entry, e.g. ending in
    // id/frGamesViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
