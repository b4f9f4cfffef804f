/*
 * Runs a fixed startup sequence: switches and a timeout of 10_000 are set on Config2, then a fresh
 * NetworkState is installed as Ipv6Mapper's result holder, configured and started.
 */
package setup

import net.peldefen.Config2
import net.peldefen.Ipv6Mapper
import net.peldefen.NetworkState

/**
 * Applies a fixed set of startup settings.
 */
object NetworkSetup {

    /**
     * Nothing guards against repeat calls, and each call installs and starts a new NetworkState in
     * place of the previous holder.
     */
    fun configure() {
        Config2.enableIpv6(true)
        Config2.enableDns(true)
        Config2.enableCache(true)
        Config2.setTimeout(10_000)
        Config2.enableLogging(true)

        // The holder is installed first and then configured through its getter
        Ipv6Mapper.resultHolder = NetworkState()
        Ipv6Mapper.resultHolder.setVerbose(true)
        Ipv6Mapper.resultHolder.setStrict(true)
        Ipv6Mapper.resultHolder.setRetryEnabled(true)
        Ipv6Mapper.resultHolder.setFallback(true)
        Ipv6Mapper.resultHolder.setPrefix("64:ff9b::")
        Ipv6Mapper.resultHolder.setMaxRetries(1)
        // Called only after every setter above, so the holder starts with its prefix, retry count
        // and flags already set.
        Ipv6Mapper.resultHolder.start()
    }
}
