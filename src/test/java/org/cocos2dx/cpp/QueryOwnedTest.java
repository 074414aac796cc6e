/*
 * Checks that Query Owned reports nothing before buying and the bought SKU afterwards; clearing
 * the preferences first shows that the query itself writes the pay flag back.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.jamms.santorini.R;
import org.junit.Test;

public class QueryOwnedTest extends AppActivityTestCase {
    @Test
    public void queryOwnedShowsNothingUnpaidAndTheBoughtSkuAfterwards() {
        assertEquals("Query Success\nOwned Nothing", press(R.id.button_query_owned));

        buyPaid();
        preferences().edit().clear().commit();
        assertEquals("Query Success\norg.cocos2dx.jamms.remove.ads1\n", press(R.id.button_query_owned));
        assertTrue(preferences().getBoolean("pay", false));
    }
}
