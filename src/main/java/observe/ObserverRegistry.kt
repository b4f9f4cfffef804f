/*
 * Declares an Observer subtype with a nested Listener that adds no members and is also an
 * Observer.
 */
package observe

interface ObserverRegistry : Observer {
	interface Listener : Observer
}
