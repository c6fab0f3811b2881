/*
 * The default onItemAdded forwards to ItemNotifier.notifyAdded; implementers must supply
 * onItemInserted.
 */
package com.valralin.sol_core.view.adapter;

public interface ItemChangeListener<T>
{
    default void onItemAdded(T item)
    {
        ItemNotifier.notifyAdded(this, item);
    }

    void onItemInserted(Object item, int index);
}
