/*
 * Caches one user credential in memory over a storage backend that subclasses supply. Every read
 * accessor first loads the credential from storage if the cache is empty, then answers from the
 * cache. Storing and wiping write through to storage first and then update the cache. Subclasses
 * also supply the two identifiers returned by getUCID and getUDID.
 */
package com.melsatra.client.service.rest;

import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;

public abstract class NVKeyManager
{
	/**
	 * Null until loaded or stored; a null from storage leaves it null, so the next access asks
	 * storage again.
	 */
	private NVUserCredential userInfo;
	
	public NVKeyManager(){}

	public abstract String getUCID();
	public abstract String getUDID();

	protected abstract void storeUserInfoInStorage(NVUserCredential user);
	protected abstract NVUserCredential loadUserInfoInStorage();
	protected abstract void wipeUserInfoInStorage();
	
	public NVUserCredential getUserCredential()
	{
	    checkAndLoadUserInfoInStorage();
	    return userInfo;
	}
	
    public String getUserName() {
        checkAndLoadUserInfoInStorage();
        // With no credential, the accessors return null for strings, -1 for the user ID and 0 for
        // the primary key.
        if (null == userInfo) {
            return null;
        }
        return userInfo.getUserName();
    }
    public long getUserID() {
        checkAndLoadUserInfoInStorage();
        if (null == userInfo) {
            return -1;
        }
        return userInfo.userID;
    }
    public String getUserRegion() {
        checkAndLoadUserInfoInStorage();
        if (null == userInfo) {
            return null;
        }
        return userInfo.region;
    }
    public String getValidName() {
        checkAndLoadUserInfoInStorage();
        if (null == userInfo) {
            return null;
        }
        return userInfo.getValidName();
    }
    public long getPrimaryKey() {
        checkAndLoadUserInfoInStorage();
        if (null == userInfo) {
            return 0;
        }
        return userInfo.getPrimaryKey();
    }
    
    public boolean hasUserLoggedIn() {
        checkAndLoadUserInfoInStorage();
        return hasUserLoggedIn(this.userInfo);
    }
	
	public void wipeUserInfo()
	{
	    // Storage is cleared before the cache, so if wiping storage throws, the cached credential
	    // is kept.
	    wipeUserInfoInStorage();
		this.userInfo = null;
	}
	
	public void storeUserInfo(NVUserCredential user)
	{
	    // Storage is written before the cache, so if the store throws, the cache is left as it
	    // was.
	    storeUserInfoInStorage(user);
		// The first stored credential becomes the cached object itself. Later ones are passed to
		// updateBy on that cached instance rather than replacing it.
		if (this.userInfo == null) {
		    this.userInfo = user;
		} else {
		    this.userInfo.updateBy(user);
		}
	}
	
	//////////////////////////////// static /////////////////////////////////////
	public static boolean hasUserLoggedIn(NVUserCredential user) {
	    // True only for a non-null credential whose hasLoggedIn reports true.
	    return null != user && user.hasLoggedIn();
	}

	
	/////// private
	private void checkAndLoadUserInfoInStorage() {
	    if (null == this.userInfo) {
	        this.userInfo = loadUserInfoInStorage();
	    }
	}
	
}
