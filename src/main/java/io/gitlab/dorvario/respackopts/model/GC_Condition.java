/*
 * Static entry points that read and write a Condition in several forms. These are a token reader
 * or writer, a character stream, a string, a file path and an in-memory DataElement tree. Every
 * form funnels into the shared ConditionTypeAdapter through the two token-level methods. The
 * string, path and tree variants open their own source or sink, delegate to the next layer down,
 * and close it when done. Writing to a path goes through a temporary file that is moved into
 * place.
 */
package io.gitlab.dorvario.respackopts.model;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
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

public class GC_Condition {
    /**
     * One stateless adapter instance is shared by all static methods.
     */
    private static final ConditionTypeAdapter adapter = new ConditionTypeAdapter();

    /**
     * Lowest read layer: every other deserialize overload ends here.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> Condition deserialize(Reader reader) throws TEx, MalformedDataException {
        return adapter.deserialize(reader);
    }

    /**
     * Lowest write layer: every other serialize overload ends here.
     */
    public static <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(Condition value, Writer writer) throws TEx, MalformedDataException {
        adapter.serialize(value, writer);
    }

    /**
     * The transport wraps the character stream in its own token reader and hands that to the
     * token-level deserialize.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> Condition deserialize(java.io.Reader in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        return transport.read(in, r -> deserialize(r));
    }

    /**
     * The string is read through a StringReader, which try-with-resources closes even if parsing
     * throws.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> Condition deserialize(String in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        try (StringReader r = new StringReader(in)) {
            return deserialize(r, transport);
        }
    }

    /**
     * Reads from an already parsed tree without any text format, so no transport is needed.
     */
    public static Condition deserialize(DataElement in) throws MalformedDataException {
        try (EmulatedReader r = new EmulatedReader(in)) {
            return deserialize(r);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8 and is closed once the condition has been
     * read or parsing fails.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> Condition deserialize(Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        try (BufferedReader r = Files.newBufferedReader(path)) {
            return deserialize(r, transport);
        }
    }

    /**
     * The transport creates a token writer over the stream and passes it to the token-level
     * serialize.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(Condition value, java.io.Writer out, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        transport.write(out, w -> GC_Condition.serialize(value, w));
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(Condition value, Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // Write to a temporary file first so a failed write leaves the target untouched
        Path temp = Files.createTempFile("serializegenerator-", ".json");
        // Only the temporary file is opened for writing, so the target path is never opened
        // directly.
        try (BufferedWriter w = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            GC_Condition.serialize(value, w, transport);
            // Closing flushes the buffered text before the move, otherwise the target could
            // receive a partial file; the second close from try-with-resources is harmless.
            w.close();
            // REPLACE_EXISTING lets this overwrite an earlier file at the target.
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // After a successful move the temp file is gone and this does nothing; after a failure
            // it removes the leftover.
            Files.deleteIfExists(temp);
        }
    }

    /**
     * The transport supplies the writer and returns whatever text it collected.
     */
    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> String serializeToString(Condition value, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        return transport.write(w -> serialize(value, w));
    }

    /**
     * The in-memory writer collects tokens into a DataElement, which get returns once serialize
     * has finished.
     */
    public static DataElement toDataTree(Condition value) throws MalformedDataException {
        try (EmulatedWriter writer = new EmulatedWriter()) {
            serialize(value, writer);
            return writer.get();
        }
    }
}
