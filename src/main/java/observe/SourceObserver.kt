/*
 * Adds no members to Observer and is the parent that ObservableSource and its subtypes extend.
 */
package observe

interface SourceObserver : Observer
