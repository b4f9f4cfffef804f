package app.regex

/**
 * Returns the group with the specified [name] from a collection that supports named groups.
 *
 * @throws UnsupportedOperationException if this collection doesn't support retrieving groups by name.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? =
    (this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
