/*
 * Checks that the first launch shows the first fragment and the billing setup text, and that the
 * shared text view survives a recreate.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.cocos2dx.jamms.santorini.R;
import org.junit.Test;

public class AppActivityTest extends AppActivityTestCase {
    @Test
    public void startShowsLoadingScreenAndBillingSetupAlsoWhenMadeAgain() {
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).getView().isShown());
        TextView textView1 = KakinManager.getInstance().textView1;
        assertEquals("Billing Setup OK", textView1.getText().toString());

        // recreate builds a new activity, but textView1 belongs to the singleton, so the same view
        // object must now sit in the new layout.
        controller.recreate();
        assertTrue(textView1.isShown());
        assertEquals(controller.get().findViewById(R.id.layout_main), textView1.getParent());
    }
}
