/*
 * Reads an object into a ConfigBranch member by member and writes it back the same way, handing
 * each member's value to ConfigEntryTypeAdapter, which comes back here for a nested object. Member
 * order survives a round trip because the map is a LinkedHashMap and writing walks its entries in
 * that order.
 */
package io.gitlab.dorvario.respackopts.serialization.entry;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.respackopts.model.tree.ConfigBranch;
import io.gitlab.dorvario.respackopts.model.tree.ConfigEntry;
import io.gitlab.dorvario.respackopts.serialization.ConfigEntryTypeAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A branch is an object whose members are entries of any kind, kept in order.
 */
public class ConfigBranchTypeAdapter {
    private static final ConfigEntryTypeAdapter entryAdapter = new ConfigEntryTypeAdapter();

    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigBranch deserialize(Reader reader) throws TEx, MalformedDataException {
        ConfigBranch branch = new ConfigBranch();
        branch.value = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // If the reader yields a name twice, the later value replaces the earlier one but
            // keeps its first position: a, b, a gives a (second value), then b.
            branch.value.put(name, entryAdapter.deserialize(reader));
        }
        reader.endObject();
        return branch;
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigBranch value, Writer writer) throws TEx, MalformedDataException {
        writer.beginObject();
        for (Map.Entry<String, ConfigEntry<?>> entry : value.value.entrySet()) {
            writer.name(entry.getKey());
            entryAdapter.serialize(entry.getValue(), writer);
        }
        writer.endObject();
    }
}
