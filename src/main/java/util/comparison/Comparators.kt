package util.comparison

/**
 * Basic functions for building comparators.
 */
/**
 * Builds a comparator using specified [selectors] to extract values to compare.
 * The values are Comparable, nulls are treated by default as less than non-null.
 */
public fun <T> comparatorBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {

    // An empty selector list is rejected with IllegalArgumentException, so every comparator has at
    // least one key.
    require(selectors.size > 0)

    return Comparator { a: T, b: T -> compareWithSelectors(a, b, selectors) }
}

private fun <T> compareWithSelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    return compareAllSelectors(a, b, selectors)
}

/**
 * Compares two nullable [Comparable] values; null is treated as less than non-null.
 *
 * @return Zero if equal, a negative number if [a] is less than [b], a positive number otherwise.
 */
public fun compareNullsFirst(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
    // The identity check also covers both values being null, which then compare as equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

@Suppress("UNCHECKED_CAST")
private fun <T> compareAllSelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (selector in selectors) {
        val res = compareNullsFirst(
            selector(a) as Comparable<Any?>?,
            selector(b) as Comparable<Any?>?
        )
        // Selectors are consulted in order. A later one only breaks ties left by earlier ones, and
        // a tie on all of them gives 0.
        if (res != 0) return res
    }
    return 0
}

/**
 * Returns a comparator that compares [Comparable] objects in natural order.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> =
    NaturalOrderComparator as Comparator<T>
