/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * IPP message encoding (RFC 8010): reads requests into plain Java values and writes responses.
 */
package standin.printer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IppCodec {

    /* delimiter tags */
    static final int OPERATION_GROUP = 0x01;
    static final int JOB_GROUP = 0x02;
    static final int END = 0x03;
    static final int PRINTER_GROUP = 0x04;
    static final int UNSUPPORTED_GROUP = 0x05;

    /* value tags */
    static final int INTEGER = 0x21;
    static final int BOOLEAN = 0x22;
    static final int ENUM = 0x23;
    static final int RESOLUTION = 0x32;
    static final int RANGE = 0x33;
    static final int BEGIN_COLLECTION = 0x34;
    static final int TEXT_WITH_LANGUAGE = 0x35;
    static final int NAME_WITH_LANGUAGE = 0x36;
    static final int END_COLLECTION = 0x37;
    static final int TEXT = 0x41;
    static final int NAME = 0x42;
    static final int KEYWORD = 0x44;
    static final int URI = 0x45;
    static final int CHARSET = 0x47;
    static final int LANGUAGE = 0x48;
    static final int MIME_TYPE = 0x49;
    static final int MEMBER_NAME = 0x4A;

    private IppCodec() {
    }

    /** One attribute group of a request; values are in the forms decode() describes. */
    static final class Group {
        final int tag;
        final Map<String, List<Object>> attributes = new LinkedHashMap<>();

        Group(int tag) {
            this.tag = tag;
        }
    }

    /** A decoded request. */
    static final class Request {
        int major;
        int minor;
        int operation;
        int requestId;
        final List<Group> groups = new ArrayList<>();
        /* the bytes after end-of-attributes: job ticket and document */
        byte[] data = new byte[0];

        Map<String, List<Object>> group(int tag) {
            for (Group group : groups) {
                if (group.tag == tag) {
                    return group.attributes;
                }
            }
            return Collections.emptyMap();
        }

        Object first(int tag, String name) {
            List<Object> values = group(tag).get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    /**
     * Values come back as Integer (integer, enum), Boolean, int[2] (rangeOfInteger), int[3]
     * (resolution: x, y, units), String (text, name, keyword, uri, charset, language, MIME type;
     * text and name with language give the text), Map of member name to values (collection),
     * null (out-of-band values) and byte[] (anything else). A malformed message throws.
     */
    static Request decode(byte[] body) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        Request request = new Request();
        request.major = in.readUnsignedByte();
        request.minor = in.readUnsignedByte();
        request.operation = in.readUnsignedShort();
        request.requestId = in.readInt();
        Group group = null;
        List<Object> previous = null;
        while (true) {
            int tag = in.readUnsignedByte();
            if (tag == END) {
                break;
            }
            if (tag < 0x10) {
                group = new Group(tag);
                request.groups.add(group);
                previous = null;
                continue;
            }
            String name = readString(in);
            Object value = readValue(in, tag);
            if (group == null) {
                throw new IOException("attribute " + name + " outside a group");
            }
            // An empty name adds one more value to the attribute before it
            if (name.isEmpty()) {
                if (previous == null) {
                    throw new IOException("additional value without an attribute");
                }
                previous.add(value);
            } else {
                previous = new ArrayList<>();
                previous.add(value);
                group.attributes.put(name, previous);
            }
        }
        request.data = in.readAllBytes();
        return request;
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Object readValue(DataInputStream in, int tag) throws IOException {
        byte[] value = new byte[in.readUnsignedShort()];
        in.readFully(value);
        if (tag == BEGIN_COLLECTION) {
            return readCollection(in);
        }
        ByteBuffer buffer = ByteBuffer.wrap(value);
        switch (tag) {
            case INTEGER:
            case ENUM:
                expectLength(value, 4, tag);
                return buffer.getInt();
            case BOOLEAN:
                expectLength(value, 1, tag);
                return value[0] != 0;
            case RANGE:
                expectLength(value, 8, tag);
                return new int[] {buffer.getInt(), buffer.getInt()};
            case RESOLUTION:
                expectLength(value, 9, tag);
                return new int[] {buffer.getInt(), buffer.getInt(), buffer.get()};
            case TEXT_WITH_LANGUAGE:
            case NAME_WITH_LANGUAGE:
                DataInputStream inner = new DataInputStream(new ByteArrayInputStream(value));
                readString(inner);
                return readString(inner);
            default:
                if (tag >= 0x10 && tag <= 0x1F) {
                    return null;
                }
                if (tag >= 0x40 && tag <= 0x5F) {
                    return new String(value, StandardCharsets.UTF_8);
                }
                return value;
        }
    }

    private static Map<String, List<Object>> readCollection(DataInputStream in) throws IOException {
        Map<String, List<Object>> collection = new LinkedHashMap<>();
        List<Object> member = null;
        while (true) {
            int tag = in.readUnsignedByte();
            readString(in);
            if (tag == END_COLLECTION) {
                in.readFully(new byte[in.readUnsignedShort()]);
                return collection;
            }
            if (tag == MEMBER_NAME) {
                member = new ArrayList<>();
                collection.put(readString(in), member);
                continue;
            }
            if (member == null) {
                throw new IOException("collection value without a member name");
            }
            member.add(readValue(in, tag));
        }
    }

    private static void expectLength(byte[] value, int length, int tag) throws IOException {
        if (value.length != length) {
            throw new IOException(String.format("value of tag 0x%02x has %d bytes, not %d", tag, value.length, length));
        }
    }

    /** Builds a response: the header, then groups of attributes, then end-of-attributes. */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Writer(int major, int minor, int status, int requestId) {
            out.write(major);
            out.write(minor);
            u16(status);
            u32(requestId);
        }

        Writer group(int tag) {
            out.write(tag);
            return this;
        }

        Writer string(int tag, String name, String value) {
            return strings(tag, name, List.of(value));
        }

        /* One attribute with several values; the later ones carry an empty name. */
        Writer strings(int tag, String name, List<String> values) {
            for (int i = 0; i < values.size(); i++) {
                out.write(tag);
                bytes(i == 0 ? name : "");
                bytes(values.get(i));
            }
            return this;
        }

        Writer integer(String name, int value) {
            return ints(INTEGER, name, List.of(value));
        }

        Writer ints(int tag, String name, List<Integer> values) {
            for (int i = 0; i < values.size(); i++) {
                out.write(tag);
                bytes(i == 0 ? name : "");
                u16(4);
                u32(values.get(i));
            }
            return this;
        }

        Writer bool(String name, boolean value) {
            out.write(BOOLEAN);
            bytes(name);
            u16(1);
            out.write(value ? 1 : 0);
            return this;
        }

        /* Each resolution is {x, y} in dots per inch. */
        Writer resolutions(String name, List<int[]> values) {
            for (int i = 0; i < values.size(); i++) {
                out.write(RESOLUTION);
                bytes(i == 0 ? name : "");
                u16(9);
                u32(values.get(i)[0]);
                u32(values.get(i)[1]);
                out.write(3);
            }
            return this;
        }

        /* Members are written by value type: String as keyword, Integer as integer, Map as a
           nested collection. */
        Writer collections(String name, List<Map<String, Object>> values) {
            for (int i = 0; i < values.size(); i++) {
                out.write(BEGIN_COLLECTION);
                bytes(i == 0 ? name : "");
                u16(0);
                members(values.get(i));
            }
            return this;
        }

        private void members(Map<String, Object> collection) {
            for (Map.Entry<String, Object> member : collection.entrySet()) {
                out.write(MEMBER_NAME);
                u16(0);
                bytes(member.getKey());
                Object value = member.getValue();
                if (value instanceof Map) {
                    out.write(BEGIN_COLLECTION);
                    u16(0);
                    u16(0);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> nested = (Map<String, Object>) value;
                    members(nested);
                } else if (value instanceof Integer) {
                    out.write(INTEGER);
                    u16(0);
                    u16(4);
                    u32((Integer) value);
                } else {
                    out.write(KEYWORD);
                    u16(0);
                    bytes(value.toString());
                }
            }
            out.write(END_COLLECTION);
            u16(0);
            u16(0);
        }

        byte[] finish() {
            out.write(END);
            return out.toByteArray();
        }

        private void bytes(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            u16(bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        private void u16(int value) {
            out.write(value >>> 8);
            out.write(value);
        }

        private void u32(int value) {
            u16(value >>> 16);
            u16(value);
        }
    }
}
