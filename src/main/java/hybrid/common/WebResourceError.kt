/*
 * Carries a numeric error code and an optional description text.
 */
package hybrid.common

/**
 * The error a resource request ended with.
 */
interface WebResourceError {
    fun getErrorCode(): Int

    fun getDescription(): CharSequence?
}
