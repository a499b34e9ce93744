package com.cymelia.mDNS.parsers

import java.net.Inet4Address
import java.net.InetAddress
import java.util.Locale

/**
 * Reads a printer out of one DNS-SD service by the TXT keys of Bonjour printing: ty (model), rp
 * (resource path), usb_MFG or product (vendor), pdl (document formats) and UUID. The vendor rule
 * is the one JmDNSDiscovery applies.
 */
class BonjourParser(private val service: DnsSdParser.Service) {

    // The first IPv4 address of the service's host, else any of its addresses, else the sender
    fun getAddress(): InetAddress? {
        return service.addresses.firstOrNull { it is Inet4Address }
            ?: service.addresses.firstOrNull()
            ?: service.source
    }

    // The instance part of the service name: "Office" of "Office._ipp._tcp.local"
    fun getBonjourName(): String {
        val suffix = "." + service.type
        return if (service.name.endsWith(suffix, ignoreCase = true))
            service.name.substring(0, service.name.length - suffix.length)
        else
            service.name
    }

    fun getHostname(): String = service.host

    // ty names the model; without it the instance name stands in, as with JmDNS
    fun getModel(): String = service.txt["ty"] ?: getBonjourName()

    // "ipp/print" becomes "/ipp/print"; an empty or missing rp stays empty
    fun getResourcePath(): String {
        val resource = service.txt["rp"] ?: ""
        return if (resource.isEmpty() || resource.startsWith("/")) resource else "/$resource"
    }

    /**
     * usb_MFG when present, else the first word of product without its parentheses:
     * "(Xerox VersaLink C405)" gives "Xerox". With neither it is "unknown".
     */
    fun getVendor(): String {
        val manufacturer = service.txt["usb_MFG"]
        if (!manufacturer.isNullOrEmpty()) {
            return manufacturer
        }
        val product = service.txt["product"]
        if (product.isNullOrEmpty()) {
            return "unknown"
        }
        return product.replace("[()]".toRegex(), "").trim().split(" ")[0]
    }

    fun getPDL(): String? = service.txt["pdl"]

    fun getUUID(): String? = service.txt["UUID"]

    /**
     * A vendor of exactly "xerox" or "lexmark" passes; otherwise the model must name Xerox (but not
     * Fuji) or Lexmark.
     */
    fun validVendor(): Boolean {
        val vendor = getVendor().lowercase(Locale.getDefault())
        if (vendor == "xerox" || vendor == "lexmark") {
            return true
        }
        val model = getModel().lowercase(Locale.getDefault())
        return model.contains("xerox") && !model.contains("fuji") || model.contains("lexmark")
    }

    /**
     * True when one of the printer's pdl formats is in supportedPdls (comma separated, compared
     * without regard to case).
     */
    fun isPDLPrinter(supportedPdls: String): Boolean {
        val supported = supportedPdls.split(",").map { it.trim().lowercase(Locale.ROOT) }
        return (getPDL() ?: return false).split(",").any { it.trim().lowercase(Locale.ROOT) in supported }
    }
}
