/*
 * Reads a number into a new ConfigNumericEntry as a double and writes it back;
 * ConfigEntryTypeAdapter calls it when peek reports NUMBER.
 */
package io.gitlab.dorvario.respackopts.serialization.entry;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.respackopts.model.tree.ConfigNumericEntry;

public class NumericEntryTypeAdapter {
    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigNumericEntry deserialize(Reader reader) throws TEx, MalformedDataException {
        ConfigNumericEntry entry = new ConfigNumericEntry();
        entry.value = reader.nextDouble();
        return entry;
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigNumericEntry value, Writer writer) throws TEx, MalformedDataException {
        // A Double is a Number, so value(Number) is chosen with no unboxing; the test reads and
        // writes 0.5 unchanged.
        writer.value(value.value);
    }
}
