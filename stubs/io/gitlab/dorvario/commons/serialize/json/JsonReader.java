// Stand-in for the maker's serialization library (not served here): a reader that hands each call on to Gson's JsonReader.
package io.gitlab.dorvario.commons.serialize.json;

import com.google.gson.Strictness;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.Token;

import java.io.IOException;

public class JsonReader implements SerializeReader<IOException, JsonReader> {
    private final com.google.gson.stream.JsonReader in;

    public JsonReader(java.io.Reader in, boolean lenient) {
        this.in = new com.google.gson.stream.JsonReader(in);
        this.in.setStrictness(lenient ? Strictness.LENIENT : Strictness.STRICT);
    }

    @Override
    public Token peek() throws IOException {
        return Token.valueOf(in.peek().name());
    }

    @Override
    public void beginArray() throws IOException {
        in.beginArray();
    }

    @Override
    public void endArray() throws IOException {
        in.endArray();
    }

    @Override
    public void beginObject() throws IOException {
        in.beginObject();
    }

    @Override
    public void endObject() throws IOException {
        in.endObject();
    }

    @Override
    public boolean hasNext() throws IOException {
        return in.hasNext();
    }

    @Override
    public String nextName() throws IOException {
        return in.nextName();
    }

    @Override
    public String nextString() throws IOException {
        return in.nextString();
    }

    @Override
    public boolean nextBoolean() throws IOException {
        return in.nextBoolean();
    }

    @Override
    public double nextDouble() throws IOException {
        return in.nextDouble();
    }

    @Override
    public void nextNull() throws IOException {
        in.nextNull();
    }

    @Override
    public void skipValue() throws IOException {
        in.skipValue();
    }

    @Override
    public boolean isLenient() {
        return in.isLenient();
    }

    /**
     * The stream belongs to the caller, who closes it.
     */
    @Override
    public void close() {
    }
}
