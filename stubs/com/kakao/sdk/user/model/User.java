// Stand-in for the Kakao SDK's User (no registry serves the SDK): an id and a is the Kakao account.
package com.kakao.sdk.user.model;

public final class User {
    private final long id;
    private final Account kakaoAccount;

    public User(long id, Account kakaoAccount) {
        this.id = id;
        this.kakaoAccount = kakaoAccount;
    }

    public long getId() {
        return id;
    }

    public Account a() {
        return kakaoAccount;
    }
}
