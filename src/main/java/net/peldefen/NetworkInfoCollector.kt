/*
 * Builds a fresh NetworkState from a link's properties and publishes a snapshot of it to
 * Ipv6Mapper.resultHolder, even after an early return or an exception. Each enabled check can end
 * the build early, leaving later fields unset.
 */
package net.peldefen

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

/**
 * Collects the IPv6-only and NAT64 state of a link and publishes it to [Ipv6Mapper].
 */
internal object NetworkInfoCollector {

    fun updateFromLinkProperties(properties: LinkProperties?) {

        val result = NetworkState()
        try {

            if (Config2.isIpv6OnlyCheckEnabled()) {
                result.setIpv6Only(Ipv6OnlyChecker.isIpv6Only(properties))
                // A failed enabled check returns here; finally still publishes the partial state.
                if (!result.isIpv6Only()) {
                    return
                }
            }

            if (Config2.isAddressCollectEnabled()) {
                result.setHasAddresses(AddressCollector.collect(properties))
                if (!result.hasAddresses()) {
                    return
                }
            }
            val nat64PrefixUtil = Nat64PrefixUtil()
            val nat64Ready = nat64PrefixUtil.fortysevenjcawfbqyy(properties)

            result.setNat64Ready(nat64Ready)

            // NAT64 readiness is still detected and logged, but it is forced false when the
            // feature is disabled.
            if (!Config2.isNat64Enabled()) {
                result.setNat64Ready(false)
            }

            result.setPrefix(nat64PrefixUtil.fortysevennauhzbkid())
            result.addLog(nat64PrefixUtil.fortysevenronrdtgxq())
        } catch (e: Throwable) {
            result.addLog(e.message ?: "")
        } finally {
            Ipv6Mapper.resultHolder = result.snapshot()
        }
    }
}
