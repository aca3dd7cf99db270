/*
 * Reads a string token into a new ConfigStringEntry and writes the value back as a string;
 * ConfigEntryTypeAdapter calls it when peek reports STRING. The String argument selects
 * value(String) among the writer's overloads.
 */
package io.gitlab.dorvario.respackopts.serialization.entry;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.respackopts.model.tree.ConfigStringEntry;

public class StringEntryTypeAdapter {
    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigStringEntry deserialize(Reader reader) throws TEx, MalformedDataException {
        ConfigStringEntry entry = new ConfigStringEntry();
        entry.value = reader.nextString();
        return entry;
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigStringEntry value, Writer writer) throws TEx, MalformedDataException {
        writer.value(value.value);
    }
}
