/*
 * Provides the sole sign-up-to-log-in navigation action as argument-free NavDirections built from
 * its action id.
 */
package com.prideVan.pridevan.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.R

public class SignUpFragmentDirections private constructor() {
  public companion object {
    public fun actionSignUpFragmentToLogInFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_logInFragment)
  }
}
