// Stand-in for the maker's serialization library (not served here): a streaming reader, with only the calls the project makes.
package io.gitlab.dorvario.commons.serialize;

public interface SerializeReader<TEx extends Exception, Self extends SerializeReader<TEx, Self>> extends AutoCloseable {
    Token peek() throws TEx, MalformedDataException;

    void beginArray() throws TEx, MalformedDataException;

    void endArray() throws TEx, MalformedDataException;

    void beginObject() throws TEx, MalformedDataException;

    void endObject() throws TEx, MalformedDataException;

    boolean hasNext() throws TEx, MalformedDataException;

    String nextName() throws TEx, MalformedDataException;

    String nextString() throws TEx, MalformedDataException;

    boolean nextBoolean() throws TEx, MalformedDataException;

    double nextDouble() throws TEx, MalformedDataException;

    void nextNull() throws TEx, MalformedDataException;

    void skipValue() throws TEx, MalformedDataException;

    boolean isLenient();

    @Override
    void close() throws TEx;
}
