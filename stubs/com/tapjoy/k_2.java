// Stand-in for the shipped name of Tapjoy's TJError (no registry serves the SDK).
package com.tapjoy;

public class k_2 {
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
