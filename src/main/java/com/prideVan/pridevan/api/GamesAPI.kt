/*
 * Defines the Retrofit service that the app calls for its backend HTTP requests; Retrofit
 * generates the implementation and resolves each relative path against the base URL of the
 * instance that creates it. The two GET calls send their key as the "k" query parameter. Every
 * POST instead sends a body with a fixed Authorization header and a JSON content type. Each method
 * is a suspend function returning Response, so non-2xx replies do not throw, and callers must
 * check isSuccessful and handle a possibly null body.
 */
package com.prideVan.pridevan.api

import com.prideVan.pridevan.Game
import com.prideVan.pridevan.GamesResponse
import com.prideVan.pridevan.model.DBDReq
import com.prideVan.pridevan.model.DowReq
import com.prideVan.pridevan.model.Follow
import com.prideVan.pridevan.model.GNoti
import com.prideVan.pridevan.model.Login
import com.prideVan.pridevan.model.LoginResponse
import com.prideVan.pridevan.model.PreRe
import com.prideVan.pridevan.model.PreReRes
import com.prideVan.pridevan.model.ResBody
import com.prideVan.pridevan.model.Subscription
import com.prideVan.pridevan.model.TopGReq
import com.prideVan.pridevan.model.TopGRes
import com.prideVan.pridevan.model.TransReq
import com.prideVan.pridevan.model.TransRes
import com.prideVan.pridevan.model.User
import com.prideVan.pridevan.model.UserResponse
import com.prideVan.pridevan.model.gameSlug
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GamesAPI {
    /**
     * Omitting pageNumber requests page 1, and the key defaults to the same value on every call
     * unless it is overridden.
     */
    @GET("app/api/v1/home.php")
    suspend fun getGames(
        @Query("p") pageNumber: Int = 1,
        @Query("k") k: String = "YOUR_API_KEY"
    ): Response<GamesResponse>

    /**
     * Because type defaults to "name", a plain call searches by name; this call and getGames both
     * decode into GamesResponse.
     */
    @GET("app/api/v1/search.php")
    suspend fun searchForGames(
        @Query("q") searchQuery: String,
        @Query("t") type: String = "name",
        @Query("k") k: String = "YOUR_API_KEY"
    ): Response<GamesResponse>
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/signup.php")
    suspend fun signUp(@Body user: User): Response<UserResponse>

    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/login.php")
    suspend fun login(@Body login: Login): Response<LoginResponse>
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/game.php")
    suspend fun getGame(@Body gameSlug: gameSlug): Response<Game>
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/translate.php")
    suspend fun translate(@Body transReq: TransReq): Response<TransRes>

    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/pre.php")
    suspend fun pre(@Body preRe: PreRe): Response<PreReRes>

    /**
     * Returns a raw ResponseBody, so the reply is not decoded, and the caller must read and close
     * it itself; dow and DBData work the same way.
     */
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/upsub.php")
    suspend fun upSub(@Body subscription: Subscription): Response<ResponseBody>

    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/follows.php")
    suspend fun follow(@Body follow: Follow): Response<ResBody>

    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/dow.php")
    suspend fun dow(@Body dowReq: DowReq): Response<ResponseBody>

    /**
     * Unlike the other endpoints, this path is outside app/api/v1, though it still uses the same
     * base URL.
     */
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("dashboard/u/api/data.php")
    suspend fun DBData(@Body dbdReq: DBDReq): Response<ResponseBody>

    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/topg.php")
    suspend fun topG(@Body topGReq: TopGReq): Response<TopGRes>

    /**
     * Shares the TopGRes response type with topG and sGames, so all three replies are parsed by
     * the same model.
     */
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/gamesNotifi.php")
    suspend fun gamesNotifi(@Body gNoti: GNoti): Response<TopGRes>

    /**
     * The body is a bare String rather than a model, so its encoding depends on the converter
     * registered with Retrofit.
     */
    @Headers("Authorization:key=YOUR_API_KEY", "Content-Type: application/json")
    @POST("app/api/v1/sgames.php")
    suspend fun sGames(@Body q: String): Response<TopGRes>
}
