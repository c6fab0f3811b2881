// Stand-in for the shipped name of RxBinding 4's RxTextView: a is textChanges, b is editorActions, each
// handing on to the real RxBinding observable.
package d.e.a.e;

import android.widget.TextView;

import com.jakewharton.rxbinding4.widget.RxTextView;

import f.a.a.b.h_2;

public final class a {
    private a() {
    }

    public static h_2<CharSequence> a(TextView view) {
        return h_2.from(RxTextView.textChanges(view));
    }

    public static h_2<Integer> b(TextView view) {
        return h_2.from(RxTextView.editorActions(view));
    }
}
