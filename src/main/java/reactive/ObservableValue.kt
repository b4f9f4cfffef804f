/*
 * Exposes a current value that may be null, plus paired calls to register and unregister
 * observers.
 */
package reactive

interface ObservableValue<T> {
	fun currentValue(): T?
	fun addObserver(observer: Observer)
	fun removeObserver(observer: Observer)
}
