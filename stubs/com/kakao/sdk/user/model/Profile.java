// Stand-in for the Kakao SDK's Profile (no registry serves the SDK): a is the nickname.
package com.kakao.sdk.user.model;

public final class Profile {
    private final String nickname;

    public Profile(String nickname) {
        this.nickname = nickname;
    }

    public String a() {
        return nickname;
    }
}
