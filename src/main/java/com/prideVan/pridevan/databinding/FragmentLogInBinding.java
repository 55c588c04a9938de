/*
 * Gives typed access to the login form: two text inputs, a button, a progress bar and a text.
 * inflate builds the layout and hands its root to bind, which finds the children by id in a fixed
 * order, takes rootLayout straight from the root and throws with the first missing id's resource
 * name.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.prideVan.pridevan.R;

/**
 * Holds the views of fragment_log_in. The root ConstraintLayout has the id rootLayout, so
 * rootLayout and getRoot() are the same object.
 */
public final class FragmentLogInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btL;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPass;

  @NonNull
  public final ProgressBar pbOfBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBtnCA;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as rootLayout.
   */
  private FragmentLogInBinding(@NonNull ConstraintLayout rootView, @NonNull Button btL,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPass,
      @NonNull ProgressBar pbOfBtn, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvBtnCA) {
    this.rootView = rootView;
    this.btL = btL;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.pbOfBtn = pbOfBtn;
    this.rootLayout = rootLayout;
    this.tvBtnCA = tvBtnCA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that this returns the layout root, which bind needs; the
    // parent only sets its layout params.
    View root = inflater.inflate(R.layout.fragment_log_in, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id naming it, for the error below.
    int id;
    missingId: {
      // Children are checked in this order; with several missing, the earliest is reported, e.g.
      // btL before tvBtnCA.
      id = R.id.btL;
      Button btL = ViewBindings.findChildViewById(rootView, id);
      if (btL == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPass;
      TextInputEditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.pbOfBtn;
      ProgressBar pbOfBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbOfBtn == null) {
        break missingId;
      }

      // The root carries this id, so it is the root itself rather than a child to search for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Checked last, so the root cast above has already run; if the root were not a
      // ConstraintLayout, that cast would throw ClassCastException before this lookup.
      id = R.id.tvBtnCA;
      TextView tvBtnCA = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCA == null) {
        break missingId;
      }

      return new FragmentLogInBinding((ConstraintLayout) rootView, btL, etEmail, etPass, pbOfBtn,
          rootLayout, tvBtnCA);
    }
    // e.g. a layout lacking only tvBtnCA arrives here with id still R.id.tvBtnCA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
