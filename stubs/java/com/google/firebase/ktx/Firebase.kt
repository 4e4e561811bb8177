// Stand-in for Firebase's Kotlin entry object (com.google.firebase.ktx.Firebase): the receiver of the
// `Firebase.remoteConfig` and `Firebase.messaging` extension properties. No Firebase backend is reachable
// from this build, so the services behind those properties are local stand-ins.
package com.google.firebase.ktx

object Firebase
