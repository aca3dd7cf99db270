/*
 * Maps a condition to and from a single string value. Reading takes the next string as the
 * expression and leaves the source file null; writing emits only the expression, so any source
 * file is dropped and must be set again after reading.
 */
package io.gitlab.dorvario.respackopts.serialization;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.respackopts.model.Condition;

/**
 * A condition is a string, its expression; the source file is set later, by hydrate.
 */
public class ConditionTypeAdapter {
    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> Condition deserialize(Reader reader) throws TEx, MalformedDataException {
        return new Condition(reader.nextString(), null);
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(Condition value, Writer writer) throws TEx, MalformedDataException {
        writer.value(value.source());
    }
}
