/*
 * Static entry points read and write ConfigBranch values, and every path funnels into a single
 * ConfigBranchTypeAdapter. The two methods taking a library reader or writer call that adapter
 * directly. The remaining overloads wrap a character stream, string, file or DataElement tree and
 * reach those two methods, either through a Transport callback or through the emulated reader and
 * writer. A file target is first written to a temporary file and only then moved over the
 * destination.
 */
package io.gitlab.dorvario.respackopts.model.tree;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.commons.serialize.Transport;
import io.gitlab.dorvario.commons.serialize.emulated.DataElement;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedReader;
import io.gitlab.dorvario.commons.serialize.emulated.EmulatedWriter;
import io.gitlab.dorvario.respackopts.serialization.entry.ConfigBranchTypeAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

/**
 * Generated class for serializing respackopts-models
 */
public class GC_ConfigBranch {
    /**
     * Shared by every call and created once at class load; the branch format itself is defined
     * entirely by this adapter.
     */
    private static final ConfigBranchTypeAdapter adapter = new ConfigBranchTypeAdapter();

    /**
     * Core read, which the Transport overloads pass as the callback. The adapter reads the branch
     * from the reader's current position.
     */
    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, ?>> ConfigBranch deserialize(Reader_T reader) throws TEx, MalformedDataException {
        return adapter.deserialize(reader);
    }

    /**
     * Core write: the adapter emits the branch into the given writer; the other serialize
     * overloads all end here.
     */
    public static <TEx extends Exception, Writer_T extends SerializeWriter<TEx, ?>> void serialize(ConfigBranch value, Writer_T writer) throws TEx, MalformedDataException {
        adapter.serialize(value, writer);
    }

    /**
     * The method reference selects the single-argument overload above, so parsing is done by the
     * transport's reader type and then the adapter.
     */
    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, Reader_T>, Writer_T extends SerializeWriter<TEx, Writer_T>> ConfigBranch deserialize(Reader reader, Transport<TEx, Reader_T, Writer_T> transport) throws TEx, MalformedDataException {
        return transport.read(reader, GC_ConfigBranch::deserialize);
    }

    /**
     * Convenience form for text already in memory; the StringReader is closed by
     * try-with-resources after the call returns or throws.
     */
    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, Reader_T>, Writer_T extends SerializeWriter<TEx, Writer_T>> ConfigBranch deserialize(String serialized, Transport<TEx, Reader_T, Writer_T> transport) throws TEx, MalformedDataException {
        try (StringReader reader = new StringReader(serialized)) {
            return deserialize(reader, transport);
        }
    }

    /**
     * An EmulatedReader presents the given DataElement tree as a reader, which skips any text
     * parsing.
     */
    public static ConfigBranch deserialize(DataElement tree) throws MalformedDataException {
        try (EmulatedReader reader = new EmulatedReader(tree)) {
            return deserialize(reader);
        }
    }

    /**
     * Opens the file as UTF-8 text through Files.newBufferedReader and closes it whether parsing
     * succeeds or fails.
     */
    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, Reader_T>, Writer_T extends SerializeWriter<TEx, Writer_T>> ConfigBranch deserialize(Path path, Transport<TEx, Reader_T, Writer_T> transport) throws TEx, MalformedDataException, IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return deserialize(reader, transport);
        }
    }

    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, Reader_T>, Writer_T extends SerializeWriter<TEx, Writer_T>> void serialize(ConfigBranch value, Writer out, Transport<TEx, Reader_T, Writer_T> transport) throws TEx, MalformedDataException {
        transport.write(out, writer -> serialize(value, writer));
    }

    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, Reader_T>, Writer_T extends SerializeWriter<TEx, Writer_T>> void serialize(ConfigBranch value, Path path, Transport<TEx, Reader_T, Writer_T> transport) throws TEx, MalformedDataException, IOException {
        // The temp file gets a "serializegenerator-" prefix and a ".json" suffix, whatever format
        // the transport writes.
        Path temp = Files.createTempFile("serializegenerator-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            serialize(value, writer, transport);
            // The explicit close pushes buffered characters into the temp file before the move;
            // the automatic close afterwards has no further effect.
            writer.close();
            // REPLACE_EXISTING lets the move overwrite an existing target. If serialize throws
            // first, the target stays as it was.
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // Runs on both success and failure; after a completed move there is nothing left to
            // delete.
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Lets the transport buffer the output and return it as a string.
     */
    public static <TEx extends Exception, Reader_T extends SerializeReader<TEx, Reader_T>, Writer_T extends SerializeWriter<TEx, Writer_T>> String serializeToString(ConfigBranch value, Transport<TEx, Reader_T, Writer_T> transport) throws TEx, MalformedDataException, IOException {
        return transport.write(writer -> serialize(value, writer));
    }

    /**
     * Builds an in-memory DataElement tree instead of text; writer.get() is read before the writer
     * closes.
     */
    public static DataElement toDataTree(ConfigBranch value) throws MalformedDataException {
        try (EmulatedWriter writer = new EmulatedWriter()) {
            serialize(value, writer);
            return writer.get();
        }
    }
}
