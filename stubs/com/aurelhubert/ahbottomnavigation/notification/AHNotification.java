// Stand-in for AHBottomNavigation's AHNotification (no registry serves the library): the badge of one tab.
// No text means no badge; a blank text shows an empty dot.
package com.aurelhubert.ahbottomnavigation.notification;

import android.text.TextUtils;

public class AHNotification {
    private String text;

    public AHNotification() {
    }

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    public static class Builder {
        private String text;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public AHNotification build() {
            AHNotification notification = new AHNotification();
            notification.text = text;
            return notification;
        }
    }
}
