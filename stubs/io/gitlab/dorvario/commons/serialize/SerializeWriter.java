// Stand-in for the maker's serialization library (not served here): a streaming writer, with only the calls the project makes.
package io.gitlab.dorvario.commons.serialize;

public interface SerializeWriter<TEx extends Exception, Self extends SerializeWriter<TEx, Self>> extends AutoCloseable {
    Self beginArray() throws TEx, MalformedDataException;

    Self endArray() throws TEx, MalformedDataException;

    Self beginObject() throws TEx, MalformedDataException;

    Self endObject() throws TEx, MalformedDataException;

    Self name(String name) throws TEx, MalformedDataException;

    Self value(String value) throws TEx, MalformedDataException;

    Self value(boolean value) throws TEx, MalformedDataException;

    Self value(Number value) throws TEx, MalformedDataException;

    Self nullValue() throws TEx, MalformedDataException;

    boolean isSerializeNulls();

    @Override
    void close() throws TEx;
}
