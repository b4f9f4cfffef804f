/*
 * Declares an Observer interface with no members, separate from the one in the observe package.
 */
package reactive

interface Observer
