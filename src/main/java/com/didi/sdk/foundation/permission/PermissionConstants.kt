/*
 * Maps each of forty numbered permission-text accessors to one of two constant holders, with the
 * holder picked by the app type read from the business API's app config. Keys 01 to 34 call
 * isHhPermissionSource on every call and branch between the HH and KF holders, while keys 35 to 40
 * skip that check and always return the HH text. No state is kept between calls, so each result
 * reflects the config as it stands when the accessor runs, and the accessors need no call order.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApiManager

/**
 * Permission texts, taken from [HHPermissionConstants] or [KFPermissionConstants] depending on the app type.
 */
class PermissionConstants {
    companion object {
        // Every app type other than 1 (including no info at all) uses the HH constants
        @JvmStatic
        private fun isHhPermissionSource(): Boolean {
            // The config is queried afresh each time instead of being cached. If the app type
            // changes at runtime, later calls switch source, while strings already returned stay
            // as they were.
            return BusinessApiManager.getInstance().getAppConfig()?.getAppType() != 1
        }

        /**
         * Keys 01 through 34 share this shape. Both branches name the same-numbered method, so a
         * new switchable key needs a matching accessor in both HHPermissionConstants and
         * KFPermissionConstants, or this class will not compile.
         */
        @JvmStatic
        fun permissionKey01(): String {
            // Worked cases: app type 1 makes the check false and returns
            // KFPermissionConstants.permissionKey01(). App type 0 or 2 makes it true and returns
            // the HH text.
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey01() else KFPermissionConstants
                .permissionKey01()
        }

        @JvmStatic
        fun permissionKey02(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey02() else KFPermissionConstants
                .permissionKey02()
        }

        @JvmStatic
        fun permissionKey03(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey03() else KFPermissionConstants
                .permissionKey03()
        }

        @JvmStatic
        fun permissionKey04(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey04() else KFPermissionConstants
                .permissionKey04()
        }

        @JvmStatic
        fun permissionKey05(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey05() else KFPermissionConstants
                .permissionKey05()
        }

        @JvmStatic
        fun permissionKey06(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey06() else KFPermissionConstants
                .permissionKey06()
        }

        @JvmStatic
        fun permissionKey07(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey07() else KFPermissionConstants
                .permissionKey07()
        }

        @JvmStatic
        fun permissionKey08(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey08() else KFPermissionConstants
                .permissionKey08()
        }

        @JvmStatic
        fun permissionKey09(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey09() else KFPermissionConstants
                .permissionKey09()
        }

        @JvmStatic
        fun permissionKey10(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey10() else KFPermissionConstants
                .permissionKey10()
        }

        @JvmStatic
        fun permissionKey11(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey11() else KFPermissionConstants
                .permissionKey11()
        }

        @JvmStatic
        fun permissionKey12(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey12() else KFPermissionConstants
                .permissionKey12()
        }

        @JvmStatic
        fun permissionKey13(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey13() else KFPermissionConstants
                .permissionKey13()
        }

        @JvmStatic
        fun permissionKey14(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey14() else KFPermissionConstants
                .permissionKey14()
        }

        @JvmStatic
        fun permissionKey15(): String {
            // Each accessor calls isHhPermissionSource on its own. A caller reading several keys
            // in a row therefore gets no guarantee of a single source if the config changes
            // partway through the sequence.
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey15() else KFPermissionConstants
                .permissionKey15()
        }

        @JvmStatic
        fun permissionKey16(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey16() else KFPermissionConstants
                .permissionKey16()
        }

        @JvmStatic
        fun permissionKey17(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey17() else KFPermissionConstants
                .permissionKey17()
        }

        @JvmStatic
        fun permissionKey18(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey18() else KFPermissionConstants
                .permissionKey18()
        }

        @JvmStatic
        fun permissionKey19(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey19() else KFPermissionConstants
                .permissionKey19()
        }

        @JvmStatic
        fun permissionKey20(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey20() else KFPermissionConstants
                .permissionKey20()
        }

        @JvmStatic
        fun permissionKey21(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey21() else KFPermissionConstants
                .permissionKey21()
        }

        @JvmStatic
        fun permissionKey22(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey22() else KFPermissionConstants
                .permissionKey22()
        }

        @JvmStatic
        fun permissionKey23(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey23() else KFPermissionConstants
                .permissionKey23()
        }

        @JvmStatic
        fun permissionKey24(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey24() else KFPermissionConstants
                .permissionKey24()
        }

        @JvmStatic
        fun permissionKey25(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey25() else KFPermissionConstants
                .permissionKey25()
        }

        @JvmStatic
        fun permissionKey26(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey26() else KFPermissionConstants
                .permissionKey26()
        }

        @JvmStatic
        fun permissionKey27(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey27() else KFPermissionConstants
                .permissionKey27()
        }

        @JvmStatic
        fun permissionKey28(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey28() else KFPermissionConstants
                .permissionKey28()
        }

        @JvmStatic
        fun permissionKey29(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey29() else KFPermissionConstants
                .permissionKey29()
        }

        @JvmStatic
        fun permissionKey30(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey30() else KFPermissionConstants
                .permissionKey30()
        }

        @JvmStatic
        fun permissionKey31(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey31() else KFPermissionConstants
                .permissionKey31()
        }

        /**
         * permissionKey34 is the last key that branches on app type. Every accessor after it is
         * fixed to the HH source.
         */
        @JvmStatic
        fun permissionKey32(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey32() else KFPermissionConstants
                .permissionKey32()
        }

        @JvmStatic
        fun permissionKey33(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey33() else KFPermissionConstants
                .permissionKey33()
        }

        @JvmStatic
        fun permissionKey34(): String {
            return if (isHhPermissionSource()) HHPermissionConstants.permissionKey34() else KFPermissionConstants
                .permissionKey34()
        }

        /**
         * From here on there is no app-type check. Even when the app type is 1 and keys 01 to 34
         * come from KF, this returns the HH text, so a screen that uses both key 34 and key 35 can
         * show texts from two different holders. No KFPermissionConstants counterpart is
         * referenced for keys 35 to 40.
         */
        @JvmStatic
        fun permissionKey35(): String {
            return HHPermissionConstants.permissionKey35()
        }

        @JvmStatic
        fun permissionKey36(): String {
            return HHPermissionConstants.permissionKey36()
        }

        @JvmStatic
        fun permissionKey37(): String {
            return HHPermissionConstants.permissionKey37()
        }

        @JvmStatic
        fun permissionKey38(): String {
            // Like key 35, this never reads the app config. It does not touch BusinessApiManager
            // and returns the HH holder's text whatever the app type.
            return HHPermissionConstants.permissionKey38()
        }

        @JvmStatic
        fun permissionKey39(): String {
            return HHPermissionConstants.permissionKey39()
        }

        @JvmStatic
        fun permissionKey40(): String {
            // Key 40 is the highest accessor here. Making any of keys 35 to 40 switch by app type
            // would take the same if/else as keys 01 to 34, plus a KF accessor of that number.
            return HHPermissionConstants.permissionKey40()
        }
    }
}
