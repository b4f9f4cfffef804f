/*
 * Adds no members to ObservableSource and differs from ObservableHolder only in being a separate
 * type.
 */
package observe

interface ObservableRelay : ObservableSource
