package kotlin.b

import java.util.NoSuchElementException

import kotlin.collections.ac

/**
 * An iterator over a progression of values of type `Int`.
 * @param step the number by which the value is incremented on each step.
 */
class b(first: Int, last: Int, step: Int): ac() {
    private val d: Int = step
    private val a: Int = last
    /**
     * When step points away from last, the iterator is empty and c starts at last, so the first
     * b() throws.
     */
    private var b: Boolean = if (d > 0) first <= last else first >= last
    private var c: Int = if (b) first else a

    override fun hasNext(): Boolean = b

    override fun b(): Int {
        val value = c
        // Reaching last ends iteration before the step is added, so c never steps past last.
        if (value == a) {
            if (!b) throw NoSuchElementException()
            b = false
        }
        else {
            c += d
        }
        return value
    }
}
