/*
 * Base for the Robolectric tests: each test gets a fresh activity through setup, and the helpers
 * click buttons and read back the manager's shared text view, which holds the outcome of the last
 * action.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import org.cocos2dx.jamms.santorini.R;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public abstract class AppActivityTestCase {
    final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    final AppActivity activity = controller.get();

    String press(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // The stub posts its purchase and acknowledge callbacks to the main looper, and idling
        // runs them so the text is final before it is read.
        shadowOf(getMainLooper()).idle();
        return KakinManager.getInstance().textView1.getText().toString();
    }

    String buyPaid() {
        // The stub reads this static flag only when the posted purchase runs, so it must be set
        // before purchase is pressed.
        BillingClient.paid = true;
        // Get Skus must come first, or purchase answers only with the message asking for it.
        press(R.id.button_get_skus);
        return press(R.id.button_purchase);
    }

    SharedPreferences preferences() {
        return activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }
}
