// Stand-in for Google Play billing.
package com.android.billingclient.api;

import java.util.List;

public class Purchase extends PurchaseHistoryRecord {
    boolean acknowledged;

    Purchase(String sku, String purchaseToken) {
        super(sku, purchaseToken);
    }

    /**
     * Always PURCHASED here; the library can also report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        /**
         * Always OK here.
         */
        public int getResponseCode() {
            return BillingClient.BillingResponseCode.OK;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
