/*
 * Writes objects in protobuf wire format to output. Each field is a varint key, made of the field
 * number from the descriptor's DataFetcher.class entry shifted left three bits and ORed with the
 * wire type, followed by its payload. encodeObject picks the encoding by runtime type: strings and
 * byte arrays are length-delimited, doubles and floats are little-endian fixed values, and
 * integral numbers, booleans and enums are varints. Collections become repeated fields and maps
 * become entry messages. Other objects go to an encoder found by exact class or to the fallback,
 * and nested messages are encoded twice, once to measure and once to write.
 */
package app.protobuf;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ProtobufWriter implements t5.f_2 {
    public OutputStream output;
    /**
     * Message encoders keyed by exact runtime class, so a subclass of a registered class is not
     * matched; their output is written as a nested, length-delimited message.
     */
    public final HashMap objectEncoders;
    /**
     * Value encoders, keyed the same way and consulted only when objectEncoders has no match; they
     * write through valueContext.
     */
    public final HashMap valueEncoders;
    public final v5.a_2 fallbackEncoder;
    /**
     * One context reused for every value-encoder call; encodeObject resets it before each use.
     */
    public final EncodingContext valueContext;

    public static final t5.d_2 KEY_DESCRIPTOR;
    public static final t5.d_2 VALUE_DESCRIPTOR;
    public static final v5.a_2 MAP_ENTRY_ENCODER;

    public static final Charset UTF8;

    public ProtobufWriter(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, v5.a_2 fallbackEncoder) {
        this.valueContext = new EncodingContext(this);
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Returns the tag of the ProtobufTag stored under DataFetcher.class in the descriptor's b map,
     * and throws c_2 when there is no entry.
     */
    public static int fieldNumber(t5.d_2 field) {
        DataFetcher fieldAnnotation = (DataFetcher) ((Annotation) field.b.get(DataFetcher.class));
        if (fieldAnnotation != null) {
            return ((ProtobufTag) fieldAnnotation).tag;
        } else {
            throw new t5.c_2("Field has no @Protobuf config");
        }
    }

    @Override
    public final t5.f_2 a(t5.d_2 field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final t5.f_2 b(t5.d_2 field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    @Override
    public final t5.f_2 c(t5.d_2 field, long value) throws IOException {
        // Zero writes nothing; other values go out as a varint with wire type 0. Example: field 3
        // and value 300 give 0x18, 0xAC, 0x02.
        if (value != 0) {
            DataFetcher fieldAnnotation = (DataFetcher) ((Annotation) field.b.get(DataFetcher.class));
            if (fieldAnnotation != null) {
                writeVarint32((((ProtobufTag) fieldAnnotation).tag << 3));
                // A negative long takes ten bytes, because the 64-bit unsigned shift reaches zero
                // only after every bit has moved out.
                writeVarint64(value);
            } else {
                throw new t5.c_2("Field has no @Protobuf config");
            }
        }
        return this;
    }

    @Override
    public final t5.f_2 d(t5.d_2 field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public final t5.f_2 e(t5.d_2 field, Object value) throws IOException {
        encodeObject(field, value, true);
        return this;
    }

    public final void encodeDouble(t5.d_2 field, final double value, boolean skipDefault) throws IOException {
        // Uses wire type 1 with eight little-endian bytes. -0.0 compares equal to 0.0 and is
        // skipped like zero, while NaN is written.
        if (!skipDefault || value != 0.0) {
            writeVarint32((fieldNumber(field) << 3) | 1);
            output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        }
    }

    /**
     * Uses wire type 0 with a varint32. A negative int takes five bytes, because the unsigned int
     * shift clears the sign after four rounds.
     */
    public final void encodeInt(t5.d_2 field, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            DataFetcher fieldAnnotation = (DataFetcher) ((Annotation) field.b.get(DataFetcher.class));
            if (fieldAnnotation != null) {
                writeVarint32((((ProtobufTag) fieldAnnotation).tag << 3));
                writeVarint32(value);
            } else {
                throw new t5.c_2("Field has no @Protobuf config");
            }
        }
    }

    public final void encodeObject(t5.d_2 field, Object value, boolean skipDefault) throws IOException {
        // Null writes nothing, whatever skipDefault is.
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence seq = (CharSequence) value;
            if (skipDefault && seq.length() == 0) {
                return;
            }
            writeVarint32((fieldNumber(field) << 3) | 2);
            // The length is the UTF-8 byte count, not the character count: "é" is one char but two
            // bytes. Example: field 1 and "hi" give 0x0A, 0x02, 'h', 'i'.
            byte[] bytes = seq.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }
        // Each element is written under the same field with skipDefault false, so zeros and empty
        // strings inside still appear. An empty collection or a null element writes nothing.
        if (value instanceof Collection) {
            Iterator iterator = ((Collection) value).iterator();

            while (iterator.hasNext()) {
                Object next = iterator.next();
                encodeObject(field, next, false);
            }

            return;
        }
        if (value instanceof Map) {
            Set<Map.Entry<?, ?>> entrySet = (Set<Map.Entry<?, ?>>) ((Map) value).entrySet();
            Iterator iterator = entrySet.iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // skipDefault false keeps an entry even when its encoded body is empty.
                encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
            }

            return;
        }
        // Double and Float are checked before the general Number case, which would otherwise send
        // them through longValue.
        if (value instanceof Double) {
            encodeDouble(field, (double) ((Double) value), skipDefault);
            return;
        }
        if (value instanceof Float) {
            float flt = (float) ((Float) value);
            if (!skipDefault || flt != 0f) {
                writeVarint32((fieldNumber(field) << 3) | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(flt).array());
            }
            return;
        }
        if (value instanceof Number) {
            // Any other Number, such as Integer, Long or Short, becomes a long varint with wire
            // type 0, and longValue drops any fractional part.
            long longValue = ((Number) value).longValue();
            if (!skipDefault || longValue != 0) {
                DataFetcher fieldAnnotation = (DataFetcher) ((Annotation) field.b.get(DataFetcher.class));
                if (fieldAnnotation != null) {
                    writeVarint32((((ProtobufTag) fieldAnnotation).tag << 3));
                    writeVarint64(longValue);
                } else {
                    throw new t5.c_2("Field has no @Protobuf config");
                }
            }
            return;
        }
        if (value instanceof Boolean) {
            encodeInt(field, ((Boolean) value) ? 1 : 0, skipDefault);
            return;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // Written length-delimited like a string; an empty array is skipped only when
            // skipDefault is set.
            if (!skipDefault || bytes.length != 0) {
                writeVarint32((fieldNumber(field) << 3) | 2);
                writeVarint32(bytes.length);
                output.write(bytes);
            }
            return;
        }
        // Registered encoders are tried before the number and enum cases below, so a registration
        // takes precedence over them.
        Class valueClass = value.getClass();
        t5.e_2 encoder = (t5.e_2) objectEncoders.get(valueClass);
        if (encoder != null) {
            encodeNested(encoder, field, value, skipDefault);
            return;
        }

        Class oClass = value.getClass();
        t5.b_2 valueEncoder = (t5.g_2) valueEncoders.get(oClass);
        if (valueEncoder != null) {
            EncodingContext ctx = valueContext;
            // Resetting encoded lets this value encoder write once; the field and skipDefault tell
            // the context where and how to forward it.
            ctx.encoded = false;
            ctx.fieldDescriptor = field;
            ctx.skipDefault = skipDefault;
            valueEncoder.encode(value, ctx);
            return;
        }
        if (value instanceof ThumbnailFactory) {
            // Always passes skipDefault true, so a number or enum ordinal of 0 is omitted, even
            // inside a collection.
            encodeInt(field, ((ThumbnailFactory) value).getNumber(), true);
            return;
        } else if (value instanceof Enum) {
            encodeInt(field, ((Enum) value).ordinal(), true);
            return;
        } else {
            // Anything else is written as a nested message by the fallback encoder.
            encodeNested(fallbackEncoder, field, value, skipDefault);
        }
    }

    // Encodes once into a counting stream to learn the length, then writes the length-delimited message
    public final void encodeNested(t5.e_2 encoder, t5.d_2 field, Object value, boolean skipDefault) throws IOException {
        // The first pass writes into this stream only to count bytes.
        LengthCountingStream counterStream = new LengthCountingStream();

        long size;
        try {
            // Swapping output makes everything the encoder writes through this writer, nested
            // fields included, be counted rather than emitted.
            counterStream.length = 0L;
            OutputStream outer = output;
            output = counterStream;

            try {
                encoder.encode(value, this);
            } finally {
                // Restores the real stream even if the encoder throws, so later writes do not go
                // into the counter.
                output = outer;
            }

            size = counterStream.length;
        } catch (Throwable t) {
            // A close error is attached to the original failure instead of replacing it.
            try {
                counterStream.close();
            } catch (Throwable closeError) {
                t.addSuppressed(closeError);
            }

            throw t;
        }

        counterStream.close();
        // An empty nested message is omitted only when skipDefault is set.
        if (!skipDefault || size != 0L) {
            writeVarint32((fieldNumber(field) << 3) | 2);
            writeVarint64(size);
            // The second pass writes the real bytes; the encoder must produce the same output both
            // times, or the length prefix will not match the body.
            encoder.encode(value, this);
        }
    }

    /**
     * Writes seven bits per byte, lowest group first, and sets the high bit on every byte except
     * the last; 300 becomes 0xAC, 0x02.
     */
    public final void writeVarint32(int value) throws IOException {
        int oldValue = value;
        long tempValue = oldValue;

        // The test runs on a sign-extended long copy, so a negative start still enters the loop.
        while ((tempValue & ~0x7F) != 0L) {
            output.write((oldValue & 127) | 0x80);
            oldValue >>>= 7;
            tempValue = oldValue;
        }

        output.write(oldValue & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        long oldValue = value;

        // Same seven-bit scheme applied across all 64 bits.
        while ((oldValue & ~0x7FL) != 0L) {
            output.write((((int) oldValue) & 127) | 0x80);
            oldValue >>>= 7L;
        }

        output.write(((int) oldValue) & 127);
    }

    static {
        UTF8 = Charset.forName("UTF-8");

        // Descriptors named key and value with field numbers 1 and 2, the shape of a map entry
        // message.
        HashMap key = new HashMap(Collections.singletonMap(DataFetcher.class, new ProtobufTag(1)));
        KEY_DESCRIPTOR = new t5.d_2("key", Collections.unmodifiableMap(key));

        HashMap value = new HashMap(Collections.singletonMap(DataFetcher.class, new ProtobufTag(2)));
        VALUE_DESCRIPTOR = new t5.d_2("value", Collections.unmodifiableMap(value));

        // Built with argument 1, while ProtobufConfig's shared encoder is built with 2.
        MAP_ENTRY_ENCODER = new v5.a_2(1);
    }
}
