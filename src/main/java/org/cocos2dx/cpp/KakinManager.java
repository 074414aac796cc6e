/*
 * Wraps the Play Billing client for one-time in-app items and reports every outcome as text in
 * textView1. A single instance, built on first getInstance(), opens the billing connection.
 * onClick routes four buttons to the query and purchase methods. querySkuList must succeed before
 * startPurchase, because getSkuDetails reads the SkuDetails cached in mySkuDetailsList. Purchase
 * results come back through onPurchasesUpdated into handlePurchase, which calls
 * AppActivity.savePay() and acknowledges the purchase. queryOwned and an ITEM_ALREADY_OWNED code
 * call savePay() as well.
 */
package org.cocos2dx.cpp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.jamms.santorini.R;

public class KakinManager extends AppActivity implements View.OnClickListener,PurchasesUpdatedListener,AcknowledgePurchaseResponseListener{
    /**
     * Every method's result or error goes here via setText, and each call replaces the previous
     * text.
     */
    TextView textView1=new TextView(me);

    /**
     * The instance is created lazily when InstanceHolder is first loaded, which is the first call
     * here, and the JVM's class initialization runs that creation only once.
     */
    public static KakinManager getInstance(){
        return KakinManager.InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder{
        private static final KakinManager INSTANCE=new KakinManager();
    }

    /**
     * Built once in the constructor and shared by every query, purchase and acknowledge call, with
     * this object as the purchase listener.
     */
    private BillingClient billingClient;
    /**
     * startConnection is asynchronous, so calls made before onBillingSetupFinished reports OK can
     * fail with a code shown by showResponseCode.
     */
    private KakinManager(){
        billingClient = BillingClient.newBuilder(me).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int billingstatus=billingResult.getResponseCode();
                if(billingstatus==BillingClient.BillingResponseCode.OK){
                    textView1.setText("Billing Setup OK");
                }
                else{
                    showResponseCode(billingstatus);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Only the message is set here; no new startConnection call is made.
                textView1.setText("Billing Servise Disconnected. Retry");
            }
        });
    }

    /**
     * Stays null until a query returns OK. It is assigned before the null check below, so an OK
     * reply with a null list leaves it null again.
     */
    List<SkuDetails> mySkuDetailsList;
    /**
     * The three product ids are fixed here, and the reply arrives later on the listener, which
     * either fills mySkuDetailsList and lists each sku with its price or shows the error code.
     */
    void querySkuList(){
        List<String> skuList=new ArrayList<>();
        skuList.add("org.cocos2dx.jamms.remove.ads1");
        skuList.add("org.cocos2dx.jamms.remove.ads2");
        skuList.add("org.cocos2dx.jamms.remove.ads3");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                StringBuffer message = new StringBuffer("");
                int responsecode=billingResult.getResponseCode();
                if(responsecode == BillingClient.BillingResponseCode.OK){
                    mySkuDetailsList = skuDetailsList;
                    if(skuDetailsList != null){
                        for (SkuDetails skuDetails : skuDetailsList) {
                            message.append("Sku="+skuDetails.getSku()+" Price="+skuDetails.getPrice()+"\n");
                        }
                    }
                    else{
                        message.append("No Sku");
                    }
                    textView1.setText(message);
                }
                else{
                    showResponseCode(responsecode);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the cases fall through and do nothing.
        if(v !=null) {
            switch (v.getId()) {
                case R.id.button_get_skus:
                    querySkuList();
                    break;
                case R.id.button_purchase:
                    // This button always asks for the first of the three ids, which must be in the
                    // cached list from Get Skus.
                    startPurchase("org.cocos2dx.jamms.remove.ads1");
                    break;
                case R.id.button_query_owned:
                    queryOwned();
                    break;
                case R.id.button_purchase_history:
                    queryPurchaseHistory();
                    break;
            }
        }
    }

    /**
     * Does nothing when getSkuDetails returns null, because that method has already written the
     * reason.
     */
    void startPurchase(String sku){
        SkuDetails skuDetails = getSkuDetails(sku);
        if(skuDetails !=null) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            BillingResult result = billingClient.launchBillingFlow(me, params);
            // This only reports whether the purchase flow launched; the purchase result itself
            // arrives in onPurchasesUpdated.
            showResponseCode(result.getResponseCode());
        }
    }

    /**
     * Scans the cache without stopping at the first match, so if an id appears twice the later
     * entry is returned. Returns null both when nothing is cached and when the id is missing, with
     * a different message for each.
     */
    SkuDetails getSkuDetails(String sku){
        SkuDetails mySkuDetails=null;
        if(mySkuDetailsList == null){
            textView1.setText("Exec [Get Skus] first");
        }
        else{
            for (SkuDetails skuDetails : mySkuDetailsList) {
                if(skuDetails.getSku().equals(sku)){
                    mySkuDetails = skuDetails;
                }
            }
            if(mySkuDetails == null){
                textView1.setText(sku+" is not found");
            }
        }
        return mySkuDetails;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        StringBuffer message = new StringBuffer("");
        int responseCode=billingResult.getResponseCode();
        // Purchases are handled only when the code is OK and the list is non-null; any other code,
        // including USER_CANCELED, is only displayed.
        if(responseCode == BillingClient.BillingResponseCode.OK && purchases !=null) {
            for (Purchase purchase : purchases) {
                String state = handlePurchase(purchase);
                message.append(purchase.getSku()).append("\n");
                message.append(" State=").append(state).append("\n");
            }
            textView1.setText(message);
        }
        else{
            showResponseCode(responseCode);
        }
    }

    /**
     * Maps the purchase state to a display word and returns "error" for a state none of the
     * branches match. Only PURCHASED triggers savePay and the acknowledge request. PENDING is only
     * labelled.
     */
    String handlePurchase(Purchase purchase){
        String state = "error";
        int purchasestate=purchase.getPurchaseState();
        if(purchasestate == Purchase.PurchaseState.PURCHASED){
            state = "purchased";
            AppActivity.savePay();
            // Acknowledging is skipped for purchases already acknowledged, so seeing the same
            // purchase again sends no second request.
            if(!purchase.isAcknowledged()){
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, this);
            }
        }
        else if(purchasestate == Purchase.PurchaseState.PENDING){
            state = "pending";
        }
        else if(purchasestate == Purchase.PurchaseState.UNSPECIFIED_STATE){
            state = "unspecified state";
        }
        return state;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int responsecode=billingResult.getResponseCode();
        if( responsecode != BillingClient.BillingResponseCode.OK){
            showResponseCode(responsecode);
        }
    }

    /**
     * Reads the client's cached owned purchases synchronously, so the text is set before the
     * method returns.
     */
    void queryOwned(){
        StringBuffer message = new StringBuffer("");
        Purchase.PurchasesResult purchasesResult=billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int responseCode=purchasesResult.getResponseCode();
        if(responseCode == BillingClient.BillingResponseCode.OK){
            message.append("Query Success\n");

            List<Purchase> purchasesList=purchasesResult.getPurchasesList();
            if(purchasesList.isEmpty()){
                message.append("Owned Nothing");
            }
            else{
                // Called once when the list is non-empty, whatever each purchase's state, and
                // before the skus are listed.
                AppActivity.savePay();
                for (Purchase purchase : purchasesList) {
                    message.append(purchase.getSku()).append("\n");
                }
            }
            textView1.setText(message);
        }
        else{
            showResponseCode(responseCode);
        }
    }

    /**
     * Each record's setText replaces the one before it, so after the loop the view holds the last
     * record.
     */
    void queryPurchaseHistory(){
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                int responseCode=billingResult.getResponseCode();
                if(responseCode == BillingClient.BillingResponseCode.OK) {
                    if(purchaseHistoryRecordList != null && purchaseHistoryRecordList.size() !=0) {
                        for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                            textView1.setText("Purchase History=" + record.toString() + "\n");
                        }
                    }
                    else{
                        textView1.setText("No History");
                    }
                }
                else{
                    showResponseCode(responseCode);
                }
            }
        });
    }

    /**
     * Codes not listed leave the text unchanged. OK is shown too, so startPurchase's successful
     * launch displays "OK".
     */
    void showResponseCode(int responseCode){
        switch(responseCode){
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                textView1.setText("FEATURE_NOT_SUPPORTED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                textView1.setText("SERVICE_DISCONNECTED");
                break;
            case BillingClient.BillingResponseCode.OK:
                textView1.setText("OK");
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                textView1.setText("USER_CANCELED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                textView1.setText("SERVICE_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                textView1.setText("BILLING_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                textView1.setText("ITEM_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                textView1.setText("DEVELOPER_ERROR");
                break;
            case BillingClient.BillingResponseCode.ERROR:
                textView1.setText("ERROR");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                textView1.setText("ITEM_ALREADY_OWNED");
                // A purchase attempt refused because the item is already owned still records
                // payment, just like a completed purchase.
                AppActivity.savePay();
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                textView1.setText("ITEM_NOT_OWNED");
                break;
        }
    }
}
