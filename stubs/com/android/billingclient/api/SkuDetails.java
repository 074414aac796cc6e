// Stand-in for Google Play billing.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Fixed here; the library returns the store's price.
     */
    public String getPrice() {
        return "100 JPY";
    }
}
