/*
 * Builds typed references to the views of the new_user layout: a ConstraintLayout root holding a
 * Button, a TabLayout and a ViewPager2. The inflate methods create the tree and pass its root to
 * bind, which looks up the three children by id and builds the binding only if all of them are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prideVan.pridevan.R;

public final class NewUserBinding implements ViewBinding {
  /**
   * The root given to bind, kept as a ConstraintLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TabLayout tlNUvp;

  @NonNull
  public final ViewPager2 vpNewUser;

  /**
   * Called only from bind, once all three views are known to be non-null.
   */
  private NewUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull TabLayout tlNUvp, @NonNull ViewPager2 vpNewUser) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.tlNUvp = tlNUvp;
    this.vpNewUser = vpNewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static NewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if any, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.new_user, parent, false);
    // Attaching is done here by hand and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view, skipping the lookups after it.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.tlNUvp;
      TabLayout tlNUvp = ViewBindings.findChildViewById(rootView, id);
      if (tlNUvp == null) {
        break missingId;
      }

      id = R.id.vpNewUser;
      ViewPager2 vpNewUser = ViewBindings.findChildViewById(rootView, id);
      if (vpNewUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new NewUserBinding((ConstraintLayout) rootView, btNext, tlNUvp, vpNewUser);
    }
    // Turns the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
