/*
 * Wraps credential access in a refresh-when-invalid template: getCredentials asks the subclass
 * whether its credentials are still valid, refreshes them if not, then returns the subclass's
 * credentials. refresh runs the subclass refresh under a single lock. Any exception on either path
 * is logged and not thrown, and getCredentials then returns a shared empty session credential
 * rather than null.
 */
package com.melsatra.client.amazon;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.melsatra.client.utils.Throwables;

import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AWSCredentialsProviderTpl implements AWSCredentialsProvider {

    private static Logger LOG = LoggerFactory.getLogger(AWSCredentialsProviderTpl.class.getSimpleName());
    /**
     * Returned when getting or refreshing credentials fails, so callers always receive a non-null
     * object; its access key, secret and token are empty strings.
     */
    protected static final BasicSessionCredentials IGNORE_NPE_CREDENTIAL = new BasicSessionCredentials("", "", "");
    private ReentrantLock lock = new ReentrantLock(false);

    @Override
    public AWSCredentials getCredentials() {
        try {
            // The validity check runs outside the lock, so two callers that both see stale
            // credentials will each refresh, one after the other.
            if(!isCredentialsValid()) {
                refresh();
            }
            return doGetCredentials();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return IGNORE_NPE_CREDENTIAL;
    }

    @Override
    public void refresh() {
        // The non-fair lock allows only one doRefresh at a time; doGetCredentials is not guarded
        // by it.
        lock.lock();
        try {
            doRefresh();
        } catch (Exception e) {
            LOG.error("err:{}", Throwables.getStackTraceAsString(e));
        } finally {
            try {
                lock.unlock();
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    /**
     * Subclasses supply the credentials, the refresh action and the validity test that drive the
     * template methods above.
     */
    protected abstract AWSCredentials doGetCredentials();
    protected abstract void doRefresh();
    protected abstract boolean isCredentialsValid();
}
