package com.fenvetix.android.ui.misc;

/**
 * Shows one kind of data in a part of a screen, and marks that part live or stale.
 */
public abstract class ViewPresenter<T> {

    /**
     * Callers use present and setLive. Subclasses implement only the do methods.
     */
    public void present(T data) {
        doPresent(data);
    }

    public void setLive(boolean live) {
        doSetLive(live);
    }

    protected abstract void doPresent(T data);

    protected abstract void doSetLive(boolean live);
}
