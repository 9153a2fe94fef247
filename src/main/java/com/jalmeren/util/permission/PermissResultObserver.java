/*
 * Turns the shared PermissObservable's notification into one boolean callback: update ignores any
 * other Observable and hands the notified value to onResult.
 */
package com.jalmeren.util.permission;

import java.util.Observable;
import java.util.Observer;

public abstract class PermissResultObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PermissObservable)
        {
            // A null or non-Boolean argument fails the unboxing cast, and any exception thrown
            // inside onResult also lands here, so the subclass then receives false.
            try {
                onResult((boolean )arg);
            }
            catch (Exception e){
                onResult(false);
            }
        }
    }

    /**
     * true:允许; false:不允许
     *
     * @param isAllow
     */
    public abstract void onResult(boolean isAllow);
}
