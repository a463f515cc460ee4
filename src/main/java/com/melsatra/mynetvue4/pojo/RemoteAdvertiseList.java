/*
 * Turns a JSON response holding an "advertisements" array into Advertise objects, passing each
 * element to Advertise.setData. A missing key yields an empty list.
 */
package com.melsatra.mynetvue4.pojo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdvertiseList {
    public static List<Advertise> makeList(String jsonObject) {
        List<Advertise> advertises = new ArrayList<>();
        JSONObject object = JSONObject.parseObject(jsonObject);

        if (object.containsKey("advertisements")) {
            JSONArray array = object.getJSONArray("advertisements");
            for (int i = 0; i < array.size(); i++) {
                Advertise item = new Advertise();
                // Each element is turned back into its own JSON string so setData can parse it.
                item.setData(JSONObject.toJSONString(array.get(i)));
                advertises.add(item);
            }
        }

        return advertises;
    }

}
