/*
 * Caches typefaces loaded from assets, keyed by asset path, in a static table that is never
 * cleared. Lookups and loads hold the table's lock.
 */
package com.valralin.sol_core.view.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache
{
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeface(Context context, String path)
    {
        synchronized (cache)
        {
            // A failed load stores nothing and returns null, so the same path is tried again on
            // the next call. A null path makes Hashtable throw NullPointerException.
            if (!cache.containsKey(path))
            {
                try
                {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                    cache.put(path, typeface);
                }
                catch (Exception e)
                {
                    return null;
                }
            }
            return cache.get(path);
        }
    }
}
