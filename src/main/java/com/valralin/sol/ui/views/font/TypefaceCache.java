/*
 * Loads font files from the app assets once per asset path and hands out the same Typeface for
 * later requests, guarding the shared map with one lock.
 */
package com.valralin.sol.ui.views.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typeface cache.
 *
 */
public class TypefaceCache {


    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface loadTypeface(Context context, String name) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(name)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), name);
                    typefaceCache.put(name, t);
                } catch (Exception e) {
                    // A failed load is not cached, so the next call with that name tries again.
                    return null;
                }
            }
            return typefaceCache.get(name);
        }
    }

}
