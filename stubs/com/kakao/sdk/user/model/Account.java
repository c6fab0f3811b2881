// Stand-in for the Kakao SDK's Account (no registry serves the SDK): a is the profile.
package com.kakao.sdk.user.model;

public final class Account {
    private final Profile profile;

    public Account(Profile profile) {
        this.profile = profile;
    }

    public Profile a() {
        return profile;
    }
}
