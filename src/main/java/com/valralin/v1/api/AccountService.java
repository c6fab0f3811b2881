/*
 * Declares account and utility endpoints as annotated interface methods. Each method names a
 * relative path such as api/me/login. Each returns an h_2 typed String, so callers parse the
 * response body themselves.
 */
package com.valralin.v1.api;

import api.Secured;

import f.a.a.b.h_2;

import java.util.Map;

import m.b0.l_2;

@Secured
public interface AccountService {
    @m.b0.d_2
    @l_2("api/me/login")
    h_2<String> login(@m.b0.c_2 Map<String, String> params);

    @m.b0.d_2
    @l_2("api/me/find_password")
    h_2<String> findPassword(@m.b0.b("email") String email);

    @m.b0.d_2
    @l_2("api/me")
    h_2<String> updateMe(@m.b0.c_2 Map<String, String> params);

    @m.b0.e_2("api/util/version")
    h_2<String> getVersion();

    @m.b0.d_2
    @l_2("api/util/app")
    h_2<String> sendAppLog(@m.b0.b("log") String appLog);
}
