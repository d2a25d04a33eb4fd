/*
 * Adds one digit per call to the caller's builder; with modulus 10, a 23-character value appends
 * 3.
 */
package app.core;

/**
 * Appends {@code (value.length() % modulus)} to a StringBuilder.
 */
public final class IdBuilder {

    public static void appendModulo(String value, int modulus, StringBuilder builder) {
        builder.append(value.length() % modulus);
    }
}
