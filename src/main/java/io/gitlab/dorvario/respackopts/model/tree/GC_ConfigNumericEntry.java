/*
 * Converts ConfigNumericEntry values to and from serialized form by handing all format work to one
 * NumericEntryTypeAdapter. The two single-argument methods that take a SerializeReader or
 * SerializeWriter are the core. Every other overload wraps a source or sink (a text stream, a
 * string, a file path or an in-memory DataElement tree) and passes it into them, either through a
 * Transport or through the emulated reader and writer. File output is written to a temporary file
 * and only then moved onto the target.
 */
package io.gitlab.dorvario.respackopts.model.tree;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.commons.serialize.Transport;
import io.gitlab.dorvario.commons.serialize.emulated.DataElement;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedReader;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedWriter;
import io.gitlab.dorvario.respackopts.serialization.entry.NumericEntryTypeAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class GC_ConfigNumericEntry {
    /**
     * One adapter instance serves every call made through this class.
     */
    private static final NumericEntryTypeAdapter adapter = new NumericEntryTypeAdapter();

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigNumericEntry deserialize(Reader reader) throws TEx, MalformedDataException {
        return adapter.deserialize(reader);
    }

    public static <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigNumericEntry value, Writer writer) throws TEx, MalformedDataException {
        adapter.serialize(value, writer);
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> ConfigNumericEntry deserialize(java.io.Reader in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        // The Transport turns the character stream into its own reader and calls back into the
        // single-argument deserialize above, which this method reference selects.
        return transport.read(in, GC_ConfigNumericEntry::deserialize);
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> ConfigNumericEntry deserialize(String serialized, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        // The StringReader is closed whether parsing returns or throws.
        try (StringReader reader = new StringReader(serialized)) {
            return deserialize(reader, transport);
        }
    }

    /**
     * Reads from an already-built tree, so no transport exception type is declared, only
     * MalformedDataException; this is the inverse of toDataTree.
     */
    public static ConfigNumericEntry deserialize(DataElement tree) throws MalformedDataException {
        try (EmulatedReader reader = new EmulatedReader(tree)) {
            return deserialize(reader);
        }
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> ConfigNumericEntry deserialize(Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // Files.newBufferedReader decodes the file as UTF-8, and the reader is closed on every
        // exit path.
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return deserialize(reader, transport);
        }
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(ConfigNumericEntry value, java.io.Writer out, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        // The Transport wraps out in its writer, and the lambda runs the single-argument serialize
        // against it.
        transport.write(out, writer -> serialize(value, writer));
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(ConfigNumericEntry value, Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // Writing to a fresh temp file first means a failure during serialization leaves any
        // existing file at path unchanged.
        Path temp = Files.createTempFile("serializegenerator-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            serialize(value, writer, transport);
            // Closing here flushes the buffered text before the move. The later close from
            // try-with-resources has no effect on a BufferedWriter that is already closed.
            writer.close();
            // REPLACE_EXISTING lets this overwrite a file already present at path.
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        }
        finally {
            // After a successful move the temp file is gone, so this only removes it when
            // serialization or the move threw.
            Files.deleteIfExists(temp);
        }
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> String serializeToString(ConfigNumericEntry value, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // The one-argument Transport.write returns the produced text instead of writing to a
        // caller's stream.
        return transport.write(writer -> serialize(value, writer));
    }

    public static DataElement toDataTree(ConfigNumericEntry value) throws MalformedDataException {
        try (EmulatedWriter writer = new EmulatedWriter()) {
            serialize(value, writer);
            // The tree is taken from the writer inside the try block, before it is closed.
            return writer.get();
        }
    }
}
