/*
 * A callback taking one value of type T that is also an ExtraProvider.
 */
package hybrid.common

interface ValueReceiver<T> : ExtraProvider {
    fun onReceiveValue(value: T)
}
