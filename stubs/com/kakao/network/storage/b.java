// Stand-in for the shipped name of the Kakao SDK's ImageUploadResult (no registry serves the SDK): c is the
// original image.
package com.kakao.network.storage;

public final class b {
    private final a original;

    public b(a original) {
        this.original = original;
    }

    public a c() {
        return original;
    }
}
