package net.peldefen

import android.net.LinkProperties
import com.peltelin.driver.util.AddressUtil
import java.net.Inet6Address

/**
 * Checks if a network is IPv6-only by examining its link properties.
 * 
 * This utility class determines if the network has only IPv6 addresses
 * and no IPv4 addresses.
 */
internal object Ipv6OnlyChecker : IpVersionChecker {

    /**
     * Checks if the network is IPv6-only based on the provided link properties.
     * 
     * @param linkProperties The LinkProperties object containing network address information
     * @return true if the network has only IPv6 addresses, false otherwise
     */
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        // Without link properties there are no known addresses, so this is reported as not
        // IPv6-only.
        if (linkProperties == null) return false

        // Check if there are any IPv6 addresses and no IPv4 addresses
        var hasIpv6 = false

        // The first non-IPv6 address ends the loop with false, so one IPv4 address outweighs any
        // number of IPv6 ones.
        for (address in linkProperties.linkAddresses.map { it.address }) {
            val ipString = AddressUtil.toText(address)

            // Addresses with a null or empty text form count as neither family, so a list holding
            // only those gives false.
            if (ipString.isNullOrEmpty()) {
                // Skip null or empty addresses
                continue
            }
            
            if (address is Inet6Address) {
                hasIpv6 = true
            } else {
                // If we find any non-IPv6 address (i.e. IPv4), it's not IPv6-only
                return false
            }
        }

        // Return true only if we have IPv6 addresses and no IPv4 addresses
        return hasIpv6
    }
}
