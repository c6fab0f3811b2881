/*
 * Wraps a Tip with a selection flag, so that a list can mark entries without changing the Tip
 * itself.
 */
package com.valralin.v1.model;

public class TipRepository {
    private Tip tip;
    /**
     * Starts false for each new wrapper, whatever tip it wraps.
     */
    private boolean select = false;

    public TipRepository(Tip tip) {
        this.tip = tip;
    }

    public Tip getTip() {
        return tip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }
}
