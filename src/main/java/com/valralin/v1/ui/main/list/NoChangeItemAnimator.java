/*
 * RecyclerView item animator that keeps the default animations but turns off change animations.
 */
package com.valralin.v1.ui.main.list;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class NoChangeItemAnimator extends DefaultItemAnimator {
    public NoChangeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
