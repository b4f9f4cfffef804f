/*
 * Adds no members to ObservableSource, so implementers take on all of its contract unchanged.
 */
package observe

interface ObservableHolder : ObservableSource
