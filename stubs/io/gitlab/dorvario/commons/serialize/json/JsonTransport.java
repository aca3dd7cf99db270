// Stand-in for the maker's serialization library (not served here): JSON over Gson's streaming reader and writer.
package io.gitlab.dorvario.commons.serialize.json;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.Transport;

import java.io.IOException;

public class JsonTransport implements Transport<IOException, JsonReader, JsonWriter> {
    private final boolean lenient;

    /**
     * A lenient transport reads comments, unquoted names and the shortcuts the models allow.
     */
    public JsonTransport(boolean lenient) {
        this.lenient = lenient;
    }

    @Override
    public JsonReader createReader(java.io.Reader in) {
        return new JsonReader(in, lenient);
    }

    @Override
    public JsonWriter createWriter(java.io.Writer out) {
        return new JsonWriter(out);
    }

    @Override
    public <T> T read(java.io.Reader in, ReadAction<IOException, JsonReader, T> action) throws IOException, MalformedDataException {
        try {
            return Transport.super.read(in, action);
        } catch (IllegalStateException | NumberFormatException e) {
            // Gson reports a token of the wrong kind this way
            throw new MalformedDataException(e.getMessage(), e);
        }
    }
}
