/*
 * Lazily builds one shared GamesAPI proxy: first access to api creates the Retrofit instance,
 * which wires an OkHttp client with logging and a lenient Gson converter.
 */
package com.prideVan.pridevan.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitInstance {



    companion object{
        /**
         * Captured when retrofit is first built; reassigning it afterwards leaves the existing
         * converter unchanged.
         */
        var gson: Gson = GsonBuilder().setLenient().create()


        private val retrofit by lazy {
             // request and response bodies carry credentials, so only the request line and status are logged
             val logging =HttpLoggingInterceptor().also { it.level=HttpLoggingInterceptor.Level.BASIC
             }
            val client =OkHttpClient.Builder().addInterceptor(logging).build()
            // The base URL comes from the pridevan.api system property, else a fixed default.
            Retrofit.Builder()
                .baseUrl(System.getProperty("pridevan.api", "https://games.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
        }
        val api: GamesAPI by lazy{
            retrofit.create(GamesAPI::class.java)
        }
    }
}
