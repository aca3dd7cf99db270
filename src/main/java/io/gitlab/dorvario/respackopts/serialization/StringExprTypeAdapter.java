/*
 * Maps a StringExpr to and from one string value: reading wraps the next string in a new
 * StringExpr, and writing emits its source. SerializationTest expects a read followed by a write
 * to give back the same text.
 */
package io.gitlab.dorvario.respackopts.serialization;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;
import io.gitlab.dorvario.muscript.ast.StringExpr;

/**
 * An expansion is a string, its expression.
 */
public class StringExprTypeAdapter {
    public <TEx extends Exception, Reader extends SerializeReader<TEx, ?>> StringExpr deserialize(Reader reader) throws TEx, MalformedDataException {
        return new StringExpr(reader.nextString());
    }

    public <TEx extends Exception, Writer extends SerializeWriter<TEx, ?>> void serialize(StringExpr value, Writer writer) throws TEx, MalformedDataException {
        writer.value(value.source());
    }
}
