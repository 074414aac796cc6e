/*
 * Checks that purchase demands Get Skus first, that an unpaid store answer shows USER_CANCELED and
 * leaves pay unset, and that a paid purchase shows the first SKU as purchased and sets pay to
 * true.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.jamms.santorini.R;
import org.junit.Test;

public class PurchaseTest extends AppActivityTestCase {
    @Test
    public void purchaseNeedsSkusFirstAndEndsAsTheStoreAnswers() {
        assertEquals("Exec [Get Skus] first", press(R.id.button_purchase));
        press(R.id.button_get_skus);
        assertEquals("USER_CANCELED", press(R.id.button_purchase));
        assertFalse(preferences().getBoolean("pay", false));

        assertEquals("org.cocos2dx.jamms.remove.ads1\n State=purchased\n", buyPaid());
        assertTrue(preferences().getBoolean("pay", false));
    }
}
