/*
 * An extension on MainActivity posts a Subscription to the API and only logs the outcome; nothing
 * is returned.
 */
package com.prideVan.pridevan.ui

import android.util.Log

import com.prideVan.pridevan.api.RetrofitInstance
import com.prideVan.pridevan.model.Subscription

suspend fun MainActivity.upSubRes(su: Subscription){
    val resp = RetrofitInstance.api.upSub(su)
    try {
        if (resp.isSuccessful){
            Log.e(tag, "Succ")
        }else{
            Log.e(tag, resp.errorBody().toString())
        }
    }catch (e: Exception){
        Log.e(tag, e.toString())
    }

}
