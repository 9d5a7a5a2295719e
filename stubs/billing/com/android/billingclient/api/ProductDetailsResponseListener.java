/*
 * Stand-in for the store's billing library, which can't be had here: only the members that the app
 * calls. See StandInStore for what it answers.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
