/*
 * Receives the purchase manager's callbacks and forwards each transaction's identifier to
 * FretboardGame.handleTransaction, with true for restored purchases and false for new ones.
 * Installing starts a restore, so earlier entitlements arrive through handleRestore rather than
 * handlePurchase.
 */
package com.dalvirio.trainer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;

/**
 * Passes the manager's answers on to the game. Errors and cancels are only logged.
 */
public class PurchaseListener implements PurchaseObserver {

	private final FretboardGame game;

	public PurchaseListener(FretboardGame game) {
		this.game = game;
	}

	@Override
	public void handleInstall() {
		Gdx.app.log("IAP", "Installed");
		// An entitlement bought before comes back through the restore.
		PurchaseSystem.purchaseRestore();
	}

	@Override
	public void handleInstallError(Throwable e) {
		Gdx.app.error("IAP", "Install failed", e);
	}

	@Override
	public void handleRestore(Transaction[] transactions) {
		// An empty array makes no call, and each transaction is forwarded on its own, so a
		// repeated identifier reaches the game once per entry.
		for (Transaction transaction : transactions) {
			game.handleTransaction(transaction.getIdentifier(), true);
		}
	}

	@Override
	public void handleRestoreError(Throwable e) {
		Gdx.app.error("IAP", "Restore failed", e);
	}

	@Override
	public void handlePurchase(Transaction transaction) {
		game.handleTransaction(transaction.getIdentifier(), false);
	}

	@Override
	public void handlePurchaseError(Throwable e) {
		Gdx.app.error("IAP", "Purchase failed", e);
	}

	@Override
	public void handlePurchaseCanceled() {
		Gdx.app.log("IAP", "Purchase canceled");
	}
}
