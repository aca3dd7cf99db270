/*
 * Reads an array of strings into a ConfigEnumEntry whose options keep their order, and writes the
 * options back as an array.
 */
package io.gitlab.dorvario.respackopts.serialization.entry;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.respackopts.model.tree.ConfigEnumEntry;

import java.util.ArrayList;

/**
 * An enum is an array of its values; the first one is chosen when read.
 */
public class EnumEntryTypeAdapter {
    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigEnumEntry deserialize(Reader reader) throws TEx, MalformedDataException {
        ConfigEnumEntry entry = new ConfigEnumEntry();
        entry.values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            entry.values.add(reader.nextString());
        }
        reader.endArray();
        // Checked only after endArray, so an empty array [] is fully consumed before the exception
        // is thrown.
        if (entry.values.isEmpty()) {
            throw new MalformedDataException("An enum needs at least one value");
        }
        entry.value = entry.values.getFirst();
        return entry;
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigEnumEntry value, Writer writer) throws TEx, MalformedDataException {
        writer.beginArray();
        // Only the options are written, not the chosen value: options [fast, fancy] with fancy
        // chosen read back with fast chosen.
        for (String option : value.values) {
            writer.value(option);
        }
        writer.endArray();
    }
}
