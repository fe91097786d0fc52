/*
 * Supplies ARouter's SerializationService with JSON conversion backed by fastjson. It is
 * registered under this route path so the router can locate it.
 */
package com.net.common.base

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

@Route(path = "/app/custom/json")
class ObjectSerialization : SerializationService {
    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T = JSON.parseObject(input, clazz)

    override fun object2Json(instance: Any?): String = JSON.toJSONString(instance)

    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T = JSON.parseObject(input, clazz)

    /**
     * No setup is needed; every conversion calls fastjson's static JSON methods.
     */
    override fun init(context: Context?) {
        // Don't do anything here
    }
}
