/*
 * Gives typed access to a list screen: a progress bar, a list and a text. inflate builds the
 * layout and passes its root to bind, which finds the three children by id in order and throws
 * with the resource name of the first one missing. noContent in BaseActivity takes such a list,
 * bar and text, hiding the first two and showing the text.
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
 * Holds the views of fragment_notifications1: the no-content text, the list and its paging
 * progress bar.
 */
public final class FragmentNotifications1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pageinationProgressBarNotifications1;

  @NonNull
  public final RecyclerView rvNotifications1;

  @NonNull
  public final TextView tvNotificataions1;

  /**
   * Private; reached only through bind once each view is found, so no field is null.
   */
  private FragmentNotifications1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pageinationProgressBarNotifications1,
      @NonNull RecyclerView rvNotifications1, @NonNull TextView tvNotificataions1) {
    this.rootView = rootView;
    this.pageinationProgressBarNotifications1 = pageinationProgressBarNotifications1;
    this.rvNotifications1 = rvNotifications1;
    this.tvNotificataions1 = tvNotificataions1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifications1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifications1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attaching is done separately; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_notifications1, parent, false);
    if (attachToParent) {
      // Fails when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifications1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      // The bar is checked first, so with several views missing it is the one named.
      id = R.id.pageinationProgressBarNotifications1;
      ProgressBar pageinationProgressBarNotifications1 = ViewBindings.findChildViewById(rootView,
          id);
      if (pageinationProgressBarNotifications1 == null) {
        break missingId;
      }

      id = R.id.rvNotifications1;
      RecyclerView rvNotifications1 = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications1 == null) {
        break missingId;
      }

      id = R.id.tvNotificataions1;
      TextView tvNotificataions1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificataions1 == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a ConstraintLayout.
      return new FragmentNotifications1Binding((ConstraintLayout) rootView,
          pageinationProgressBarNotifications1, rvNotifications1, tvNotificataions1);
    }
    // e.g. a layout with the bar and the list but no text reports a name ending in
    // id/tvNotificataions1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
