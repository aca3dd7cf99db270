/*
 * Converts between data and any config entry by choosing the adapter for its kind. Each call
 * forwards the reader or writer unchanged, so the chosen adapter consumes or emits the whole
 * value. ConfigBranchTypeAdapter calls back here for each member, so the two recurse through
 * nested objects to any depth.
 */
package io.gitlab.dorvario.respackopts.serialization;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.commons.serialize.Token;
import io.gitlab.dorvario.respackopts.model.tree.ConfigBooleanEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigBranch;
import io.gitlab.dorvario.respackopts.model.tree.ConfigEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigEnumEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigNumericEntry;
import io.gitlab.dorvario.respackopts.model.tree.ConfigStringEntry;
import io.gitlab.dorvario.respackopts.serialization.entry.BooleanEntryTypeAdapter;
import io.gitlab.dorvario.respackopts.serialization.entry.ConfigBranchTypeAdapter;
import io.gitlab.dorvario.respackopts.serialization.entry.EnumEntryTypeAdapter;
import io.gitlab.dorvario.respackopts.serialization.entry.NumericEntryTypeAdapter;
import io.gitlab.dorvario.respackopts.serialization.entry.StringEntryTypeAdapter;

/**
 * Any entry of a config tree: its kind is read from the next token and written by its class.
 */
public class ConfigEntryTypeAdapter {
    /**
     * Loading this class creates a ConfigBranchTypeAdapter, whose own static field holds another
     * instance of this class; all instances share these static adapters.
     */
    private static final BooleanEntryTypeAdapter booleanAdapter = new BooleanEntryTypeAdapter();
    private static final NumericEntryTypeAdapter numericAdapter = new NumericEntryTypeAdapter();
    private static final StringEntryTypeAdapter stringAdapter = new StringEntryTypeAdapter();
    private static final EnumEntryTypeAdapter enumAdapter = new EnumEntryTypeAdapter();
    private static final ConfigBranchTypeAdapter branchAdapter = new ConfigBranchTypeAdapter();

    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> ConfigEntry<?> deserialize(Reader reader) throws TEx, MalformedDataException {
        // peek must leave the token in place, because the chosen adapter reads it itself; the enum
        // adapter, for example, begins with beginArray.
        return switch (reader.peek()) {
            case BOOLEAN -> booleanAdapter.deserialize(reader);
            case NUMBER -> numericAdapter.deserialize(reader);
            case STRING -> stringAdapter.deserialize(reader);
            case BEGIN_ARRAY -> enumAdapter.deserialize(reader);
            case BEGIN_OBJECT -> branchAdapter.deserialize(reader);
            // Any other token, such as NULL or END_ARRAY, is bad data; the test with {"a": null}
            // relies on this.
            case Token token -> throw new MalformedDataException("Expected a config entry but was " + token);
        };
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(ConfigEntry<?> value, Writer writer) throws TEx, MalformedDataException {
        // No default case is needed: the switch covers every permitted subclass of the sealed
        // ConfigEntry, and a new kind would not compile until it gets a case here.
        switch (value) {
            case ConfigBooleanEntry entry -> booleanAdapter.serialize(entry, writer);
            case ConfigNumericEntry entry -> numericAdapter.serialize(entry, writer);
            case ConfigStringEntry entry -> stringAdapter.serialize(entry, writer);
            case ConfigEnumEntry entry -> enumAdapter.serialize(entry, writer);
            case ConfigBranch entry -> branchAdapter.serialize(entry, writer);
        }
    }
}
