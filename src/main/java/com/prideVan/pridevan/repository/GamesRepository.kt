/*
 * Forwards game listing, search, sign-up and login calls straight to the shared
 * RetrofitInstance.api, adding no caching or mapping. Every method suspends, so callers need a
 * coroutine.
 */
package com.prideVan.pridevan.repository

import com.prideVan.pridevan.api.RetrofitInstance
import com.prideVan.pridevan.model.Login
import com.prideVan.pridevan.model.User

class GamesRepository {

    suspend fun getGames(pageNumber: Int) =
        RetrofitInstance.api.getGames(pageNumber)

    suspend fun search(q: String, type: String) =
        RetrofitInstance.api.searchForGames(q, type)


    suspend fun signUp(user: User) = RetrofitInstance.api.signUp(user)

    suspend fun login(login: Login) = RetrofitInstance.api.login(login)

}
