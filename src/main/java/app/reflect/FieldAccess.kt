/*
 * Reads a field by reflection and returns null, after logging, when the lookup or the access
 * fails.
 */
package app.reflect

fun getFieldSafe(target: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    return try {
        // Only the target's own class is searched, not its superclasses.
        val field = target.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        return field[target]
    } catch (e: Exception) {
        ExecutorLogger.logError("getFieldSafe error on $target $fieldName")
        null
    }
}
