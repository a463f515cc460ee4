/*
 * Holds one advertisement entry and fills it from JSON in two ways. fastjson can bind it through
 * the annotated fields and setters, or setData can read a JSON string by hand. setData also
 * derives language from the picture path. imagePath is set separately and is never read from or
 * written to JSON here.
 */
package com.melsatra.mynetvue4.pojo;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONException;
import org.json.JSONObject;

public class Advertise {

    /**
     * Key names used in toString output; setData reads id, link and repeat through these but
     * spells the time keys and pic as snake_case literals.
     */
    public static final String ID               = "id";
    public static final String LINK             = "link";
    public static final String PUBLISH_TIME     = "publishTime";
    public static final String EXPIRE_TIME      = "expireTime";
    public static final String REPEAT           = "repeat";
    public static final String UPDATE_TIME      = "updateTime";
    public static final String LANGUAGE         = "language";

    /**
     * alternateNames lets fastjson accept these keys, including the snake_case time keys, when
     * binding.
     */
    @JSONField(alternateNames = "id")
    public String id;
    @JSONField(alternateNames = "pic")
    public String pic;
    @JSONField(alternateNames = "link")
    public String link;
    @JSONField(alternateNames = "publish_time")
    public long   publishTime;
    @JSONField(alternateNames = "expire_time")
    public long   expireTime;
    @JSONField(alternateNames = "repeat")
    public int    repeat;
    @JSONField(alternateNames = "update_time")
    public long   updateTime;

    /**
     * Carries no annotation; setData fills it from pic.
     */
    public String language;
    /**
     * Local path of the image, set only through setImagePath.
     */
    private String imagePath;

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setLanguage(String language) {this.language = language; }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getRepeat() {
        return repeat;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getLanguage() { return language; }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Null input is ignored. A key that is absent leaves the current field value, so fields keep
     * earlier values or their defaults. Malformed JSON or a value of the wrong type stops at that
     * key, keeps the fields already assigned, and only prints the stack trace.
     */
    public void setData(String data) {
        if (null == data) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            if (jsonObject.has(ID)) {
                this.id = jsonObject.getString(ID);
            }
            if (jsonObject.has("pic")) {
                this.pic = jsonObject.getString("pic");
            }
            if (jsonObject.has(LINK)) {
                this.link = jsonObject.getString(LINK);
            }
            if (jsonObject.has("publish_time")) {
                this.publishTime = jsonObject.getLong("publish_time");
            }
            if (jsonObject.has("expire_time")) {
                this.expireTime = jsonObject.getLong("expire_time");
            }
            if (jsonObject.has(REPEAT)) {
                this.repeat = jsonObject.getInt(REPEAT);
            }
            if (jsonObject.has("update_time")) {
                this.updateTime = jsonObject.getLong("update_time");
            }

            // The language is the second path segment of the picture path
            if (this.pic != null) {
                // Example: "img/en/banner.png" splits into three parts and sets language to "en".
                // "/en/banner.png" also gives "en" because split keeps the leading empty part. A
                // pic with fewer than three parts leaves language unchanged.
                String[] names = this.pic.split("/");
                if (names.length > 2) {
                    this.language = names[1];
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Keys come from the constants, so the time fields print in camelCase, such as
        // publishTime, unlike the snake_case keys setData reads.
        String message = ID + ":" + this.id + "," +
                         "pic" + ":" + this.pic + "," +
                         LINK + ":" + this.link + "," +
                         PUBLISH_TIME + ":" + this.publishTime + "," +
                         EXPIRE_TIME + ":" + this.expireTime + "," +
                         REPEAT + ":" + this.repeat + "," +
                         UPDATE_TIME + ":" + this.updateTime + "," +
                         LANGUAGE + ":" + this.language;
        return message;
    }
}
