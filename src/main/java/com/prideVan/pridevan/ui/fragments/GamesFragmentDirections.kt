/*
 * Builds NavDirections objects for the navigation actions that leave the games destination. The
 * companion's factory methods are the entry points. The one that carries a Game wraps it in a
 * private data class, whose arguments getter packs the game into a new Bundle under the key "game"
 * each time it is read. The other factories return ActionOnlyNavDirections that carry only an
 * action id.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class GamesFragmentDirections private constructor() {
  private data class ActionNavigationGamesToGameFragment(
    val game: Game
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_games_to_gameFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a Game implementing both is stored as a
        // Parcelable. If neither applies, reading arguments throws UnsupportedOperationException.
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

  companion object {
    fun actionNavigationGamesToGameFragment(game: Game): NavDirections =
        ActionNavigationGamesToGameFragment(game)

    fun actionNavigationGamesToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_games_to_searchFragment)

    fun actionNavigationGamesToGamesFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_games_to_gamesFragment2)

    fun actionNavigationGamesToGamesFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_games_to_gamesFragment1)

    fun actionNavigationGamesToNavigationHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_games_to_navigation_home)

    fun actionNavigationGamesToSearchFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_games_to_searchFragment2)
  }
}
