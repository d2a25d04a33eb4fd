/*
 * Callback for one list item, passing its data and an action code.
 */
package app.ui.base;

public interface ItemActionListener<T> {
    void onItemAction(T data, int action);
}
