package com.valralin.sol_core.view.adapter;

public interface ItemChangeListener<T>
{
    void onItemAdded(T item);

    void onItemInserted(T item, int index);
}
