/*
 * Identifies a temporary-credential request by type, region and user name and converts it to and
 * from a "region:type:user" key. genIdentifier builds the key and parse rebuilds the request from
 * it. The static helpers read single parts of a key without building an object.
 */
package com.melsatra.client.packet.rest.local.request;

import com.melsatra.client.packet.rest.local.ENvAwsSTSType;
import com.melsatra.client.utils.StringUtils;

import org.slf4j.LoggerFactory;

public class NvLocalWebClientSTSRequest {
    public final ENvAwsSTSType type;
    public final String region;
    public final String userName;

    public NvLocalWebClientSTSRequest(ENvAwsSTSType type, String region, String userName) {
        this.type = type;
        this.region = region;
        this.userName = userName;
    }

    /**
     * True only when type is set and both strings are non-empty.
     */
    public boolean isValid(){
        final boolean okType = null != type;
        final boolean okUser = !StringUtils.isNullOrEmpty(userName);
        final boolean okRegion = !StringUtils.isNullOrEmpty(region);
        return okType && okUser && okRegion;
    }

    public String toKeyString(){
        return genIdentifier(type, region, userName);
    }

    @Override
    public String toString(){
        return toKeyString();
    }

    /**
     * Region "r1", type A and user "bob" give "r1:A:bob"; the type is printed through its
     * toString.
     */
    public static String genIdentifier(ENvAwsSTSType type, String region, String userName){
        return String.format("%s:%s:%s", region, type, userName);
    }

    public static NvLocalWebClientSTSRequest parse(String key){
        if( StringUtils.isNullOrEmpty(key) || !key.contains(":")){
            throw new IllegalArgumentException("NvAwsTokenRequest:invalid key: "+key);
        }

        // The user name may itself contain colons, so three or more parts are accepted, not
        // exactly three.
        final String[] split = key.split(":");
        if(3 > split.length){
            throw new IllegalArgumentException("NvAwsTokenRequest:length not matched: "+key);
        }
        final String region = split[0];
        final String typeStr = split[1];
        // Removes the "region:type:" text and keeps any later colons, so "r1:A:bob:x" gives user
        // name "bob:x".
        final String userName = key.replace(String.format("%s:%s:", region, typeStr), "");
        LoggerFactory.getLogger(NvLocalWebClientSTSRequest.class.getSimpleName())
                .info("type:{}, usr:{}, region:{}",typeStr, userName, region);
        // valueOf needs the exact constant name and throws IllegalArgumentException otherwise,
        // unlike getTypeByIdentifier, which uses parse.
        final ENvAwsSTSType type = ENvAwsSTSType.valueOf(typeStr);
        return new NvLocalWebClientSTSRequest(type, region, userName);
    }

    public static boolean isValidIdentifier( String key){
        if( StringUtils.isNullOrEmpty(key) || !key.contains(":")){
            return false;
        }

        final String[] split = key.split(":");
        if(3 > split.length){
            return false;
        }

        return true;
    }

    /**
     * Returns the text before the first colon, or an empty string for a key that fails
     * isValidIdentifier.
     */
    public static String getRegionByIdentifier( String key){
        if(isValidIdentifier(key)){
            return key.split(":")[0];
        }else{
            return "";
        }
    }

    /**
     * An invalid key yields UNKNOWN instead of an exception.
     */
    public static ENvAwsSTSType getTypeByIdentifier( String key){
        if(isValidIdentifier(key)){
            return ENvAwsSTSType.parse(key.split(":")[1]);
        }else{
            return ENvAwsSTSType.UNKNOWN;
        }
    }
}
