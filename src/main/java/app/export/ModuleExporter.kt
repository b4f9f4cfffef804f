/*
 * Builds a lookup from exported names to the class and public reflected method whose ExportMethod
 * annotation lists them. Only getExportMethodNames scans on demand, so the other getters return
 * null until a scan has run.
 */
package app.export

import java.lang.reflect.Method

import org.json.JSONArray

class ModuleExporter(val moduleName: String, private val clzSet: Set<Class<*>>) {

    private val clzMethods: MutableMap<String, Pair<Class<*>, Method>> = mutableMapOf()

    fun getMethodEntry(methodName: String): Pair<Class<*>, Method>? = clzMethods[methodName]

    /**
     * A name listed twice, or by several methods, keeps the pair stored last, and Class.methods
     * also yields inherited public methods.
     */
    fun scanExportMethods() {
        clzSet.forEach { clz ->
            clz.methods.forEach { m ->
                m.getAnnotation(ExportMethod::class.java)?.let { ann ->
                    ann.value.forEach { methodName ->
                        clzMethods[methodName] = Pair(clz, m)
                    }
                }
            }
        }
    }

    fun getClassForMethod(methodName: String): Class<*>? {
        return clzMethods[methodName]?.first
    }

    fun getExportedMethod(methodName: String): Method? {
        return clzMethods[methodName]?.second
    }

    fun getExportMethodNames(): JSONArray {
        return JSONArray().also {
           // Because only an empty map triggers scanning, a class set with no annotated methods is
           // rescanned on every call.
           if (clzMethods.isEmpty()) scanExportMethods()
           clzMethods.keys.forEach { name ->
               it.put(name)
           }
        }
    }
}
