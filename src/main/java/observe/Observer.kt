/*
 * Declares an interface named Observer that has no members, so it works only as a marker type.
 */
package observe

interface Observer
