/*
 * Declares a comparison of two entrySize-long entries, each located by an index in its own byte
 * array.
 */
package util.bytes

internal interface ByteArrayComparator {
    fun compare(entrySize: Int,
                o1Array: ByteArray,
                o1Index: Int,
                o2Array: ByteArray,
                o2Index: Int
    ): Int
}
