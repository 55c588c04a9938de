/*
 * Gives typed access to a second list screen with a progress bar, a list and a text. inflate
 * builds the layout and hands its root to bind, which resolves the three children by id in a fixed
 * order and throws with the resource name of the first one absent. Such a list, bar and text suit
 * noContent in BaseActivity, which hides the first two and shows the text.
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
 * Holds the views of fragment_notifications2: the no-content text, the list and its paging
 * progress bar.
 */
public final class FragmentNotifications2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pageinationProgressBarNotifications2;

  @NonNull
  public final RecyclerView rvNotifications2;

  @NonNull
  public final TextView tvNotificataions2;

  /**
   * Private; only bind builds this, after all three lookups succeed.
   */
  private FragmentNotifications2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pageinationProgressBarNotifications2,
      @NonNull RecyclerView rvNotifications2, @NonNull TextView tvNotificataions2) {
    this.rootView = rootView;
    this.pageinationProgressBarNotifications2 = pageinationProgressBarNotifications2;
    this.rvNotifications2 = rvNotifications2;
    this.tvNotificataions2 = tvNotificataions2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifications2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifications2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back, not the parent, because attaching is done just below; the parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_notifications2, parent, false);
    if (attachToParent) {
      // A null parent fails here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifications2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      // Looked up first, so when several views are missing the error names the bar.
      id = R.id.pageinationProgressBarNotifications2;
      ProgressBar pageinationProgressBarNotifications2 = ViewBindings.findChildViewById(rootView,
          id);
      if (pageinationProgressBarNotifications2 == null) {
        break missingId;
      }

      id = R.id.rvNotifications2;
      RecyclerView rvNotifications2 = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications2 == null) {
        break missingId;
      }

      id = R.id.tvNotificataions2;
      TextView tvNotificataions2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificataions2 == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout for this cast.
      return new FragmentNotifications2Binding((ConstraintLayout) rootView,
          pageinationProgressBarNotifications2, rvNotifications2, tvNotificataions2);
    }
    // e.g. a layout with the bar but no list stops at the list, and the name ends in
    // id/rvNotifications2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
