// Stand-in for the shipped name of Tapjoy's TJConnectListener (no registry serves the SDK): a on success,
// b on failure.
package com.tapjoy;

public interface h_2 {
    void a();

    void b();
}
