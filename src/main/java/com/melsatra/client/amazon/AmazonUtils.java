/*
 * Static helpers for the S3 and IoT client layer. They build STS identifiers from device ownership
 * and create S3 and IoT data clients whose region comes from the auth provider. They resolve
 * region names with a us-east-1 fallback and derive regions from bucket names and serial numbers
 * from object keys. They wrap single-object download and upload, and map picture names to object
 * keys, adding or stripping thumbnail suffixes.
 */
package com.melsatra.client.amazon;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.melsatra.client.amazon.iot.NvIoTDataClient;
import com.melsatra.client.amazon.iot.NvUrlHttpClient;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.amazon.s3.S3HttpUtils;
import com.melsatra.client.api.DeviceNodeManager;
import com.melsatra.client.api.NvManagers;
import com.melsatra.client.api.auth.NvSTSAuthProvider;
import com.melsatra.client.auth.NvAuthException;
import com.melsatra.client.packet.camera.utils.NvCameraFirmwareUtils;
import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.request.NvLocalWebClientSTSRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetClientSTSResponse;
import com.melsatra.client.service.cloudstorage.s3impl.NVS3HttpClient;
import com.melsatra.client.service.rest.NVKeyManager;
import com.melsatra.client.utils.StringUtils;
import com.melsatra.client.utils.Throwables;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmazonUtils {

    private static final Logger LOG = LoggerFactory.getLogger(AmazonUtils.class.getSimpleName());

    /**
     * Applied to every ClientConfiguration built in this class.
     */
    private static final boolean ENABLE_CURL_LOGGING = true;
    /**
     * Fallback used whenever a region name cannot be parsed.
     */
    private static final Regions NV_DEFAULT_REGIONS  = Regions.US_EAST_1;
    
    public static String getS3Identifier(NVLocalDeviceNode node) {
        return getSTSIdentifier(node, false);
    }
    
    public static String getIoTIdentifier(NVLocalDeviceNode node) {
        return getSTSIdentifier(node, true);
    }
    
    public static String getS3Identifier(NVLocalDeviceNode node, String sourceName, long sourceId) {
        return getSTSIdentifier(node, sourceName, sourceId, false);
    }
    
    public static String getIoTIdentifier(NVLocalDeviceNode node, String sourceName, long sourceId) {
        return getSTSIdentifier(node, sourceName, sourceId, true);
    }
    
    /**
     * The current user's name and ID act as the source, so ownership is judged against the
     * logged-in user.
     */
    public static String getSTSIdentifier(NVLocalDeviceNode node, boolean isIoT) {
        NVKeyManager keyManager = NvManagers.SERVICE.key();
        return getSTSIdentifier(node, keyManager.getUserName(), keyManager.getUserID(), isIoT);
    }
    
    public static String getSTSIdentifier(NVLocalDeviceNode node, String sourceName, long sourceId, boolean isIoT) {
        // Ownership means the node's owner ID equals sourceId. IoT requests pick an IOT_* type
        // with the node's IoT region, while S3 requests pick an S3_* type with the node's S3
        // region. The initial S3_OWNER is always overwritten.
        boolean isOwmer = node.getOwnerID() == sourceId;
        ENvAwsSTSType type = ENvAwsSTSType.S3_OWNER;
        String region    = null;
        if(isIoT) {
            type = isOwmer ? ENvAwsSTSType.IOT_OWNER : ENvAwsSTSType.IOT_SHARE;
            region = node.getIoTRegion();
        } else {
            type = isOwmer ? ENvAwsSTSType.S3_OWNER : ENvAwsSTSType.S3_SHARE;
            region = node.getRegion();
        }
        return getSTSIdentifier(type, region, sourceName);
    }
    
    /**
     * NvLocalWebClientSTSRequest defines the identifier format, and the parsers below read the
     * region and type back from it.
     */
    public static String getSTSIdentifier(ENvAwsSTSType type, String region, String sourceName) {
        return NvLocalWebClientSTSRequest.genIdentifier(type, region, sourceName);
    }
    
    public static String getRegionBySTSIdentifier(String identifier) {
        return NvLocalWebClientSTSRequest.getRegionByIdentifier(identifier);
    }
    
    public static boolean isValidSTSIdentify(String identifier) {
        return NvLocalWebClientSTSRequest.isValidIdentifier(identifier);
    }
    
    public static ENvAwsSTSType getSTSTypeByIdentifier(String identifier) {
        return NvLocalWebClientSTSRequest.getTypeByIdentifier(identifier);
    }
    
    
    

    /**
     * The provider comes from the node service for this node.
     */
    public static AmazonS3Client createAmazonS3Client(NVLocalDeviceNode node) {
        DeviceNodeManager deviceService = NvManagers.SERVICE.node();
        NvSTSAuthProvider authProvider = deviceService.getS3STSProvider(node);
        return createAmazonS3Client(authProvider);
    }
    
    public static AmazonS3Client createAmazonS3Client(NvSTSAuthProvider authProvider) {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.withCurlLogging(ENABLE_CURL_LOGGING);
        NVS3HttpClient httpClient = new NVS3HttpClient(clientConfiguration);
        AmazonS3Client ret = new AmazonS3Client(authProvider, clientConfiguration, httpClient);
        // The provider's region name goes through getRegion, so an unknown or invalid name gives
        // us-east-1.
        ret.setRegion(getRegion(authProvider.getRegion()));;
        return ret;
    }
    
    public static NvIoTDataClient createAWSIotDataClient(NvSTSAuthProvider authProvider) {
        ClientConfiguration clientConfiguration = new ClientConfiguration().withCurlLogging(ENABLE_CURL_LOGGING);
        NvUrlHttpClient urlHttpClient = new NvUrlHttpClient(clientConfiguration);
        NvIoTDataClient  client = new NvIoTDataClient(authProvider, clientConfiguration, urlHttpClient);
        client.setRegion(getRegion(authProvider.getRegion()));
        return client;
    }
    
    public static AWSCredentials parseCredentials(NVLocalWebGetClientSTSResponse response) throws NvAuthException {
        // A null response is rejected; otherwise the key, secret and token fields are passed as-is
        // into session credentials.
        if(response == null) {
            throw new NvAuthException("Cannot parse to AWSCredentials with null response!");
        }
        return new BasicSessionCredentials(response.accessKey,
                                response.secretKey,
                                response.token);
    }
    
    /**
     * A null or empty region uses defRegion instead. Both paths go through getRegion(String), so
     * an invalid default still resolves to us-east-1.
     */
    public static Region getRegion(String region, String defRegion) {
        Region ret = null;
        if(StringUtils.isNullOrEmpty(region)) {
            ret = getRegion(defRegion);
        } else {
            ret = getRegion(region);
        }
        return ret;
    }
    
    public static Region getRegion(String region) {
        Regions regions = NV_DEFAULT_REGIONS;;
        try {
            // Regions.fromName throws IllegalArgumentException for unknown names. That is caught
            // and logged, and for example "mars-1" resolves to US_EAST_1.
            regions = Regions.fromName(region);
        } catch (IllegalArgumentException e) {
            LOG.warn("regionName: {} -> {}", region, regions.getName());
        }

        return Region.getRegion(regions);
    }
    
    public static String getRegionByBucket(String bucket) {
        // bucket must be non-null, since this check runs before the try. The listed buckets are
        // pinned to us-east-1.
        if(bucket.startsWith("mynetvue-motioncapture") ||
           bucket.equals("nvs-clientapp-logs")          ||
           bucket.equals("nvs-ai-detected-face")) {
            return Regions.US_EAST_1.getName();
        }
        
        try {
            // Example: "nvs-us-west-2-data" splits into [nvs, us, west, 2, data], and since "2" is
            // numeric the result is "us-west-2". "nvs-photos" has no fourth part and "a-b-c-d" has
            // a non-numeric one, so both give us-east-1.
            String[] elems = bucket.split("-");
            // the fourth part must be numeric for a region-bearing bucket name
            int num = Integer.valueOf(elems[3]);
            return String.format("%s-%s-%s", elems[1], elems[2], elems[3]);
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return Regions.US_EAST_1.getName();
        }
    }

    public static String getSerialNumberByKey(String key) {
        String ret = null;
        try {
            // Takes the second path segment without its thumbnail suffix, so "owner/ABC_md/x.jpg"
            // gives "ABC". A key with no '/' throws, and the whole key is returned.
            ret = key.split("/")[1];
            ret = revertMotionImageKey(ret);
        } catch (Exception e) {
            ret = key;
        }
        return ret;
    }

    public static GetObjectRequest createObjectRequest(String bucket, String s3ObjectKey) {
        return new GetObjectRequest(bucket, s3ObjectKey);
    }

    public static boolean downloadS3File(AmazonS3Client client, String bucket, String s3ObjectKey, File targetFile) {
        LOG.info("img-download start: {}:{}", bucket, s3ObjectKey);
        // getObject writes the object into targetFile; success means non-null metadata came back.
        ObjectMetadata object = client.getObject(createObjectRequest(bucket, s3ObjectKey), targetFile);
        LOG.info("img-download end: {}:{}, {}", bucket, s3ObjectKey, targetFile.getAbsolutePath());
        return object != null;
    }

    public static boolean uploadS3File(AmazonS3Client client, String bucket, String s3ObjectKey, File targetFile) {
        return client.putObject(bucket, s3ObjectKey, targetFile) != null;
    }

    public static boolean isThumbnailKey(String key) {
        // Matches the suffix anywhere in the key, not only at the end of a segment.
        return key.contains("_md") || key.contains("_sm");
    }

    public static String revertMotionImageBucket(String bucket) {
        if(!StringUtils.isNullOrEmpty(bucket)) {
            // Removes every "-thumbnail" occurrence; a null or empty bucket is returned unchanged.
            bucket = bucket.replace("-thumbnail", "");
        }
        return bucket;
    }

    public static String revertMotionImageKey(String key) {
        // Strips every "_md" and "_sm" anywhere in the string.
        key  = key.replace("_md", "");
        key  = key.replace("_sm", "");
        return key;
    }

    public static String getThumbnailSmall(String name) {
        return String.format("%s_sm", name);
    }

    public static String getThumbnailMiddle(String name) {
        return String.format("%s_md", name);
    }
    
    public static String getKeyOfPic(NVLocalDeviceNode node, String picName, AmazonS3ImageType type) {
        String key = getKeyOfPic(node, picName);
        // Camera II keys are returned without thumbnail suffixes.
        if(NvCameraFirmwareUtils.isCameraII(node)) {
            return key;
        }

        String[] elems = key.split("/");
        // At least three segments are needed, and the suffix goes on the second-to-last one. For
        // example, "owner/SN/pic.jpg" with SMALL becomes "owner/SN_sm/pic.jpg". String.replace
        // changes every occurrence of oldName in the key, not only that segment.
        if(elems == null || elems.length <= 2) {
            return key;
        }
        String oldName = elems[elems.length - 2];
        switch (type) {
            case SMALL:
                key = key.replace(oldName, AmazonUtils.getThumbnailSmall(oldName));
                break;
            case MIDDLE:
                key = key.replace(oldName, AmazonUtils.getThumbnailMiddle(oldName));
                break;
            default:
                break;
        }
        
        return key;
    }

    /**
     * Supported pic path format:
     * justname
     * cameraserialnumber:filepath
     * =thum's path:filepath
     * 
     * @param picName
     * @param serilNumber
     * @param userName
     * @return key of pics.
     */
    public static String getKeyOfPic(String picName, String serilNumber, String userName) {
        String ret = null;
        if(picName == null) {
            return ret;
        }
        // Examples: "pic1" gives "owner/SN/pic1.jpg" with the user name lowercased,
        // "SN:path/a.jpg" gives "path/a.jpg", and "a:b:c" gives "c". Four or more colon-separated
        // parts give null.
        String[] split = picName.split(":");
        if(split.length == 1) {
            ret = getKeyOfRenvizaII(picName, serilNumber, userName);
        } else if(split.length == 2){
            ret = split[1];
        } else if(split.length == 3) {
            ret = split[2];
        }
        return ret;
    }
    
    /**
     * Works like getKeyOfPic but has no plain-name case, so a name without ':' returns null.
     */
    public static String getKeyByURL(String picName) {
        String ret = null;
        if(picName == null) {
            return ret;
        }
        String[] split = picName.split(":");
        int length = split.length;
        if( length == 2) {
            ret = split[1];
        } else if(length == 3) {
            ret = split[2];
        }
        return ret;
    }
    
    public static String getKeyOfPic(NVLocalDeviceNode node, String picName) {
        return getKeyOfPic(picName, node.getSerialNumber(), node.getOwnerName());
    }

    private static String getKeyOfRenvizaII(String picName, String serilNumber, String userName) {
        String ret = "";
        try {
            // A null userName makes toLowerCase throw; that is caught and the bare picName is
            // returned.
            ret =  String.format("%s/%s/%s.jpg", 
                                    userName.toLowerCase(), 
                                    serilNumber, 
                                    picName);
        } catch (NullPointerException e) {
            ret = picName;
        }
        
        return ret;
    }

    /**
     * A null or empty key is returned as is; if decoding fails, the error is logged and the
     * original key is kept.
     */
    public static String formatKey(String key) {
        String ret = key;
        try {
            if(StringUtils.isNullOrEmpty(key)) {
                return key;
            }
            ret = S3HttpUtils.urlDecode(key);
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        return ret;
    }


}
