// Stand-in for the Kakao SDK's User (no registry serves the SDK): a is the Kakao account.
package com.kakao.sdk.user.model;

public final class User {
    private final Account kakaoAccount;

    public User(Account kakaoAccount) {
        this.kakaoAccount = kakaoAccount;
    }

    public Account a() {
        return kakaoAccount;
    }
}
