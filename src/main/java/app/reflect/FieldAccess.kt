package app.reflect

fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    return try {
        // Only fields declared on the runtime class itself are found, not inherited ones.
        val field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        return field[obj]
    } catch (e: Exception) {
        ExecutorLogger.logError("getFieldSafe error on $obj $fieldName")
        null
    }
}
