// Stand-in for the shipped name of Picasso's Transformation: the same interface, so a transformation of this
// type goes straight to the real RequestCreator.
package com.squareup.picasso;

public interface c0 extends Transformation {
}
