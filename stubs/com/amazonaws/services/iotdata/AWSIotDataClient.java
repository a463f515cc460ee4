// Stand-in for the AWS IoT Data SDK (com.amazonaws:aws-android-sdk-iot 2.6.30, not served): only the members this app calls.
// Thing shadows live in memory, one process-wide map shared by every client; an update merges its
// "state.desired" / "state.reported" into the stored document (a null value deletes the key).
package com.amazonaws.services.iotdata;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpClient;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AWSIotDataClient extends AmazonWebServiceClient {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, Shadow> SHADOWS = new HashMap<>();

    private final AWSCredentialsProvider credentialsProvider;

    public AWSIotDataClient(AWSCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration,
                            HttpClient httpClient) {
        super(clientConfiguration, httpClient);
        endpointPrefix = "data.iot";
        this.credentialsProvider = credentialsProvider;
    }

    public GetThingShadowResult getThingShadow(GetThingShadowRequest request) throws AmazonClientException {
        String thingName = checkThingName(request.getThingName());
        String document;
        synchronized (SHADOWS) {
            Shadow shadow = SHADOWS.get(thingName);
            if (shadow == null) {
                throw serviceError(404, "ResourceNotFoundException", "No shadow exists with name: '" + thingName + "'");
            }
            document = shadow.document().toString();
        }
        GetThingShadowResult result = new GetThingShadowResult();
        result.setPayload(ByteBuffer.wrap(document.getBytes(UTF8)));
        return result;
    }

    public UpdateThingShadowResult updateThingShadow(UpdateThingShadowRequest request) throws AmazonClientException {
        String thingName = checkThingName(request.getThingName());
        JSONObject state;
        try {
            ByteBuffer payload = request.getPayload().duplicate();
            byte[] bytes = new byte[payload.remaining()];
            payload.get(bytes);
            state = new JSONObject(new String(bytes, UTF8)).getJSONObject("state");
        } catch (JSONException | NullPointerException e) {
            throw serviceError(400, "InvalidRequestException", "Payload contains invalid json");
        }
        String answer;
        synchronized (SHADOWS) {
            Shadow shadow = SHADOWS.get(thingName);
            if (shadow == null) {
                shadow = new Shadow();
                SHADOWS.put(thingName, shadow);
            }
            try {
                // A desired or reported given as null changes nothing here, since optJSONObject
                // yields null for it, whereas the service then clears that whole section.
                merge(shadow.desired, state.optJSONObject("desired"));
                merge(shadow.reported, state.optJSONObject("reported"));
                // A version in the request is ignored and the count always rises by one, whereas
                // the service rejects a mismatched version with a 409 conflict.
                shadow.version++;
                JSONObject response = new JSONObject();
                response.put("state", state);
                // Metadata stays empty here and in the stored shadow document, while the service
                // gives a timestamp for each field in the state.
                response.put("metadata", new JSONObject());
                response.put("version", shadow.version);
                response.put("timestamp", System.currentTimeMillis() / 1000);
                answer = response.toString();
            } catch (JSONException e) {
                throw serviceError(400, "InvalidRequestException", e.getMessage());
            }
        }
        UpdateThingShadowResult result = new UpdateThingShadowResult();
        result.setPayload(ByteBuffer.wrap(answer.getBytes(UTF8)));
        return result;
    }

    private String checkThingName(String thingName) {
        if (thingName == null || thingName.isEmpty()) {
            throw new AmazonClientException("Invalid argument passed to marshall(...)");
        }
        if (credentialsProvider != null && credentialsProvider.getCredentials() == null) {
            throw serviceError(403, "ForbiddenException", "No credentials");
        }
        return thingName;
    }

    private static AmazonServiceException serviceError(int status, String code, String message) {
        AmazonServiceException e = new AmazonServiceException(message);
        e.setStatusCode(status);
        e.setErrorCode(code);
        e.setServiceName("AWSIotData");
        return e;
    }

    private static void merge(JSONObject target, JSONObject changes) throws JSONException {
        if (changes == null) {
            return;
        }
        Iterator<String> keys = changes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = changes.get(key);
            if (value == JSONObject.NULL) {
                target.remove(key);
            } else if (value instanceof JSONObject && target.opt(key) instanceof JSONObject) {
                merge(target.getJSONObject(key), (JSONObject) value);
            } else {
                target.put(key, value instanceof JSONObject ? new JSONObject(value.toString()) : value);
            }
        }
    }

    /** Keys of desired whose value differs from reported. */
    private static JSONObject delta(JSONObject desired, JSONObject reported) throws JSONException {
        JSONObject delta = new JSONObject();
        Iterator<String> keys = desired.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object want = desired.get(key);
            Object have = reported.opt(key);
            if (want instanceof JSONObject && have instanceof JSONObject) {
                JSONObject inner = delta((JSONObject) want, (JSONObject) have);
                if (inner.length() > 0) {
                    delta.put(key, inner);
                }
            } else if (have == null || !want.toString().equals(have.toString())) {
                delta.put(key, want);
            }
        }
        return delta;
    }

    private static final class Shadow {
        final JSONObject desired = new JSONObject();
        final JSONObject reported = new JSONObject();
        long version;

        JSONObject document() {
            try {
                JSONObject state = new JSONObject();
                state.put("desired", new JSONObject(desired.toString()));
                state.put("reported", new JSONObject(reported.toString()));
                JSONObject delta = delta(desired, reported);
                if (delta.length() > 0) {
                    state.put("delta", delta);
                }
                JSONObject root = new JSONObject();
                root.put("state", state);
                root.put("metadata", new JSONObject());
                root.put("version", version);
                root.put("timestamp", System.currentTimeMillis() / 1000);
                return root;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
