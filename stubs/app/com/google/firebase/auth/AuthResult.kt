// STAND-IN: the result the FirebaseAuth stand-in's sign-up and sign-in tasks carry (the real
// sign-in service cannot be reached here).
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser?)
