/*
 * Rebuilds gameFragment's arguments from a navigation Bundle. fromBundle checks that the "game"
 * key is present, confirms that Game is a Parcelable or Serializable type, and reads the value
 * back as a Game.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.prideVan.pridevan.Game
import java.io.Serializable

/**
 * Arguments of gameFragment: the game to show, under the key "game".
 */
data class GameFragmentArgs(
  val game: Game
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GameFragmentArgs {
      // The class loader is set before any read so that the bundle can unmarshal the app's own
      // Game class.
      bundle.setClassLoader(GameFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("game")) {
        throw IllegalArgumentException("Required argument \"game\" is missing and does not have an android:defaultValue")
      }
      // The directions write it as a Parcelable or a Serializable.
      val game: Game = if (Parcelable::class.java.isAssignableFrom(Game::class.java) ||
          Serializable::class.java.isAssignableFrom(Game::class.java)) {
        @Suppress("DEPRECATION")
        bundle.get("game") as Game
      } else {
        throw UnsupportedOperationException(Game::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return GameFragmentArgs(game)
    }
  }
}
