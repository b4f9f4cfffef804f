/*
 * Two read-only values that the address pages query; either may be null.
 */
package com.sdk.poibase

/**
 * Tells the address pages who is signed in; an empty token means nobody.
 */
interface UserInfoCallback {
    val token: String?
    val uid: String?
}
