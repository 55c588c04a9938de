/*
 * Builds the NavDirections objects for each navigation action that leaves the game screen. The
 * companion factories return either a plain direction that carries only an action id or, for the
 * self action, a data class that carries a Game. That Game is packed into a new Bundle under the
 * key "game" each time arguments is read.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import java.io.Serializable

class GameFragmentDirections private constructor() {
  private data class ActionGameFragmentSelf(
    val game: Game
  ) : NavDirections {
    override val actionId: Int = R.id.action_gameFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a Game that implements both goes in as a
        // Parcelable. A Game that implements neither still builds a direction without error; the
        // exception is thrown only later, on each read of arguments.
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
    fun actionGameFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameFragment_to_searchFragment)

    fun actionGameFragmentSelf(game: Game): NavDirections = ActionGameFragmentSelf(game)

    fun actionGameFragmentToNavigationProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameFragment_to_navigation_profile)

    fun actionGameFragmentToGamesFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameFragment_to_gamesFragment1)

    fun actionGameFragmentToGamesFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameFragment_to_gamesFragment2)

    fun actionGameFragmentToNavigationGames(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameFragment_to_navigation_games)
  }
}
