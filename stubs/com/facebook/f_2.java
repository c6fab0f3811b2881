// Stand-in for the shipped name of Facebook's CallbackManager: f_2.a.a() is CallbackManager.Factory.create();
// activity results go on to the real callback manager.
package com.facebook;

import android.content.Intent;

public final class f_2 {
    final CallbackManager manager;

    f_2(CallbackManager manager) {
        this.manager = manager;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return manager.onActivityResult(requestCode, resultCode, data);
    }

    public CallbackManager get() {
        return manager;
    }

    /** The shipped name of CallbackManager.Factory. */
    public static final class a {
        private a() {
        }

        public static f_2 a() {
            return new f_2(CallbackManager.Factory.create());
        }
    }
}
