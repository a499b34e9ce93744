package com.cymelia.mDNS.parsers

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress

/**
 * Reads one DNS message (RFC 1035, with mDNS name compression) from a received datagram: its
 * header flags and the resource records of its answer, authority and additional sections.
 * Questions are skipped. PTR, SRV, TXT, A and AAAA records are decoded; other types keep only
 * their name and type.
 */
class DnsParser {

    /**
     * @param source the address the datagram came from
     */
    class Message(val isResponse: Boolean, val source: InetAddress?, val records: List<Record>)

    /**
     * Names are dotted, without the final dot: "_ipp._tcp.local". target is the PTR's name or
     * the SRV's host, txt the TXT record's strings, address the A or AAAA address.
     */
    class Record(
        val name: String,
        val type: Int,
        val target: String? = null,
        val port: Int = 0,
        val txt: List<String> = emptyList(),
        val address: InetAddress? = null
    )

    @Throws(IOException::class)
    fun parse(packet: DatagramPacket): Message {
        return parse(packet.data.copyOfRange(packet.offset, packet.offset + packet.length), packet.address)
    }

    @Throws(IOException::class)
    fun parse(data: ByteArray, source: InetAddress?): Message {
        val reader = Reader(data)
        reader.u16() // id
        val flags = reader.u16()
        val questions = reader.u16()
        val recordCount = reader.u16() + reader.u16() + reader.u16()
        for (i in 0 until questions) {
            reader.name()
            reader.skip(4) // type and class
        }
        val records = ArrayList<Record>()
        for (i in 0 until recordCount) {
            records.add(readRecord(reader))
        }
        return Message(flags and FLAG_RESPONSE != 0, source, records)
    }

    private fun readRecord(reader: Reader): Record {
        val name = reader.name()
        val type = reader.u16()
        reader.skip(6) // class and TTL
        val length = reader.u16()
        val end = reader.position + length
        if (end > reader.data.size) {
            throw IOException("record $name runs past the end of the message")
        }
        val record = when (type) {
            TYPE_PTR -> Record(name, type, target = reader.name())
            TYPE_SRV -> {
                reader.skip(4) // priority and weight
                val port = reader.u16()
                Record(name, type, target = reader.name(), port = port)
            }
            TYPE_TXT -> {
                val strings = ArrayList<String>()
                while (reader.position < end) {
                    val size = reader.u8()
                    strings.add(String(reader.bytes(size), Charsets.UTF_8))
                }
                Record(name, type, txt = strings)
            }
            TYPE_A, TYPE_AAAA -> Record(name, type, address = InetAddress.getByAddress(reader.bytes(length)))
            else -> Record(name, type)
        }
        // Names inside the data may end before the record does
        reader.position = end
        return record
    }

    private class Reader(val data: ByteArray) {
        var position = 0

        fun u8(): Int {
            if (position >= data.size) {
                throw IOException("message ends at $position")
            }
            return data[position++].toInt() and 0xff
        }

        fun u16(): Int = (u8() shl 8) or u8()

        fun skip(count: Int) {
            bytes(count)
        }

        fun bytes(count: Int): ByteArray {
            if (position + count > data.size) {
                throw IOException("message ends before ${position + count}")
            }
            val result = data.copyOfRange(position, position + count)
            position += count
            return result
        }

        /**
         * Reads a name at the current position, following compression pointers; the position
         * ends after the name as it is written here.
         */
        fun name(): String {
            val labels = ArrayList<String>()
            var at = position
            var resumeAt = -1
            var jumps = 0
            while (true) {
                if (at >= data.size) {
                    throw IOException("name runs past the end of the message")
                }
                val size = data[at].toInt() and 0xff
                if (size == 0) {
                    at++
                    break
                }
                if (size and 0xc0 == 0xc0) {
                    if (at + 1 >= data.size || ++jumps > MAX_POINTERS) {
                        throw IOException("bad name pointer at $at")
                    }
                    if (resumeAt < 0) {
                        resumeAt = at + 2
                    }
                    at = ((size and 0x3f) shl 8) or (data[at + 1].toInt() and 0xff)
                    continue
                }
                if (at + 1 + size > data.size) {
                    throw IOException("label runs past the end of the message")
                }
                labels.add(String(data, at + 1, size, Charsets.UTF_8))
                at += 1 + size
            }
            position = if (resumeAt >= 0) resumeAt else at
            return labels.joinToString(".")
        }
    }

    companion object {
        const val TYPE_A = 1
        const val TYPE_PTR = 12
        const val TYPE_TXT = 16
        const val TYPE_AAAA = 28
        const val TYPE_SRV = 33
        private const val FLAG_RESPONSE = 0x8000
        // More pointers than this in one name can only be a loop
        private const val MAX_POINTERS = 64
    }
}
