/*
 * Both static methods have empty bodies, so a call returns without any effect.
 */
package com.valralin.sol_core.view.adapter;

public final class ItemNotifier
{
    public static void notifyAdded(ItemChangeListener listener, Object item)
    {
    }

    public static void notifyInserted(ItemChangeListener listener, Object item, int index)
    {
    }
}
