/*
 * One static factory that gives a new mutable StringBuilder seeded with the text. A null text
 * makes the StringBuilder constructor throw NullPointerException.
 */
package app.activity;

/**
 * Starts a StringBuilder holding the given text, for one-line concatenations.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
