/*
 * Single-method contract that answers whether a user is currently logged in.
 */
package passport

interface PassportChecker {
    fun isLoggedIn(): Boolean
}
