/*
 * Holds navigation directions out of the search screen. The game action packs its Game into a
 * Bundle under the key "game", and the other three actions carry only an action id.
 */
package com.prideVan.pridevan.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import java.io.Serializable

/**
 * The private constructor means directions are obtained only through the companion functions.
 */
class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToGameFragment(
    val game: Game
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_gameFragment
    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // Decided at runtime each time arguments is read, with a fresh Bundle built on every read.
        // Parcelable wins if Game is both. If Game is neither, reading arguments throws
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

  companion object {
    /**
     * Returns a data class, so two directions built with equal games compare equal.
     */
    public fun actionSearchFragmentToGameFragment(game: Game): NavDirections =
        ActionSearchFragmentToGameFragment(game)

    public fun actionSearchFragmentToGamesFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_gamesFragment1)

    public fun actionSearchFragmentToGamesFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_gamesFragment2)

    public fun actionSearchFragmentToNavigationGames(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_navigation_games)
  }
}
