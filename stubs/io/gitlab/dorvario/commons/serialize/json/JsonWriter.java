// Stand-in for the maker's serialization library (not served here): a writer that hands each call on to Gson's JsonWriter.
package io.gitlab.dorvario.commons.serialize.json;

import io.gitlab.dorvario.commons.serialize.SerializeWriter;

import java.io.IOException;

public class JsonWriter implements SerializeWriter<IOException, JsonWriter> {
    private final com.google.gson.stream.JsonWriter out;

    public JsonWriter(java.io.Writer out) {
        this.out = new com.google.gson.stream.JsonWriter(out);
        this.out.setIndent("  ");
        this.out.setSerializeNulls(false);
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        out.beginArray();
        return this;
    }

    @Override
    public JsonWriter endArray() throws IOException {
        out.endArray();
        return this;
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        out.beginObject();
        return this;
    }

    @Override
    public JsonWriter endObject() throws IOException {
        out.endObject();
        return this;
    }

    @Override
    public JsonWriter name(String name) throws IOException {
        out.name(name);
        return this;
    }

    @Override
    public JsonWriter value(String value) throws IOException {
        out.value(value);
        return this;
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        out.value(value);
        return this;
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        out.value(value);
        return this;
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        out.nullValue();
        return this;
    }

    @Override
    public boolean isSerializeNulls() {
        return out.getSerializeNulls();
    }

    /**
     * Flushes what was written; the stream belongs to the caller, who closes it.
     */
    @Override
    public void close() throws IOException {
        out.flush();
    }
}
