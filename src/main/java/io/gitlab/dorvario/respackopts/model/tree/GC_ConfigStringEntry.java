/*
 * Reads and writes ConfigStringEntry values, and all encoding and decoding is done by one
 * StringEntryTypeAdapter. The single-argument deserialize and serialize call that adapter
 * directly. The remaining overloads adapt a character stream, string, file path or DataElement
 * tree and pass it to those two, using a Transport for text and the emulated reader and writer for
 * trees. Saving to a path writes a temporary file and then moves it over the destination.
 */
package io.gitlab.dorvario.respackopts.model.tree;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.commons.serialize.Transport;
import io.gitlab.dorvario.commons.serialize.emulated.DataElement;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedReader;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedWriter;
import io.gitlab.dorvario.respackopts.serialization.entry.StringEntryTypeAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class GC_ConfigStringEntry {
    /**
     * A single adapter is shared by every method here.
     */
    private static final StringEntryTypeAdapter adapter = new StringEntryTypeAdapter();

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigStringEntry deserialize(Reader reader) throws TEx, MalformedDataException {
        return adapter.deserialize(reader);
    }

    public static <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigStringEntry value, Writer writer) throws TEx, MalformedDataException {
        adapter.serialize(value, writer);
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> ConfigStringEntry deserialize(java.io.Reader in, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        // The method reference resolves to the single-argument deserialize, which the Transport
        // invokes with the reader it builds over in.
        return transport.read(in, GC_ConfigStringEntry::deserialize);
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> ConfigStringEntry deserialize(String serialized, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        // The string is parsed through a StringReader that is closed on return or exception.
        try (StringReader reader = new StringReader(serialized)) {
            return deserialize(reader, transport);
        }
    }

    public static ConfigStringEntry deserialize(DataElement tree) throws MalformedDataException {
        // Because the input is an in-memory tree, only MalformedDataException is declared;
        // toDataTree produces trees this method can read back.
        try (EmulatedReader reader = new EmulatedReader(tree)) {
            return deserialize(reader);
        }
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> ConfigStringEntry deserialize(Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // The file is decoded as UTF-8 by Files.newBufferedReader and closed however parsing ends.
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return deserialize(reader, transport);
        }
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(ConfigStringEntry value, java.io.Writer out, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException {
        // The lambda writes the value through whatever writer the Transport creates over out.
        transport.write(out, writer -> serialize(value, writer));
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> void serialize(ConfigStringEntry value, Path path, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // The value goes to a new temp file first, so if writing fails the file at path stays as
        // it was.
        Path temp = Files.createTempFile("serializegenerator-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            serialize(value, writer, transport);
            // Explicit close flushes all text to the temp file before it is moved; closing again
            // through try-with-resources does nothing.
            writer.close();
            // An existing file at path is replaced.
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        }
        finally {
            // Only has work to do when something threw before or during the move, since a
            // successful move leaves no temp file behind.
            Files.deleteIfExists(temp);
        }
    }

    public static <TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> String serializeToString(ConfigStringEntry value, Transport<TEx, Reader, Writer> transport) throws TEx, MalformedDataException, IOException {
        // Here the Transport returns the serialized text rather than writing to a caller-supplied
        // stream.
        return transport.write(writer -> serialize(value, writer));
    }

    public static DataElement toDataTree(ConfigStringEntry value) throws MalformedDataException {
        try (EmulatedWriter writer = new EmulatedWriter()) {
            serialize(value, writer);
            // get() is called before the try block closes the writer.
            return writer.get();
        }
    }
}
