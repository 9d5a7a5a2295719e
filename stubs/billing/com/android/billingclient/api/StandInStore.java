/*
 * Stand-in for the store's billing library, which can't be had here: only the members that the app
 * calls. See StandInStore for what it answers.
 */
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What the stand-in store holds. It starts empty and unpaid: no products (so the payment page
 * reports "No products found"), no purchases, and every purchase flow cancelled. Only a test's own
 * calls register products or set the purchase that the next purchase flow or purchase query
 * returns. A purchase token reads "<productId>:<n>".
 */
public final class StandInStore {
    static final Map<String, ProductDetails> products = new HashMap<>();
    static Purchase purchase;
    private static int purchaseCount;

    private StandInStore() {
    }

    public static void registerProduct(String productId, String name, long priceAmountMicros, String currencyCode) {
        products.put(productId, new ProductDetails(productId, name, priceAmountMicros, currencyCode));
    }

    public static void setPurchase(String productId) {
        purchase = new Purchase(productId + ":" + (++purchaseCount), System.currentTimeMillis());
    }

    public static void reset() {
        products.clear();
        purchase = null;
    }
}
