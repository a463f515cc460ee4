/*
 * Plugs FastJSONUtils into the router's SerializationService under the path /service/json, so
 * values passed between routes are turned into JSON and back. init needs no setup, and each method
 * forwards its call unchanged.
 */
package com.melsatra.mynetvue4.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.melsatra.client.utils.FastJSONUtils;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService
{
    @Override
    public void init(Context context)
    {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz)
    {
        return FastJSONUtils.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance)
    {
        return FastJSONUtils.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz)
    {
        return FastJSONUtils.parseObject(input, clazz);
    }
}
