package com.melsatra.mynetvue4.ui.share;

/** Row presenter of the shared-users list; rows route their clicks through SharedAdapter's listener. */
public class SharedUserItemPresenter {
    private final SharedUsersPresenter parent;

    public SharedUserItemPresenter(SharedUsersPresenter parent) {
        this.parent = parent;
    }

    public SharedUsersPresenter getParent() {
        return parent;
    }
}
