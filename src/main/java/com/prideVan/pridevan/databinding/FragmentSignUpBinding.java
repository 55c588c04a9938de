/*
 * Holds typed references to every input field, label, button, image, switch, country picker and
 * progress bar in the fragment_sign_up layout, so sign-up code can read and update them without
 * its own lookups. A caller builds it with inflate, which inflates the layout and hands the root
 * to bind, or calls bind on a view inflated elsewhere. bind looks up all 23 children in a fixed
 * order and either passes them all to the private constructor or throws on the first one absent.
 * The fields never change after construction, and getRoot returns the ConstraintLayout to be
 * shown.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.prideVan.pridevan.R;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ties the return type to ConstraintLayout;
   * bind guarantees that type by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSU;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFN;

  @NonNull
  public final TextInputEditText etLN;

  @NonNull
  public final TextInputEditText etPN;

  @NonNull
  public final TextInputEditText etPass;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivbSUBack;

  @NonNull
  public final TextInputLayout outlinedTextFieldDate;

  @NonNull
  public final TextInputLayout outlinedTextFieldEmail;

  @NonNull
  public final TextInputLayout outlinedTextFieldFN;

  @NonNull
  public final TextInputLayout outlinedTextFieldLN;

  @NonNull
  public final TextInputLayout outlinedTextFieldPN;

  @NonNull
  public final TextInputLayout outlinedTextFieldPass;

  @NonNull
  public final ProgressBar progressBarOfBtn;

  @NonNull
  public final SwitchCompat scGender;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBtnLI;

  @NonNull
  public final TextView tvBtnLI2;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * against null before it gets here.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSU,
      @NonNull CountryCodePicker ccp, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFN,
      @NonNull TextInputEditText etLN, @NonNull TextInputEditText etPN,
      @NonNull TextInputEditText etPass, @NonNull ImageView imageView2,
      @NonNull ImageView ivbSUBack, @NonNull TextInputLayout outlinedTextFieldDate,
      @NonNull TextInputLayout outlinedTextFieldEmail, @NonNull TextInputLayout outlinedTextFieldFN,
      @NonNull TextInputLayout outlinedTextFieldLN, @NonNull TextInputLayout outlinedTextFieldPN,
      @NonNull TextInputLayout outlinedTextFieldPass, @NonNull ProgressBar progressBarOfBtn,
      @NonNull SwitchCompat scGender, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvBtnLI, @NonNull TextView tvBtnLI2) {
    this.rootView = rootView;
    this.btSU = btSU;
    this.ccp = ccp;
    this.etDate = etDate;
    this.etEmail = etEmail;
    this.etFN = etFN;
    this.etLN = etLN;
    this.etPN = etPN;
    this.etPass = etPass;
    this.imageView2 = imageView2;
    this.ivbSUBack = ivbSUBack;
    this.outlinedTextFieldDate = outlinedTextFieldDate;
    this.outlinedTextFieldEmail = outlinedTextFieldEmail;
    this.outlinedTextFieldFN = outlinedTextFieldFN;
    this.outlinedTextFieldLN = outlinedTextFieldLN;
    this.outlinedTextFieldPN = outlinedTextFieldPN;
    this.outlinedTextFieldPass = outlinedTextFieldPass;
    this.progressBarOfBtn = progressBarOfBtn;
    this.scGender = scGender;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvBtnLI = tvBtnLI;
    this.tvBtnLI2 = tvBtnLI2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent layout parameters and is not attached
    // anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: the layout is always inflated detached
    // and then added by hand, so bind runs on the same root whichever way attachToParent is set.
    // Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs: any null lookup breaks straight to the
    // error code after the block, skipping the constructor call.
    missingId: {
      // Lookups run in the order of the fields, and id is set before each one. For example, if the
      // layout lacks etDate, the btSU and ccp lookups succeed, id holds R.id.etDate when the block
      // is left, and no later view is checked, so only the first missing view is reported.
      id = R.id.btSU;
      // ViewBindings.findChildViewById searches the descendants of rootView; a match on rootView's
      // own id does not count here.
      Button btSU = ViewBindings.findChildViewById(rootView, id);
      if (btSU == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFN;
      TextInputEditText etFN = ViewBindings.findChildViewById(rootView, id);
      if (etFN == null) {
        break missingId;
      }

      id = R.id.etLN;
      TextInputEditText etLN = ViewBindings.findChildViewById(rootView, id);
      if (etLN == null) {
        break missingId;
      }

      id = R.id.etPN;
      TextInputEditText etPN = ViewBindings.findChildViewById(rootView, id);
      if (etPN == null) {
        break missingId;
      }

      id = R.id.etPass;
      TextInputEditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivbSUBack;
      ImageView ivbSUBack = ViewBindings.findChildViewById(rootView, id);
      if (ivbSUBack == null) {
        break missingId;
      }

      id = R.id.outlinedTextFieldDate;
      TextInputLayout outlinedTextFieldDate = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextFieldDate == null) {
        break missingId;
      }

      id = R.id.outlinedTextFieldEmail;
      TextInputLayout outlinedTextFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextFieldEmail == null) {
        break missingId;
      }

      id = R.id.outlinedTextFieldFN;
      TextInputLayout outlinedTextFieldFN = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextFieldFN == null) {
        break missingId;
      }

      id = R.id.outlinedTextFieldLN;
      TextInputLayout outlinedTextFieldLN = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextFieldLN == null) {
        break missingId;
      }

      id = R.id.outlinedTextFieldPN;
      TextInputLayout outlinedTextFieldPN = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextFieldPN == null) {
        break missingId;
      }

      id = R.id.outlinedTextFieldPass;
      TextInputLayout outlinedTextFieldPass = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextFieldPass == null) {
        break missingId;
      }

      id = R.id.progressBarOfBtn;
      ProgressBar progressBarOfBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOfBtn == null) {
        break missingId;
      }

      // SwitchCompat comes from AppCompat, and CountryCodePicker and the TextInput types come from
      // the libraries imported above, so the layout must use those classes (or subclasses) for
      // these IDs, or the assignment throws ClassCastException.
      id = R.id.scGender;
      SwitchCompat scGender = ViewBindings.findChildViewById(rootView, id);
      if (scGender == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvBtnLI;
      TextView tvBtnLI = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLI == null) {
        break missingId;
      }

      id = R.id.tvBtnLI2;
      TextView tvBtnLI2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLI2 == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views; the cast of rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, btSU, ccp, etDate, etEmail,
          etFN, etLN, etPN, etPass, imageView2, ivbSUBack, outlinedTextFieldDate,
          outlinedTextFieldEmail, outlinedTextFieldFN, outlinedTextFieldLN, outlinedTextFieldPN,
          outlinedTextFieldPass, progressBarOfBtn, scGender, textView, textView2, textView3,
          tvBtnLI, tvBtnLI2);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, which keeps
    // the NonNull promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
