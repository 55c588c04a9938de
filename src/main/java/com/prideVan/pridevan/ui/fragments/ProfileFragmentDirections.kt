/*
 * Builds the NavDirections for each navigation action that leaves the profile destination. Only
 * the game action carries an argument: its arguments getter checks at run time whether Game is
 * Parcelable or Serializable and stores it under the key "game". Every other action wraps just its
 * action id in ActionOnlyNavDirections. The private constructor leaves the companion functions as
 * the only way to obtain these objects.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal games compare equal.
   */
  private data class ActionNavigationProfileToGameFragment(
    val game: Game
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_profile_to_gameFragment

    /**
     * Builds a new Bundle on every read. Parcelable is checked before Serializable, so a Game
     * implementing both is stored as Parcelable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Game::class.java)) {
          result.putParcelable("game", this.game as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Game::class.java)) {
          result.putSerializable("game", this.game as Serializable)
        } else {
          // Thrown when neither check passes, so the failure appears when arguments is read rather
          // than when the object is created.
          throw UnsupportedOperationException(Game::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionNavigationProfileToGameFragment(game: Game): NavDirections =
        ActionNavigationProfileToGameFragment(game)

    fun actionNavigationProfileToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_profile_to_searchFragment)

    fun actionNavigationProfileToLogInFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_profile_to_logInFragment)

    fun actionNavigationProfileToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_profile_to_signUpFragment)

    fun actionNavigationProfileToGamesFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_profile_to_gamesFragment1)

    fun actionNavigationProfileToGamesFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_profile_to_gamesFragment2)
  }
}
