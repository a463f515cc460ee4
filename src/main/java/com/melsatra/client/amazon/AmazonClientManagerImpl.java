/*
 * Performs S3 transfers through a cache of AmazonS3Client instances keyed by an STS request
 * identity made of type, region and user name. Each public operation first resolves a client, then
 * hands the transfer to AmazonUtils. Profile pictures and uploads pick the client from the current
 * user and a region. downloadAwsFile picks it from the bucket region and from whether the current
 * user owns the device named in the key. The private getClient returns a cached client or creates
 * one through the node manager's STS provider; clear() empties the cache. Failures are logged and
 * turned into false or silence, except in uploadLog, which rethrows.
 */
package com.melsatra.client.amazon;

import android.content.Context;

import com.amazonaws.regions.Region;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.ArgumentUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmazonClientManagerImpl implements AmazonClientManager {

    private static final Logger LOG = LoggerFactory.getLogger(AmazonClientManagerImpl.class.getSimpleName());

    private final ReentrantReadWriteLock      clientLock = new ReentrantReadWriteLock(true);
    /**
     * Cached clients, keyed by NvLocalWebClientSTSRequest.toKeyString(); an entry stays until
     * clear() is called.
     */
    private final Map<String, AmazonS3Client> clientMap = new ConcurrentHashMap<>();
    /**
     * Object keys of downloads in progress, with key and value both set to the same string. It is
     * used to reject a second concurrent download of the same object.
     */
    private final Map<String, String>         taskMap   = new ConcurrentHashMap<>();
    /**
     * Supplies the STS auth provider for each newly created client.
     */
    private final DeviceNodeManager           nodeManager;  // sts

    public AmazonClientManagerImpl(Context context, DeviceNodeManager nodeManager) {
        this.nodeManager       = nodeManager;
        AmazonS3Client.configureEndpoint(context);
    }


    @Override
    public boolean downloadProfilePicture(ENvAwsSTSType type, String userName, String bucket,
            String key, File file) {

        boolean ret = false;
        // The key is URL-decoded by formatKey before the request, so a percent-encoded key reaches
        // S3 in decoded form.
        String formatKey = AmazonUtils.formatKey(key);
        try {
            // getProfileClient returns null when it fails; the download then throws, the catch
            // below logs it, and ret stays false.
            ret = AmazonUtils.downloadS3File(getProfileClient(type, bucket),
                    bucket, formatKey, file);
        } catch (Exception e) {
            LOG.error("type:{}, bucket:{}, key:{}, err:{}", type, bucket, formatKey, Throwables.getStackTraceAsString(e));
        }
        return ret;
    }
    @Override
    public boolean downloadUserProfilePicture(String userName, String bucket, String key, File file) {
        boolean ret = false;
        try {
            // Unlike downloadProfilePicture, the key is passed on as given, without decoding, and
            // the type is fixed to S3_OWNER.
            ret = AmazonUtils.downloadS3File(getProfileClient(ENvAwsSTSType.S3_OWNER, bucket), bucket, key, file);
        } catch (Exception e) {
            LOG.error("bucket:{}, key:{}, err:{}", bucket, key, Throwables.getStackTraceAsString(e));
        }
        return ret;
    }

    @Override
    public void uploadProfilePicture(String bucket, String key, File picFile) {
        try {
            NVKeyManager keyManager = NvManagers.SERVICE.key();
            String userName = keyManager.getUserName();
            // Uses the user's stored region, or NVAppConfig.REGION when that is null or empty; an
            // unrecognized name ends up as us-east-1 in AmazonUtils.getRegion.
            Region region = AmazonUtils.getRegion(keyManager.getUserRegion(), NVAppConfig.REGION);
            AmazonUtils.uploadS3File(getClient(ENvAwsSTSType.S3_OWNER, region.getName(), userName), bucket, key, picFile);
        } catch (Exception e) {
            LOG.error("bucket:{}, key:{}, err:{}", bucket, key, Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void uploadLog(String bucket, String key, File file) throws Exception {
        try {
            NVKeyManager keyManager = NvManagers.SERVICE.key();
            String userName = keyManager.getUserName();
            // Log uploads always use the app-config region, never the user's own region.
            Region region = AmazonUtils.getRegion(NVAppConfig.REGION);
            LOG.warn("type:S3_OWNER, name:{}, region:{}, key:{}", userName, region.getName(), key);
            AmazonUtils.uploadS3File(getClient(ENvAwsSTSType.S3_OWNER, region.getName(), userName), bucket, key, file);
        } catch (Exception e) {
            LOG.error("bucket:{}, key:{}, err:{}", bucket, key, Throwables.getStackTraceAsString(e));
            // Rethrown after logging, so the caller learns that the upload failed.
            throw e;
        }
    }

    @Override
    public boolean downloadAwsFile(String bucket, String key, File targetFile) {
        ArgumentUtils.checkStringNotEmpty(bucket, "bucket");
        ArgumentUtils.checkStringNotEmpty(key, "s3ObjectKey");
        ArgumentUtils.checkObjNotNull(targetFile, "targetFile");
        boolean ret = false;
        String formatedKey = AmazonUtils.formatKey(key);
        boolean marked = false;
        try {
            // A null client means the lookup of the region, serial number, node or credential
            // failed inside getClient(bucket, key).
            AmazonS3Client client = getClient(bucket, formatedKey);
            if(client == null) {
                LOG.warn("s3 client is null, please init the client first");
                return false;
            }
            // The check and the insert happen in one synchronized block, so two threads
            // downloading the same key cannot both get past it. Because each value equals its key,
            // containsValue gives the same answer as containsKey here.
            synchronized (taskMap) {
                if(taskMap.containsValue(formatedKey)) {
                    LOG.info("duplicated task: {}:{}", bucket, formatedKey);
                    return false;
                }
                taskMap.put(formatedKey, formatedKey);
                marked = true;
            }
            ret = AmazonUtils.downloadS3File(client, bucket, formatedKey, targetFile);
        } catch (Exception e) {
            LOG.warn("img-download: bucket:{}, key:{}, err:{}", bucket, formatedKey, Throwables.getStackTraceAsString(e));

        } finally {
            // Only the call that inserted the mark removes it, so a rejected duplicate never
            // clears the mark of the download that is still running.
            if(marked) {
                removeValue(formatedKey);
            }
        }
        return ret;
    }

    @Override
    public void clear() {
        try {
            // The write lock keeps the read-locked lookup in getClient(request) out while the
            // cache is being emptied.
            clientLock.writeLock().lock();
            clientMap.clear();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        } finally {
            clientLock.writeLock().unlock();
        }
    }

    public AmazonS3Client getProfileClient(ENvAwsSTSType type, String bucket) {
        try {
            // The region comes from the bucket name and the user from the stored credential; any
            // exception is logged and yields null.
            return getClient(type, AmazonUtils.getRegionByBucket(bucket),
                    NvManagers.SERVICE.key().getUserCredential().getUserName());
        } catch (Exception e) {
            LOG.error("type:{}, bucket:{}, err:{}", type, bucket, Throwables.getStackTraceAsString(e));
            return null;
        }
    }

    /**
     * get amazon client by bucket and key.
     */
    public AmazonS3Client getClient(String bucket, String key) {
        AmazonS3Client ret = null;
        try {
            // Example: for the key "owner/ABC_sm/pic.jpg", getSerialNumberByKey takes "ABC_sm" and
            // strips the suffix to give "ABC". That node's owner ID is then compared with the
            // current user's ID to choose between S3_OWNER and S3_SHARE. A missing node throws,
            // the exception is logged, and the method returns null.
            String region       = AmazonUtils.getRegionByBucket(bucket);
            String serialNumber = AmazonUtils.getSerialNumberByKey(key);
            NVLocalDeviceNode node  = NvManagers.SERVICE.node().getNode(serialNumber);
            NVUserCredential credential = NvManagers.SERVICE.key().getUserCredential();
            String  userName = credential.getUserName();
            boolean isOwner     = credential.getUserID() == node.getOwnerID();
            ENvAwsSTSType type = isOwner ? ENvAwsSTSType.S3_OWNER : ENvAwsSTSType.S3_SHARE;
            ret = getClient(type, region, userName);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }

        return ret;
    }

    private AmazonS3Client getClient(ENvAwsSTSType type, String region,
                            String userName) {
        AmazonS3Client ret = null;
        // Synchronizing on clientMap makes the lookup and the create one step, so concurrent
        // callers with the same identity share a single client.
        synchronized (clientMap) {
            NvLocalWebClientSTSRequest stsRequest = new NvLocalWebClientSTSRequest(type, region, userName);
            if((ret = getClient(stsRequest)) != null) {
                return ret;
            }
            ret = createClient(stsRequest);
        }

        return ret;
    }

    /**
     * The identity built here is the same toKeyString value that createClient uses as the cache
     * key.
     */
    private synchronized AmazonS3Client getClient(NvLocalWebClientSTSRequest stsRequest) {
        String identity = null;
        try {
            identity = stsRequest.toKeyString();
            LOG.warn("identity:{}", identity);
            clientLock.readLock().lock();
            return clientMap.get(identity);
        } finally {
            clientLock.readLock().unlock();
        }
    }

    /**
     * Builds the client from the STS provider for this request, so the client's region is the
     * provider's region (see AmazonUtils.createAmazonS3Client), then caches it.
     */
    private synchronized AmazonS3Client createClient(NvLocalWebClientSTSRequest stsRequest) {
        AmazonS3Client ret = null;
        try {
            clientLock.writeLock().lock();
            AmazonS3Client client = AmazonUtils.createAmazonS3Client(nodeManager.getS3STSProvider(stsRequest));
            String identity = stsRequest.toKeyString();
            LOG.warn("identity:{}", identity);
            clientMap.put(identity, client);
            ret = client;
        } finally {
            clientLock.writeLock().unlock();
        }
        return ret;
    }

    /**
     * Because each key equals its value, removing by key deletes the very entry whose value was
     * just found.
     */
    private void removeValue(String value) {
        synchronized (taskMap) {
            if(taskMap.containsValue(value)) {
                taskMap.remove(value);
            }
        }
    }
}
