/*
 * Reads and writes a DirRpo, which has an optional condition and a single fallback string, through
 * the serialize library's token reader and writer. The token-level serialize and deserialize do
 * the field work. The remaining overloads only adapt strings, streams, file paths and DataElement
 * trees to those two methods. The condition is handled by a shared ConditionTypeAdapter. The
 * fallback is written as a plain string value. Writing to a path goes through a temporary file so
 * the target is replaced in one move.
 */
package io.gitlab.dorvario.respackopts.model;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.commons.serialize.Token;
import io.gitlab.dorvario.commons.serialize.Transport;
import io.gitlab.dorvario.commons.serialize.emulated.DataElement;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedReader;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedWriter;
import io.gitlab.dorvario.respackopts.serialization.ConditionTypeAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class GC_DirRpo {
    private static final ConditionTypeAdapter conditionAdapter = new ConditionTypeAdapter();

    /**
     * A null DirRpo becomes a JSON-style null; otherwise an object is written with only the
     * singular key names, even though reading also accepts the plural forms.
     */
    public static <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(DirRpo value, Writer writer) throws TEx, MalformedDataException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null field is left out entirely unless the writer is set to serialize nulls, in which
        // case the key is written with an explicit null.
        if (value.condition != null || writer.isSerializeNulls()) {
            writer.name("condition");
            if (value.condition == null) {
                writer.nullValue();
            }
            else {
                conditionAdapter.serialize(value.condition, writer);
            }
        }
        if (value.fallback != null || writer.isSerializeNulls()) {
            writer.name("fallback");
            if (value.fallback == null) {
                writer.nullValue();
            }
            else {
                writer.value(value.fallback);
            }
        }
        writer.endObject();
    }

    /**
     * Reads one object and returns null for a null token. Each key is matched against both its
     * singular and plural spelling. A strict reader rejects unknown keys and repeated keys. A
     * lenient reader skips unknown keys and lets a later duplicate overwrite an earlier one.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> DirRpo deserialize(Reader reader) throws TEx, MalformedDataException {
        if (reader.peek() == Token.NULL) {
            reader.nextNull();
            return null;
        }
        Condition condition = null;
        // Each flag records whether the key appeared at all, so an explicit null can be told apart
        // from a missing key.
        boolean hasCondition = false;
        String fallback = null;
        boolean hasFallback = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // Both spellings share one flag, so {"condition": A, "conditions": B} counts as a
                // duplicate. A strict reader throws, and a lenient one keeps B.
                case "condition", "conditions" -> {
                    if (hasCondition && !reader.isLenient()) {
                        throw new MalformedDataException("Duplicate entry for: condition");
                    }
                    // An explicit null is consumed here rather than passed to the adapter, and it
                    // still marks the key as seen.
                    if (reader.peek() == Token.NULL) {
                        reader.nextNull();
                        condition = null;
                    }
                    else {
                        condition = conditionAdapter.deserialize(reader);
                    }
                    hasCondition = true;
                }
                case "fallback", "fallbacks" -> {
                    if (hasFallback && !reader.isLenient()) {
                        throw new MalformedDataException("Duplicate entry for: fallback");
                    }
                    if (reader.peek() == Token.NULL) {
                        reader.nextNull();
                        fallback = null;
                    }
                    else {
                        fallback = reader.nextString();
                    }
                    hasFallback = true;
                }
                // Pattern case that catches every other key name, so the switch covers any string.
                case String name -> {
                    if (reader.isLenient()) {
                        // skipValue consumes the whole value, nested structures included, so the
                        // loop resumes at the next key.
                        reader.skipValue();
                    }
                    else {
                        throw new MalformedDataException("Unexpected name: " + name);
                    }
                }
            }
        }
        reader.endObject();
        // Fields are assigned only for keys that were present, so a missing key leaves whatever
        // the DirRpo constructor set. A key given as null overwrites that with null.
        DirRpo result = new DirRpo();
        if (hasCondition) {
            result.condition = condition;
        }
        if (hasFallback) {
            result.fallback = fallback;
        }
        return result;
    }

    /**
     * The transport creates its token reader over the stream and hands it to the token-level
     * deserialize.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> DirRpo deserialize(java.io.Reader in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        return transport.read(in, r -> deserialize(r));
    }

    /**
     * The StringReader is closed by try-with-resources whether or not parsing succeeds.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> DirRpo deserialize(String in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        try (StringReader r = new StringReader(in)) {
            return deserialize(r, transport);
        }
    }

    /**
     * Reads straight from a parsed DataElement tree, so no text transport is involved.
     */
    public static DirRpo deserialize(DataElement in) throws MalformedDataException {
        try (EmulatedReader r = new EmulatedReader(in)) {
            return deserialize(r);
        }
    }

    /**
     * The file is read as UTF-8 by Files.newBufferedReader and closed when reading ends.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> DirRpo deserialize(Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        try (BufferedReader r = Files.newBufferedReader(path)) {
            return deserialize(r, transport);
        }
    }

    /**
     * The transport builds a token writer over the stream for the token-level serialize.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(DirRpo value, java.io.Writer out, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        transport.write(out, w -> GC_DirRpo.serialize(value, w));
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(DirRpo value, Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // Write to a temporary file first so a failed write leaves the target untouched
        Path temp = Files.createTempFile("serializegenerator-", ".json");
        // Only the temporary file is opened, so a failure while writing cannot truncate the
        // target.
        try (BufferedWriter w = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            GC_DirRpo.serialize(value, w, transport);
            // The buffered text must be flushed before the move or the target could end up
            // incomplete; the later automatic close does no further harm.
            w.close();
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // After a successful move there is nothing left to delete; after an exception this
            // removes the partial temp file.
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns the text that the transport's writer collected.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> String serializeToString(DirRpo value, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        return transport.write(w -> serialize(value, w));
    }

    /**
     * The in-memory writer turns the tokens into a DataElement tree, returned once serialize
     * completes.
     */
    public static DataElement toDataTree(DirRpo value) throws MalformedDataException {
        try (EmulatedWriter writer = new EmulatedWriter()) {
            serialize(value, writer);
            return writer.get();
        }
    }
}
