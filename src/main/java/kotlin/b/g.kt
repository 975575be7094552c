package kotlin.b

open class g : f() {
    companion object {
        /**
         * Returns a progression from this value down to the specified [to] value with the step -1.
         */
        @JvmStatic
        infix fun Int.a(to: Int): a {
            // Counts down, e.g. 3 a 1 gives 3, 2, 1.
            return a.a(this, to, -1)
        }

        @JvmStatic
        infix fun Int.b(to: Int): c {
            // The end is exclusive, e.g. 0 b 3 gives 0..2; to - 1 would overflow at Int.MIN_VALUE,
            // and no value lies below it, so the empty range is returned.
            if (to <= Int.MIN_VALUE) return c.a()
            return c(this, to - 1)
        }

        /**
         * Ensures that this value is not less than the specified [minimumValue].
         *
         * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
         */
        @JvmStatic
        fun Int.c(minimumValue: Int): Int {
            // Clamps from below, e.g. 3.c(5) is 5.
            return if (this < minimumValue) minimumValue else this
        }

        /**
         * Ensures that this value is not greater than the specified [maximumValue].
         *
         * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
         */
        @JvmStatic
        fun Int.d(maximumValue: Int): Int {
            // Clamps from above, e.g. 7.d(5) is 5.
            return if (this > maximumValue) maximumValue else this
        }
    }
}
