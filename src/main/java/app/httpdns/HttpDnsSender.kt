/*
 * Resolves a set of host names through an HTTP DNS server by posting them in one form request and
 * handing the parsed records to a callback asynchronously. The server URL, uid and HTTP client all
 * come from the configuration service, which must be set before a call. Results go to the callback
 * as filtered records on success. An empty list is passed when there are no hosts, the network
 * fails, the status is not 200, errno is nonzero, no usable records remain or parsing throws.
 */
package app.httpdns

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

object HttpDnsSender {
    const val tag = "HttpSender"

    @JvmStatic
    fun resolveHosts(hosts: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        if (hosts.isEmpty()) {
            dnsCallback.invoke(ArrayList())
            return
        }

        val urlBuilder = StringBuilder()
        // With uid abc the query ends in ?v=1.0.0&ipv6=1&uid=abc, and an empty uid leaves uid=
        // with no value.
        urlBuilder.append(HttpDnsManager.configService()!!.serverUrl())
            .append("?v=1.0.0")
            .append("&ipv6=1")
            .append("&uid=").append(HttpDnsManager.configService()!!.uid().takeIf { it.isNotEmpty() } ?: "")
        // Hosts are sent as one space-separated form value
        val hostsBuilder = StringBuilder()
        // Hosts a and b.com become the single value "a b.com", in the set's iteration order.
        hosts.forEachIndexed { index, domain ->
            if (index != 0) {
                hostsBuilder.append(" ")
            }
            hostsBuilder.append(domain)
        }
        val formBody = FormBody.Builder().add("hosts", hostsBuilder.toString()).build()
        // FORCE_NETWORK skips any HTTP cache, so each lookup reaches the DNS server.
        val request = Request.Builder()
            .url(urlBuilder.toString())
            .post(formBody)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        HttpDnsManager.configService()!!.httpClient().newCall(request).enqueue(object :
            okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                HttpLogger.log(tag, "onFailure", e)
                dnsCallback.invoke(ArrayList())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        val body = response.body?.string()
                        val serverResponse = JsonUtils.gson.fromJson(body, DnsResponse::class.java)
                        // Records with an empty host or a ttl of zero or less are dropped before
                        // errno is checked.
                        val records = serverResponse.records()?.filter { record ->
                            record.host().isNotEmpty() && record.ttl() > 0
                        }
                        if (serverResponse.errno() == 0 && !records.isNullOrEmpty()) {
                            records.forEach {
                                // Records without ips get an empty list, so later reads of ips see
                                // a list instead of null.
                                if (it.ips().isNullOrEmpty()) {
                                    it.setIps(ArrayList())
                                }
                            }
                            dnsCallback.invoke(records)
                            return
                        }
                    }
                } catch (e: Exception) {
                    HttpLogger.log(tag, "onResponse error", e)
                } finally {
                    // The response is closed on every path, including the early return after a
                    // successful callback.
                    response.close()
                }

                dnsCallback.invoke(ArrayList())
            }
        })
    }
}
