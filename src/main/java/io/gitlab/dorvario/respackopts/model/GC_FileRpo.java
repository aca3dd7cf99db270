/*
 * Reads and writes a FileRpo, which has an optional condition, a set of fallback names and a map
 * of named string expressions, through the serialize library's token reader and writer. The
 * token-level serialize writes an object, and the token-level deserialize reads one. Deserializing
 * builds the fallbacks with readFallbacks and the expansions with readExpansions. The condition
 * and each expansion go through the two shared adapters. The remaining overloads only adapt
 * strings, streams, paths and DataElement trees. The path field is never touched here, so a
 * deserialized FileRpo still needs its hydrate call.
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
import io.gitlab.dorvario.muscript.ast.StringExpr;
import io.gitlab.dorvario.respackopts.serialization.ConditionTypeAdapter;
import io.gitlab.dorvario.respackopts.serialization.StringExprTypeAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class GC_FileRpo {
    /**
     * Both adapters are shared by all static methods; the expansion adapter converts each
     * StringExpr value in the map.
     */
    private static final ConditionTypeAdapter conditionAdapter = new ConditionTypeAdapter();
    private static final StringExprTypeAdapter expansionAdapter = new StringExprTypeAdapter();

    /**
     * Writes null for a null FileRpo; otherwise it writes an object whose keys are always the
     * singular spellings, while reading accepts both spellings.
     */
    public static <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(FileRpo value, Writer writer) throws TEx, MalformedDataException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null field is omitted unless the writer serializes nulls, in which case the key is
        // written with an explicit null.
        if (value.condition != null || writer.isSerializeNulls()) {
            writer.name("condition");
            if (value.condition == null) {
                writer.nullValue();
            }
            else {
                conditionAdapter.serialize(value.condition, writer);
            }
        }
        if (value.fallbacks != null || writer.isSerializeNulls()) {
            writer.name("fallback");
            if (value.fallbacks == null) {
                writer.nullValue();
            }
            else {
                // The fallback set is always written as an array, although a lenient reader also
                // accepts a single string.
                writer.beginArray();
                for (String fallback : value.fallbacks) {
                    // A null element is dropped from the array unless the writer serializes nulls,
                    // so ["a", null] is written as ["a"] by default.
                    if (fallback == null) {
                        if (writer.isSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(fallback);
                }
                writer.endArray();
            }
        }
        if (value.expansions != null || writer.isSerializeNulls()) {
            writer.name("expansion");
            if (value.expansions == null) {
                writer.nullValue();
            }
            else {
                writer.beginObject();
                for (var entry : value.expansions.entrySet()) {
                    // A null key is skipped with its value unless nulls are serialized, in which
                    // case Objects.toString writes it as the name "null".
                    if (entry.getKey() == null && !writer.isSerializeNulls()) {
                        continue;
                    }
                    writer.name(Objects.toString(entry.getKey()));
                    StringExpr expansion = entry.getValue();
                    // A null expression is dropped with nothing further written unless nulls are
                    // serialized, in which case it is written as an explicit null.
                    if (expansion == null) {
                        if (writer.isSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    expansionAdapter.serialize(expansion, writer);
                }
                writer.endObject();
            }
        }
        writer.endObject();
    }

    /**
     * Collects fallbacks into a LinkedHashSet, which keeps the first-seen order and drops repeats.
     * For example, ["a","b","a"] yields {a, b}. Null array elements are kept as a single null
     * entry.
     */
    private static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> Set<String> readFallbacks(Reader reader) throws TEx, MalformedDataException {
        Set<String> list = new LinkedHashSet<>();
        // Lenient readers accept a single string in place of an array
        if (reader.isLenient() && reader.peek() != Token.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == Token.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(reader.nextString());
        }
        reader.endArray();
        return list;
    }

    /**
     * Reads an object of name to expression into a LinkedHashMap, keeping the key order. A
     * repeated name overwrites the earlier entry, and a null value is stored as a null mapping.
     */
    private static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> Map<String, StringExpr> readExpansions(Reader reader) throws TEx, MalformedDataException {
        Map<String, StringExpr> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == Token.NULL) {
                reader.nextNull();
                map.put(name, null);
                continue;
            }
            map.put(name, expansionAdapter.deserialize(reader));
        }
        reader.endObject();
        return map;
    }

    /**
     * Reads one object and returns null for a null token. Each key accepts its singular and plural
     * spelling under one shared flag. Strict readers reject unknown or repeated keys. Lenient
     * readers skip unknown keys and let the last duplicate win.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> FileRpo deserialize(Reader reader) throws TEx, MalformedDataException {
        if (reader.peek() == Token.NULL) {
            reader.nextNull();
            return null;
        }
        Condition condition = null;
        // The flags separate a key given as null from a key that never appeared.
        boolean hasCondition = false;
        Set<String> fallbacks = null;
        boolean hasFallbacks = false;
        Map<String, StringExpr> expansions = null;
        boolean hasExpansions = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "condition", "conditions" -> {
                    if (hasCondition && !reader.isLenient()) {
                        throw new MalformedDataException("Duplicate entry for: condition");
                    }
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
                    if (hasFallbacks && !reader.isLenient()) {
                        throw new MalformedDataException("Duplicate entry for: fallback");
                    }
                    // An explicit null is consumed here and marks the key as seen, so the result
                    // field is set to null.
                    if (reader.peek() == Token.NULL) {
                        reader.nextNull();
                        fallbacks = null;
                    }
                    else {
                        fallbacks = readFallbacks(reader);
                    }
                    hasFallbacks = true;
                }
                case "expansion", "expansions" -> {
                    if (hasExpansions && !reader.isLenient()) {
                        throw new MalformedDataException("Duplicate entry for: expansion");
                    }
                    if (reader.peek() == Token.NULL) {
                        reader.nextNull();
                        expansions = null;
                    }
                    else {
                        expansions = readExpansions(reader);
                    }
                    hasExpansions = true;
                }
                // Pattern case that catches every other key name.
                case String name -> {
                    if (reader.isLenient()) {
                        // skipValue consumes the whole value, including nested content, so the
                        // next iteration starts at a key.
                        reader.skipValue();
                    }
                    else {
                        throw new MalformedDataException("Unexpected name: " + name);
                    }
                }
            }
        }
        reader.endObject();
        // Only keys that were present are assigned, so absent ones keep the FileRpo constructor's
        // values, and path is left for hydrate.
        FileRpo result = new FileRpo();
        if (hasCondition) {
            result.condition = condition;
        }
        if (hasFallbacks) {
            result.fallbacks = fallbacks;
        }
        if (hasExpansions) {
            result.expansions = expansions;
        }
        return result;
    }

    /**
     * The transport wraps the stream in its token reader for the token-level deserialize.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> FileRpo deserialize(java.io.Reader in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        return transport.read(in, r -> deserialize(r));
    }

    /**
     * The StringReader is closed by try-with-resources even if parsing throws.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> FileRpo deserialize(String in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        try (StringReader r = new StringReader(in)) {
            return deserialize(r, transport);
        }
    }

    /**
     * Reads from an already parsed DataElement tree without a text transport.
     */
    public static FileRpo deserialize(DataElement in) throws MalformedDataException {
        try (EmulatedReader r = new EmulatedReader(in)) {
            return deserialize(r);
        }
    }

    /**
     * Files.newBufferedReader decodes UTF-8 and the reader is closed when reading ends.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> FileRpo deserialize(Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        try (BufferedReader r = Files.newBufferedReader(path)) {
            return deserialize(r, transport);
        }
    }

    /**
     * The transport builds a token writer over the stream for the token-level serialize.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(FileRpo value, java.io.Writer out, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        transport.write(out, w -> GC_FileRpo.serialize(value, w));
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(FileRpo value, Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // Write to a temporary file first so a failed write leaves the target untouched
        Path temp = Files.createTempFile("serializegenerator-", ".json");
        // Only the temporary file is written, so the target is never left truncated by a failure.
        try (BufferedWriter w = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            GC_FileRpo.serialize(value, w, transport);
            // Flushes the buffered text before the move so the target receives the complete file;
            // the automatic close afterwards does no further harm.
            w.close();
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // After a successful move this finds nothing to delete; after a failure it removes the
            // partial temp file.
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns the text that the transport's writer collected.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> String serializeToString(FileRpo value, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        return transport.write(w -> serialize(value, w));
    }

    /**
     * The in-memory writer assembles a DataElement tree, which get returns once serialize
     * completes.
     */
    public static DataElement toDataTree(FileRpo value) throws MalformedDataException {
        try (EmulatedWriter writer = new EmulatedWriter()) {
            serialize(value, writer);
            return writer.get();
        }
    }
}
