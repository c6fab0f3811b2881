/*
 * Lists native screens as bare constants with no fields, so only name and ordinal tell them apart.
 */
package com.valralin.sol.data.model;

public enum NativeView {
    SPLASH,
    MAIN,
    PROFILE_MODIFY,
    TIP_REPOSITORY,
    REPORT_DETAIL,
    REPORT_REPOSITORY,
    MANAGE_YOUR,
    PREFERENCE,
    COMMUNITY,
    COMMUNITY_REPOSITORY,
    LOADING_ANALYTIC_REPORT,
    MESSENGER_HELP
}
