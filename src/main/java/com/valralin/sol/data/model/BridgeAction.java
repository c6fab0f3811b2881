/*
 * Pairs one SolBridge constant, looked up from a string name, with an unparsed parameter string;
 * callers read both back through the two getters.
 */
package com.valralin.sol.data.model;

public class BridgeAction {

    public enum SolBridge {
        REQUEST_LOCAL_DATA("requestLocalData"),
        SEND_ANALYTICS_LOG("sendAnalyticsLog"),
        SET_USER_PROPERTY("setUserProperty"),
        OPEN_WEB_VIEW("openWebView"),
        OPEN_IN_APP_BROWSER("openInAppBrowser"),
        OPEN_NATIVE_VIEW("openNativeView"),
        OPEN_INTENT("openIntent"),
        OPEN_TAB("openTab"),
        REQUEST_LOGIN_BY_SDK("requestLoginBySDK"),
        SAVE_LOCAL_DATA("saveLocalData"),
        OPEN_SHARE_VIEW("openShareView"),
        SHOW_WEB_VIEW("showWebView"),
        REFRESH_HOME("refreshHome"),
        TOGGLE_DRAWER("toggleDrawer"),
        TOGGLE_LOADING_INDICATOR("toggleLoadingIndicator"),
        REQUEST_TOAST_MESSAGE("requestToastMessage"),
        REQUEST_STORAGE_PERMISSION("requestStoragePermission"),
        TOGGLE_PREVENT_BACKPRESS("togglePreventBackPress"),
        SET_INTERCEPT_BACKPRESS("setInterceptBackPress"),
        SHOULD_REFRESH_HOME("shouldRefreshHome"),
        SUBSCRIBE_USER_UPDATE("subscribeUserUpdate"),
        PURCHASE_REWARD("purchaseReward"),
        PURCHASE_ITEM("purchaseItem"),
        PREPARE_ADD_MESSAGE("prepareAddMessage"),
        ADD_MESSAGE("addMessage"),
        SET_LANGUAGE("setLanguage"),
        LOGOUT("logout"),
        RELOGIN("relogin"),
        UPDATE_SESSION("updateSession"),
        CLOSE("close");

        /**
         * The exact string the BridgeAction constructor matches against; matching uses
         * String.equals, so it is case-sensitive and "Logout" does not resolve to LOGOUT.
         */
        private final String name;

        SolBridge(final String name) {
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }
    }

    private SolBridge bridgeName;
    private String params;

    public BridgeAction(String name, String params) {
        // Resolve the bridge by its script-side name; stays null when unknown
        for(SolBridge enumName: BridgeAction.SolBridge.values()) {
            // Calling equals on the constant's name rather than on the argument means a null name
            // matches nothing instead of throwing; the loop stops at the first hit, and all thirty
            // names are distinct.
            if(enumName.getName().equals(name)) {
                this.bridgeName = enumName;
                break;
            }
        }

        // Stored as given, with no parsing or null check; its format is left to whoever handles
        // the resolved bridge.
        this.params = params;
    }

    /**
     * Returns null when the constructor's name matched no constant, so check before switching on
     * it, since a switch on a null enum throws NullPointerException.
     */
    public SolBridge getBridge() {
        return bridgeName;
    }

    public String getParams() {
        return params;
    }
}
