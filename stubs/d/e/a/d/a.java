// Stand-in for the shipped name of RxBinding 4's RxView: a is clicks, b is globalLayouts, each handing on to
// the real RxBinding observable and emitting i.t for its kotlin.Unit.
package d.e.a.d;

import android.view.View;

import com.jakewharton.rxbinding4.view.RxView;

import f.a.a.b.h_2;
import i.t;

public final class a {
    private a() {
    }

    public static h_2<t> a(View view) {
        return h_2.from(RxView.clicks(view).map(unit -> t.a));
    }

    public static h_2<t> b(View view) {
        return h_2.from(RxView.globalLayouts(view).map(unit -> t.a));
    }
}
