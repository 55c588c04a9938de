// STAND-IN: not Firebase Authentication. The real sign-in service cannot be reached here, so
// this small in-memory account store takes its place for the app's sign-up and login screens.
// Only the members the app calls exist; written from those callers.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import java.util.UUID

class FirebaseAuth private constructor() {

    private class Account(val password: String, val user: FirebaseUser)

    /** Accounts by lower-cased email. */
    private val accounts = HashMap<String, Account>()

    /** The signed-in user, or null before any successful sign-up or sign-in. */
    @get:Synchronized
    var currentUser: FirebaseUser? = null
        private set

    /** The signed-in user's id, or null when nobody is signed in. */
    val uid: String?
        get() = currentUser?.uid

    /** Creates an account and signs it in; fails when the email is already taken. */
    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        // Every task returned here is already complete, whereas the real calls complete later.
        checkInput(email, password)?.let { return Tasks.forException(it) }
        val key = key(email)
        if (accounts.containsKey(key)) {
            // The real service fails here with FirebaseAuthUserCollisionException, not
            // IllegalStateException.
            return Tasks.forException(IllegalStateException("An account already exists for $email"))
        }
        val account = Account(password, FirebaseUser(UUID.randomUUID().toString(), email.trim()))
        accounts[key] = account
        currentUser = account.user
        return Tasks.forResult(AuthResult(account.user))
    }

    /** Signs in an existing account; fails for an unknown email or a wrong password. */
    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        checkInput(email, password)?.let { return Tasks.forException(it) }
        val account = accounts[key(email)]
            ?: return Tasks.forException(IllegalStateException("No account exists for $email"))
        if (account.password != password) {
            return Tasks.forException(IllegalStateException("The password is wrong for $email"))
        }
        currentUser = account.user
        return Tasks.forResult(AuthResult(account.user))
    }

    private fun checkInput(email: String, password: String): Exception? = when {
        email.isBlank() -> IllegalArgumentException("The email is empty")
        password.length < MIN_PASSWORD -> IllegalArgumentException("The password needs at least $MIN_PASSWORD characters")
        else -> null
    }

    private fun key(email: String) = email.trim().lowercase(Locale.ROOT)

    companion object {
        private const val MIN_PASSWORD = 6
        private val instance = FirebaseAuth()

        /** The one shared instance, as the app expects. */
        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
