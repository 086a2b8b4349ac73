// Stand-in for Firebase's Kotlin entry object (com.google.firebase is not served): the receiver of
// the extensions such as Firebase.auth.
package com.google.firebase.ktx

object Firebase
