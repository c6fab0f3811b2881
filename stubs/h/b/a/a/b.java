// Stand-in for the shipped name of glide-transformations' RoundedCornersTransformation (radius, margin),
// handing on to the real one.
package h.b.a.a;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class b extends RoundedCornersTransformation {
    public b(int radius, int margin) {
        super(radius, margin);
    }
}
