/*
 * Checks that the history button reports No History before any purchase and, after a paid
 * purchase, a Purchase History line naming the first remove-ads SKU.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.jamms.santorini.R;
import org.junit.Test;

public class PurchaseHistoryTest extends AppActivityTestCase {
    @Test
    public void purchaseHistoryIsEmptyUnpaidAndHoldsThePurchaseAfterwards() {
        assertEquals("No History", press(R.id.button_purchase_history));

        buyPaid();
        String text = press(R.id.button_purchase_history);
        assertTrue(text, text.startsWith("Purchase History=") && text.contains("org.cocos2dx.jamms.remove.ads1"));
    }
}
