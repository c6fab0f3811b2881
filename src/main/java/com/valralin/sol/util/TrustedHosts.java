/*
 * Holds a public static array of three host names, grouped under the inline comments that label
 * them.
 */
package com.valralin.sol.util;

public class TrustedHosts {

    public final static String[] hosts = {
            // dable
            "sp-api.dable.io",

            // admob
            "googleads.g.doubleclick.net",

            "googleadservices.com"
    };

}
