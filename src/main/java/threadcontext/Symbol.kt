/*
 * Wraps a name so that distinct sentinel objects print recognisably when logged.
 */
package threadcontext

/**
 * A named sentinel value, compared by identity. toString shows the name in angle brackets.
 */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
