package com.jalmeren.util.permission;

import java.util.Observable;

public class PermissObservable extends Observable {
    static PermissObservable permissObservable = null;

    /**
     * Created lazily on first call; synchronized so concurrent first calls still share one
     * instance.
     */
    public synchronized static PermissObservable getInstance() {
        if (permissObservable == null)
            permissObservable =new PermissObservable();
        return permissObservable;
    }
    public void setAllow(boolean isAllow) {
        // Without setChanged, notifyObservers delivers nothing.
        setChanged();
        notifyObservers(isAllow);
        // Each request has one outcome; the observer, and the screen it holds, is let go after it.
        deleteObservers();
    }
}
