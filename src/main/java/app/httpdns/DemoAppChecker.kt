package app.httpdns

import app.util.ErrorMessages

object DemoAppChecker {

    fun isDemoApp(): Boolean {
        return try {
            // Returns false when the package name is null or the lookup throws.
            ErrorMessages.packageName() ?: "" == "com.didiglobal.lolly.demo"
        }catch (ex: Exception){
            ex.printStackTrace()
            return false
        }
    }
}
