/*
 * Stand-in for gdx-pay's Google Play billing backend, which is not served here. gdx-pay's
 * PurchaseSystem finds this class by name on Android and calls setup(), which registers a
 * manager for the "GooglePlay" store. It answers unpaid: a purchase is cancelled and a restore
 * finds nothing, unless a test has put the identifier in owned.
 */
package com.badlogic.gdx.pay.android;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;

import java.util.LinkedHashSet;
import java.util.Set;

public class IAP implements PurchaseManager {

    /** What the store account owns; only a test adds to it. */
    public static final Set<String> owned = new LinkedHashSet<>();

    private PurchaseObserver observer;

    public static void setup() {
        PurchaseSystem.setManager(new IAP());
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        if (owned.contains(identifier)) {
            observer.handlePurchase(transaction(identifier));
        } else {
            observer.handlePurchaseCanceled();
        }
    }

    @Override
    public void purchaseRestore() {
        Transaction[] transactions = new Transaction[owned.size()];
        int i = 0;
        for (String identifier : owned) {
            transactions[i++] = transaction(identifier);
        }
        observer.handleRestore(transactions);
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    private Transaction transaction(String identifier) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        return transaction;
    }
}
