package com.cymelia.mDNS.parsers

import java.net.InetAddress
import java.util.Locale
import java.util.TreeMap

/**
 * Groups the records of one mDNS response into DNS-SD services (RFC 6763): each PTR from a
 * service type to an instance, with the instance's SRV (host and port), its TXT keys and the
 * host's addresses, as far as the same response holds them.
 */
class DnsSdParser {

    /**
     * name is the whole instance name, "Office._ipp._tcp.local", and type its service type,
     * "_ipp._tcp.local". TXT keys are looked up without regard to case; source is the address the
     * response came from.
     */
    class Service(
        val name: String,
        val type: String,
        val host: String,
        val port: Int,
        val txt: Map<String, String>,
        val addresses: List<InetAddress>,
        val source: InetAddress?
    )

    /**
     * A query gives no services, and an instance without an SRV record in the response is left
     * out, since there is no port to reach it on.
     */
    fun parse(message: DnsParser.Message): List<Service> {
        val services = ArrayList<Service>()
        if (!message.isResponse) {
            return services
        }
        val records = message.records
        for (ptr in records) {
            val instance = ptr.target
            if (ptr.type != DnsParser.TYPE_PTR || instance == null
                || !lower(instance).endsWith("." + lower(ptr.name))
                || services.any { lower(it.name) == lower(instance) }
            ) {
                continue
            }
            val srv = records.firstOrNull { it.type == DnsParser.TYPE_SRV && sameName(it.name, instance) } ?: continue
            val host = srv.target ?: continue
            val txt = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            for (record in records) {
                if (record.type == DnsParser.TYPE_TXT && sameName(record.name, instance)) {
                    for (entry in record.txt) {
                        val equals = entry.indexOf('=')
                        // A key without "=" is a boolean attribute; only the first of a key counts
                        if (equals < 0) {
                            txt.putIfAbsent(entry, "")
                        } else if (equals > 0) {
                            txt.putIfAbsent(entry.substring(0, equals), entry.substring(equals + 1))
                        }
                    }
                }
            }
            val addresses = records.filter {
                (it.type == DnsParser.TYPE_A || it.type == DnsParser.TYPE_AAAA) && sameName(it.name, host)
            }.mapNotNull { it.address }
            services.add(Service(instance, ptr.name, host, srv.port, txt, addresses, message.source))
        }
        return services
    }

    // DNS names compare without regard to case
    private fun sameName(a: String, b: String) = a.equals(b, ignoreCase = true)

    private fun lower(name: String) = name.lowercase(Locale.ROOT)
}
