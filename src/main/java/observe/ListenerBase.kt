/*
 * Marks a kind of Observer without adding any members of its own.
 */
package observe

interface ListenerBase : Observer
