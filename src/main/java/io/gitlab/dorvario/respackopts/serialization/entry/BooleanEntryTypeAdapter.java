/*
 * Reads a boolean token into a new ConfigBooleanEntry and writes the value back as a boolean;
 * ConfigEntryTypeAdapter calls it when peek reports BOOLEAN.
 */
package io.gitlab.dorvario.respackopts.serialization.entry;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.respackopts.model.tree.ConfigBooleanEntry;

public class BooleanEntryTypeAdapter {
    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigBooleanEntry deserialize(Reader reader) throws TEx, MalformedDataException {
        ConfigBooleanEntry entry = new ConfigBooleanEntry();
        entry.value = reader.nextBoolean();
        return entry;
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigBooleanEntry value, Writer writer) throws TEx, MalformedDataException {
        // The Boolean is unboxed for value(boolean), so a null value throws NullPointerException.
        writer.value(value.value);
    }
}
