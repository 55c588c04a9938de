/*
 * Gives typed access to the permission screen's three texts and its button. inflate builds the
 * layout and passes its root to bind, which looks up the four children by id and builds the
 * binding only if each is found; the first one missing ends the lookup and is reported by resource
 * name.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prideVan.pridevan.R;

/**
 * Holds the views of activity_permission, the screen that asks for the draw-over-other-apps
 * permission.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apTvIV1Title;

  @NonNull
  public final TextView apTvIV2Title;

  @NonNull
  public final TextView apTvTitle;

  @NonNull
  public final Button btDOOAP;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView apTvIV1Title,
      @NonNull TextView apTvIV2Title, @NonNull TextView apTvTitle, @NonNull Button btDOOAP) {
    this.rootView = rootView;
    this.apTvIV1Title = apTvIV1Title;
    this.apTvIV2Title = apTvIV2Title;
    this.apTvTitle = apTvTitle;
    this.btDOOAP = btDOOAP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attaching is done separately below; when a parent is
    // given, the root's layout params match it.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      id = R.id.apTvIV1Title;
      TextView apTvIV1Title = ViewBindings.findChildViewById(rootView, id);
      if (apTvIV1Title == null) {
        break missingId;
      }

      id = R.id.apTvIV2Title;
      TextView apTvIV2Title = ViewBindings.findChildViewById(rootView, id);
      if (apTvIV2Title == null) {
        break missingId;
      }

      id = R.id.apTvTitle;
      TextView apTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (apTvTitle == null) {
        break missingId;
      }

      id = R.id.btDOOAP;
      Button btDOOAP = ViewBindings.findChildViewById(rootView, id);
      if (btDOOAP == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPermissionBinding((LinearLayout) rootView, apTvIV1Title, apTvIV2Title,
          apTvTitle, btDOOAP);
    }
    // e.g. a layout lacking btDOOAP but having the three texts ends here with id set to
    // R.id.btDOOAP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
