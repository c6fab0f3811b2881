/*
 * RecyclerView adapter base that keeps items in a list and pairs each list change with the
 * matching notifyItem call, so the RecyclerView learns exactly which positions changed. Subclasses
 * supply view holders and may read listener, which setListener stores.
 */
package com.valralin.sol_core.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<L, T> extends RecyclerView.Adapter
{
    protected List<T> items;
    protected L listener;

    public BaseListAdapter()
    {
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller later makes to it
     * bypass every notify call.
     */
    public BaseListAdapter(List<T> items)
    {
        this.items = items;
    }

    public void addItem(T item)
    {
        insertItem(item, items.size());
    }

    public void insertItem(T item, int position)
    {
        // The position must lie between 0 and size inclusive; otherwise List.add throws and
        // nothing is notified.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addItems(List<T> items)
    {
        insertItems(items, this.items.size());
    }

    public void insertItems(List<T> items, int startPosition)
    {
        this.items.addAll(startPosition, items);
        // The count is the argument list's size; inserting 3 items at position 2 notifies
        // positions 2 to 4.
        notifyItemRangeInserted(startPosition, items.size());
    }

    public T getLastItem()
    {
        if (items.size() <= 0)
        {
            return null;
        }

        return items.get(items.size() - 1);
    }

    public void removeItem(int position)
    {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceItems(List<T> items)
    {
        // The size is read before clear. With 3 old items and 2 new ones, removal of positions 0
        // to 2 is notified, then insertion of positions 0 to 1.
        int oldSize = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, oldSize);

        this.items.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }

    public T getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setListener(L listener)
    {
        this.listener = listener;
    }
}
