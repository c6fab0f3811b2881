// Stand-in for the shipped name of the Kakao SDK's ImageInfo (no registry serves the SDK): a is the URL.
package com.kakao.network.storage;

public final class a {
    private final String url;

    public a(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }
}
