package com.dalvirio.trainer;

import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;

/**
 * The purchase platform. A platform subclass hands in the manager, observer and config; the
 * game's install, purchase and dispose calls go on to that manager.
 */
public class PurchaseManagerBase {

	private PurchaseManager manager;
	private PurchaseObserver observer;
	private PurchaseManagerConfig config;

	public PurchaseManagerBase(FretboardGame game) {
	}

	public void installPurchaseManager(PurchaseManager manager, PurchaseObserver observer, PurchaseManagerConfig config) {
		this.manager = manager;
		this.observer = observer;
		this.config = config;
	}

	/**
	 * Without a manager handed in, PurchaseSystem resolves the one for this platform.
	 */
	public void initialize() {
		if (manager == null && PurchaseSystem.hasManager()) {
			manager = PurchaseSystem.getManager();
		}
	}

	// The manager answers through the observer
	public void install() {
		manager.install(observer, config, true);
	}

	public void purchase(String identifier) {
		manager.purchase(identifier);
	}

	public void dispose() {
		manager.dispose();
	}
}
