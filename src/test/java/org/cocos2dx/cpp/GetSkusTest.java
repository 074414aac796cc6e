/*
 * Checks that Get Skus lists the three remove-ads SKUs one per line; the regex blanks each price,
 * so the test does not depend on the price text.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.jamms.santorini.R;
import org.junit.Test;

public class GetSkusTest extends AppActivityTestCase {
    @Test
    public void getSkusShowsEachRemoveAdsSkuWithItsPrice() {
        assertEquals("Sku=org.cocos2dx.jamms.remove.ads1 Price=\nSku=org.cocos2dx.jamms.remove.ads2 Price=\n"
                + "Sku=org.cocos2dx.jamms.remove.ads3 Price=\n", press(R.id.button_get_skus).replaceAll("Price=.+", "Price="));
    }
}
