/*
 * Declares endpoints for Your entries: listing by reportType into a YourRepository, fetching an
 * avatar, and creating, updating or deleting one. The yourId parameter fills the {yourId} path
 * placeholder in the update and delete calls.
 */
package com.valralin.v1.api;

import com.valralin.v1.model.wrapper.YourRepository;

import f.a.a.b.h_2;

import java.util.Map;

import m.b0.l_2;
import m.b0.p;
import m.b0.q;
import m.t;

public interface YourService {
    @m.b0.e_2("your")
    h_2<YourRepository> getYours(@q("reportType") String reportType);

    @m.b0.e_2("your/avatar")
    h_2<String> getYourAvatar();

    @m.b0.d_2
    @l_2("your")
    h_2<String> createYour(@m.b0.c_2 Map<String, Object> params);

    @m.b0.d_2
    @l_2("your/{yourId}/profile")
    h_2<String> updateYourProfile(@p("yourId") String yourId, @m.b0.c_2 Map<String, Object> params);

    @l_2("your/{yourId}/delete")
    h_2<t<Void>> deleteYour(@p("yourId") String yourId);
}
