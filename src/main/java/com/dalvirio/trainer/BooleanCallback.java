/*
 * Declares a single method, onResult, that receives one boolean outcome.
 */
package com.dalvirio.trainer;

public interface BooleanCallback {
    public void onResult(boolean success);
}
