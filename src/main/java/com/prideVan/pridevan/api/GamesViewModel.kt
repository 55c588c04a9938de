/*
 * Fetches games, search results, sign-up and login replies from GamesRepository and publishes each
 * in its own LiveData. Each call runs through request, which posts Loading, runs the call in
 * viewModelScope and then posts Success or Error. The home feed starts loading when the model is
 * built.
 */
package com.prideVan.pridevan.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prideVan.pridevan.GamesResponse
import com.prideVan.pridevan.model.Login
import com.prideVan.pridevan.model.LoginResponse
import com.prideVan.pridevan.model.User
import com.prideVan.pridevan.model.UserResponse
import com.prideVan.pridevan.repository.GamesRepository
import com.prideVan.pridevan.util.Resource
import kotlinx.coroutines.launch
import retrofit2.Response

class GamesViewModel(val gamesRepository: GamesRepository = GamesRepository()) : ViewModel() {

    val games: MutableLiveData<Resource<GamesResponse>> = MutableLiveData()
    /**
     * Rises only after a successful home load, so a failed page is requested again on the next
     * call.
     */
    var gamesPage = 1
    /**
     * First page received; the games of later pages are added to its list and this same object is
     * posted again.
     */
    private var gamesResponse: GamesResponse? = null

    val searchResults: MutableLiveData<Resource<GamesResponse>> = MutableLiveData()
    val userResponse: MutableLiveData<Resource<UserResponse>> = MutableLiveData()
    val loginResponse: MutableLiveData<Resource<LoginResponse>> = MutableLiveData()

    init {
        getGames_2()
    }

    // Loads the next home page and appends it to the games already held
    fun getGames_2() = request(games, { gamesRepository.getGames(gamesPage) }) { page ->
        gamesPage++
        gamesResponse?.apply { games.addAll(page.games) } ?: page.also { gamesResponse = it }
    }

    fun searchGames(q: String, type: String = "name") =
        request(searchResults, { gamesRepository.search(q, type) }) { it }

    fun signUp(user: User) = request(userResponse, { gamesRepository.signUp(user) }) { it }

    fun login(login: Login) = request(loginResponse, { gamesRepository.login(login) }) { it }

    // A failed call (no network, HTTP error) becomes Resource.Error with its message
    private fun <T> request(
        liveData: MutableLiveData<Resource<T>>,
        call: suspend () -> Response<T>,
        onSuccess: (T) -> T
    ) = viewModelScope.launch {
        liveData.value = Resource.Loading()
        liveData.value = try {
            val response = call()
            val body = response.body()
            // A successful response without a body counts as an error; with no message, code 404
            // gives "Error 404".
            if (response.isSuccessful && body != null) Resource.Success(onSuccess(body))
            else Resource.Error(response.message().ifEmpty { "Error ${response.code()}" })
        } catch (e: Exception) {
            // Falls back to toString() when the exception has no message.
            Resource.Error(e.message ?: e.toString())
        }
    }
}
