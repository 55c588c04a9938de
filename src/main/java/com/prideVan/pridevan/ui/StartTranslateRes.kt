/*
 * An extension on MainActivity sends text and a target language to the translation API and returns
 * the translation, or the original text on any failure.
 */
package com.prideVan.pridevan.ui

import android.util.Log
import android.widget.Toast

import com.prideVan.pridevan.R
import com.prideVan.pridevan.api.RetrofitInstance
import com.prideVan.pridevan.model.TransReq

suspend fun MainActivity.startTranslateRes(text: String, target: String): String {
    val translate = RetrofitInstance.api.translate(
        TransReq(
            text,
            target
        )
    )
    val result: String
    if (translate.isSuccessful && translate.body() != null && translate.body()!!.status == "ok") {
        result = translate.body()!!.string
    } else if (!translate.isSuccessful) {
        Log.e(tag, "req Error: " + translate.errorBody())
        result = text
    } else {
        // A successful response whose body is missing or not "ok" shows a toast and returns the
        // input unchanged.
        Toast.makeText(
            this,
            getString(R.string.Can_not_Translate_Please_Try_Again_Later),
            Toast.LENGTH_SHORT
        ).show()
        result = text
    }
    return result
}
