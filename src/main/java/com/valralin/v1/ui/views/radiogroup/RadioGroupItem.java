package com.valralin.v1.ui.views.radiogroup;

/**
 * One choice of a MultilineRadioGroup: the view id of its radio button and the string resource of
 * its label.
 */
public interface RadioGroupItem {
    int getId();

    int getStringId();
}
