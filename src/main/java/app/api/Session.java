/*
 * Supplies the user name that ApiClient puts in service paths, and the headers it posts at login.
 */
package app.api;

import j.v;

public interface Session {
	String getUsername();

	v getHeaders();
}
