/*
 * Adds no members to SourceObserver, so every source is itself an Observer.
 */
package observe

interface ObservableSource : SourceObserver
