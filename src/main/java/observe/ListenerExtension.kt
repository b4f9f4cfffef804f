/*
 * Adds no members to ListenerBase, so every implementer is still an Observer.
 */
package observe

interface ListenerExtension : ListenerBase
