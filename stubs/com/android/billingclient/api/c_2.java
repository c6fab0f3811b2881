// Stand-in for the shipped name of Play Billing's BillingClientStateListener: a setup finished, b service
// disconnected.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface c_2 {
    void a(@NonNull e_2 billingResult);

    void b();
}
