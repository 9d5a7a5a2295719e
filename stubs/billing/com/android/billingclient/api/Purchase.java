/*
 * Stand-in for the store's billing library, which can't be had here: only the members that the app
 * calls. See StandInStore for what it answers.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    Purchase(String purchaseToken, long purchaseTime) {
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Always PURCHASED here, whereas the library can also report a pending purchase.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
