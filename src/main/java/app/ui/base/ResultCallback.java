/*
 * Single-method callback that receives one result value.
 */
package app.ui.base;

public interface ResultCallback<T> {
    void accept(T t);
}
