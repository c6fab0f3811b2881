// Stand-in for the shipped name of Tapjoy's TJPlacement (no registry serves the SDK). Offerwalls are not
// rebuilt: h (request content) answers that the request succeeded and the content is ready; i (show content)
// shows nothing and reports the content shown and closed.
package com.tapjoy;

public class m_2 {
    private final o listener;
    private boolean contentReady;

    m_2(o listener) {
        this.listener = listener;
    }

    public void h() {
        if (!u.d()) {
            if (listener != null) {
                listener.e(this, new k_2(-1, "not connected"));
            }
            return;
        }
        contentReady = true;
        if (listener != null) {
            listener.b(this);
            listener.d(this);
        }
    }

    public void i() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        if (listener != null) {
            listener.f(this);
            listener.g(this);
        }
    }
}
