package annotations

/**
 * Marks an entry whose calls the navigation log follows.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class NaviLogger
