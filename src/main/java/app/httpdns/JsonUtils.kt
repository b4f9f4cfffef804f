/*
 * Holds a shared Gson instance and helpers that parse JSON into a map or a list. Both parsers fall
 * back to an empty collection when parsing throws. A set formatter shortens large sets for log
 * output.
 */
package app.httpdns

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

object JsonUtils {
    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun<T> parseMap(json: String?) : HashMap<String, T> {
        val jsonValue = if (TextUtils.isEmpty(json)) null else json
        return try {
            val type = object : TypeToken<HashMap<String, T>>() {}.type
            // The type token carries the map shape to Gson.
            Gson().fromJson(jsonValue, type)
        } catch (e: Exception) {
            HashMap<String, T>()
        }
    }

    @JvmStatic
    fun<T> parseList(json: String?, type: Type) : List<T> {
        val jsonValue = if (TextUtils.isEmpty(json)) null else json
        return try {
            Gson().fromJson(jsonValue, type)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    @JvmStatic
    fun Set<String>.formatTop(num: Int): String {
        val total = this.size
        if (total <= num) {
            return gson.toJson(this)
        }
        // For five entries and num 2, this yields top2=["a","b"] ... 共5个. Sets of num or fewer
        // entries are printed whole.
        return "top$num=${gson.toJson(this.toList().subList(0, num))} ... 共${total}个"
    }
}
