/*
 * Rewrites IPv4 addresses into IPv6 addresses by appending their hex octets to a prefix held in a
 * shared NetworkState, returning the input unchanged when mapping is off, impossible or fails.
 * resultHolder is replaced as a whole by NetworkInfoCollector and read on each call. Per-thread
 * storage records the mapped addresses and the state used. mapAddresses clears that record first
 * and getLogs reads then clears it, so logs describe the last batch mapped on the calling thread.
 * initApollo registers its listener only on its first call.
 */
package net.peldefen

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.IpUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
object Ipv6Mapper {

    /**
     * Guards initApollo so its listener is registered only on the first call.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Volatile so every thread reads the latest state published by NetworkInfoCollector.
     */
    @Volatile
    internal var resultHolder: NetworkState = NetworkState.empty()

    /**
     * Mapped IPv6 strings of the current thread, reported by getLogs.
     */
    private val localList = ThreadLocal<MutableList<String>>()

    private val localResult = ThreadLocal<NetworkState>()

    fun resetResultHolder() {
        resultHolder = NetworkState.empty()
    }

    /**
     * @param ipAddress ipv4
     */
    fun mapAddress(ipAddress: InetAddress): InetAddress {
        // serve as fast-path
        var result: InetAddress? = ipAddress
        if (!Config2.isEnabled() || result is Inet6Address) {
            return ipAddress
        }
        try {
            // Mapping needs a valid state with a non-empty prefix; otherwise result stays the
            // input address.
            if (resultHolder.isValid() && resultHolder.getPrefix().isNotEmpty()) {
                val ip = IpUtil.toIpString(ipAddress)
                val ipAddr = ip?.split(".")
                if (ipAddr != null && ipAddr.size == 4) {
                    val fmtIp = StringBuilder()
                    fmtIp.append(resultHolder.getPrefix())
                    for (i in ipAddr.indices) {
                        val s = Integer.parseInt(ipAddr[i]).toString(16)
                        if (s.length == 1) {
                            fmtIp.append("0")
                        }
                        fmtIp.append(s)
                        if (i != ipAddr.size - 1 && i % 2 == 1) {
                            fmtIp.append(":")
                        }
                    }

                    result = InetAddress.getByName(fmtIp.toString())
                    if (localList.get() == null) {
                        localList.set(mutableListOf())
                    }
                    localList.get()!!.add(IpUtil.toIpString(result)!!)
                    // Keeps the first state seen on this thread, even if resultHolder is replaced
                    // later in the batch.
                    if (localResult.get() == null) {
                        localResult.set(resultHolder)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, such as a parse or lookup error, is logged on the shared state and the
            // input is returned unmapped.
            resultHolder.addLog("map error:" + e.message)
            if (localResult.get() == null) {
                localResult.set(resultHolder)
            }
            return ipAddress
        }
        return result!!
    }

    fun getLogs(): List<String> {
        if (!Config2.isEnabled()) {
            // Three empty entries keep the same list shape that callers get when mapping is
            // enabled.
            return listOf("", "", "")
        }
        val ipv6OnlyLog = localResult.get()?.getIpv6OnlyLog() ?: "no"
        val nat64Log = localResult.get()?.getNat64Log() ?: "no"
        val mapList = localList.get()?.toString() ?: "[]"
        // Clearing here means a second call reports the defaults until more mapping happens.
        localList.remove()
        localResult.remove()
        return listOf(ipv6OnlyLog, nat64Log, mapList)
    }


    fun initApollo(context: Context, apolloName: String) {
        if (initialized.compareAndSet(false, true)) {
            Apollo.fortysevenjcawfbqyy(object : OnCacheLoadedListener {
                override fun fortysevenlvdjde() {
                    Apollo.fortysevennbuicdr(this)
                    Config2.setApolloName(apolloName)
                    if (Config2.isEnabled()) {
                        CacheSync.sync(context)
                    }
                }
            })
        }

    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Starts a fresh per-thread record so the logs cover only this batch.
        localList.remove()
        localResult.remove()
        val mapList: MutableList<InetAddress> = mutableListOf()
        for (ip in ipAddresses) {
            mapList.add(mapAddress(ip))
        }
        return mapList
    }
}
