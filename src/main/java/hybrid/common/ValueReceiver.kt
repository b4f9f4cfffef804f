package hybrid.common

interface ValueReceiver<T> : Extras {
    /**
     * T may be a nullable type, so value can be null.
     */
    fun onReceiveValue(value: T)
}
