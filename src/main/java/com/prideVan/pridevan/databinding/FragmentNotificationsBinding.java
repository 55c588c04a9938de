/*
 * Gives typed access to a screen with a tab bar and a pager. inflate builds the layout and hands
 * its root to bind, which resolves the tab bar and then the pager by id; if either is absent, it
 * throws with that id's resource name.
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
 * Holds the views of fragment_notifications: the tabs and the pager of the two notification
 * pages.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout frNotificationTabLayout;

  @NonNull
  public final ViewPager2 frNotificationViewPager;

  /**
   * Only bind constructs this, after both lookups succeed.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout frNotificationTabLayout, @NonNull ViewPager2 frNotificationViewPager) {
    this.rootView = rootView;
    this.frNotificationTabLayout = frNotificationTabLayout;
    this.frNotificationViewPager = frNotificationViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent, since attachToParent is handled below; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      // Checked first, so when both views are missing the tab bar's id is named.
      id = R.id.frNotificationTabLayout;
      TabLayout frNotificationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (frNotificationTabLayout == null) {
        break missingId;
      }

      id = R.id.frNotificationViewPager;
      ViewPager2 frNotificationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (frNotificationViewPager == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, frNotificationTabLayout,
          frNotificationViewPager);
    }
    // Resource name of the missing id, of the form package:id/entry, e.g. ending in
    // id/frNotificationViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
