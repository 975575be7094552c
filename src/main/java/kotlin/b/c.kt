package kotlin.b

/**
 * A range of values of type `Int`.
 */

class c(start: Int, endInclusive: Int) : kotlin.b.a(start, endInclusive, 1) {
    /**
     * The minimum value in the range.
     */
    fun f(): Int = a()

    /**
     * The maximum value in the range.
     */
    fun g(): Int = b()

    /**
     * The range is empty when start exceeds end, e.g. c(1, 0).
     */
    override fun e(): Boolean = a() > b()

    /**
     * All empty ranges are equal whatever their bounds, matching the shared hash -1.
     */
    override fun equals(other: Any?): Boolean = other is c && (e() && other.e() ||
            a() == other.a() && b() == other.b())

    override fun hashCode(): Int = if (e()) -1 else (31 * a() + b())

    override fun toString(): String = "${a()}..${b()}"

    companion object a {
        /** An empty range of values of type Int. */
        private val c: c = c(1, 0)

        fun a(): c = c
    }
}
