/*
 * Gives the login-to-sign-up navigation action as argument-free NavDirections, reached only
 * through the companion object.
 */
package com.prideVan.pridevan.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.R

class LogInFragmentDirections private constructor() {
  companion object {
    fun actionLogInFragmentToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_logInFragment_to_signUpFragment)
  }
}
