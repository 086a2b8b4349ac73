// Stand-in for Firebase Auth's Kotlin extension (com.google.firebase is not served): Firebase.auth
// is the FirebaseAuth instance.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
