// STAND-IN: the signed-in user of the FirebaseAuth stand-in (the real sign-in service cannot be
// reached here). Holds only what that stand-in needs.
package com.google.firebase.auth

/**
 * Unlike the real getEmail(), email is never null here.
 */
class FirebaseUser(val uid: String, val email: String)
