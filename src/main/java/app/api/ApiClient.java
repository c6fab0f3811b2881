/*
 * Builds service clients for the HTTP API on top of the shared HTTP client. The base path comes
 * from the service's Secured annotation and the logged-in session. login stores the session and
 * posts its headers, and logout drops the session and clears the client cache.
 */
package app.api;

import android.content.Context;

import api.Secured;

import app.common.LocaleHelper;

import converter.JsonConverterFactory;

import m.u;

public class ApiClient {
	protected Context context;
	protected HttpClients client;
	private Session session;


	/**
	 * Each call builds a new instance over client.getClient(), which rebuilds the HTTP clients if
	 * clearCache dropped them.
	 */
	private u buildRetrofit(String url) {

		u.b builder = new u.b();
		builder.c(url);
		builder.b(JsonConverterFactory.create());
		builder.a(m.z.a.h_2.d());
		builder.g(client.getClient());
		return builder.e();
	}

	public void login(Session session) {
		this.session = session;
		client.post(LocaleHelper.getBaseUrl(this.context) + "/api/me/login", session.getHeaders());
	}

	public void logout() {
		session = null;
		client.clearCache();
	}

	/**
	 * Example: with base B and user name demo, a plain service gets B/api/demo/, while a Secured
	 * service always gets B alone.
	 */
	public <T> T create(Class<T> service) {
		if (service.getAnnotation(Secured.class) != null) {
			return buildRetrofit(LocaleHelper.getBaseUrl(context)).b(service);
		} else if (session != null && session.getUsername() != null) {
			return buildRetrofit(LocaleHelper.getBaseUrl(context) + "/api/" + session.getUsername() + "/").b(service);
		} else {
			return buildRetrofit(LocaleHelper.getBaseUrl(context) + "/api/null/").b(service);
		}
	}
}
