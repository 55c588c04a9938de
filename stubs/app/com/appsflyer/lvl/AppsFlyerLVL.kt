// STAND-IN: the licence-check add-on of the AppsFlyer SDK (com.appsflyer:lvl) is not served. On a
// device the SDK copes with its absence, but the JVM's verifier needs the listener type the SDK
// implements, so only that type is here; the SDK's call to the missing checkLicense fails inside
// its own catch, as on a device without the add-on.
package com.appsflyer.lvl

class AppsFlyerLVL {
    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)
        fun onLvlFailure(e: Exception?)
    }
}
