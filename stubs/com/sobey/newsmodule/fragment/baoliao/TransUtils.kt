// Stand-in for the maker's JSON helpers: parse the server's text with fastjson.
package com.sobey.newsmodule.fragment.baoliao

import com.alibaba.fastjson.JSON
import io.reactivex.ObservableTransformer
import org.json.JSONObject

object TransUtils {
    @JvmStatic
    fun <T> fastJSonTransform(cls: Class<T>): ObservableTransformer<String, T> =
        ObservableTransformer { upstream -> upstream.map { JSON.parseObject(it, cls) } }

    /** Parses like fastJSonTransform and keeps the text too, as the result's originData. */
    @JvmStatic
    fun <T> fastJSonTransformByWriteOriginData(cls: Class<T>): ObservableTransformer<String, T> =
        ObservableTransformer { upstream ->
            upstream.map { text ->
                JSON.parseObject(text, cls).also { cls.getMethod("setOriginData", JSONObject::class.java).invoke(it, JSONObject(text)) }
            }
        }
}
