/*
 * Screen that sends clicks on its four billing buttons to the KakinManager singleton and places
 * that manager's single output text view in its own layout_main container. Each onCreate also
 * stores the activity in me for the static savePay.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.cocos2dx.jamms.santorini.R;

public class AppActivity extends FragmentActivity {
    static AppActivity me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        setContentView(R.layout.activity_app);
        KakinManager kakinManager = KakinManager.getInstance();
        for (int id : new int[] {R.id.button_get_skus, R.id.button_purchase, R.id.button_query_owned, R.id.button_purchase_history}) {
            findViewById(id).setOnClickListener(kakinManager);
        }
        // textView1 is made once: a new activity takes it from the old one
        if (kakinManager.textView1.getParent() != null) {
            ((ViewGroup) kakinManager.textView1.getParent()).removeView(kakinManager.textView1);
        }
        ((ViewGroup) findViewById(R.id.layout_main)).addView(kakinManager.textView1);
    }

    /**
     * Reads me, so it works only after some AppActivity has run onCreate; apply updates the
     * in-memory preferences at once and writes to disk later.
     */
    static void savePay() {
        me.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("pay", true).apply();
    }
}
