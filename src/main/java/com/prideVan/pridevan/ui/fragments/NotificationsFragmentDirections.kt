/*
 * Builds NavDirections objects for the navigation actions that leave the notifications screen. The
 * companion factories are the only way in, because the outer constructor is private. Three of them
 * return ActionOnlyNavDirections, which carry only an action id. The game action wraps a Game and
 * writes it into a new Bundle under the key "game" each time arguments is read.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import java.io.Serializable

class NotificationsFragmentDirections private constructor() {
  /**
   * As a data class, two directions built from equal Game values compare equal.
   */
  private data class ActionNavigationNotificationsToGameFragment(
    val game: Game
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_notifications_to_gameFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Parcelable check runs first, so a Game implementing both interfaces is stored as
        // Parcelable. One implementing neither makes every read of arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Game::class.java)) {
          result.putParcelable("game", this.game as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Game::class.java)) {
          result.putSerializable("game", this.game as Serializable)
        } else {
          throw UnsupportedOperationException(Game::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionNavigationNotificationsToGameFragment(game: Game): NavDirections =
        ActionNavigationNotificationsToGameFragment(game)

    public fun actionNavigationNotificationsToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_notifications_to_searchFragment)

    public fun actionNavigationNotificationsToGamesFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_notifications_to_gamesFragment1)

    public fun actionNavigationNotificationsToGamesFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_notifications_to_gamesFragment2)
  }
}
