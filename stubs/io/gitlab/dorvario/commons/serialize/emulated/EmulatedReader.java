// Stand-in for the maker's serialization library (not served here): reads a DataElement tree as a token stream.
package io.gitlab.dorvario.commons.serialize.emulated;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeReader;
import io.gitlab.dorvario.commons.serialize.Token;

import java.util.ArrayList;
import java.util.List;

public class EmulatedReader implements SerializeReader<MalformedDataException, EmulatedReader> {
    private record Entry(Token token, Object value) {
    }

    private final List<Entry> entries = new ArrayList<>();
    private int position = 0;

    public EmulatedReader(DataElement tree) {
        flatten(tree);
        entries.add(new Entry(Token.END_DOCUMENT, null));
    }

    private void flatten(DataElement element) {
        switch (element) {
            case DataElement.Null n -> entries.add(new Entry(Token.NULL, null));
            case DataElement.Bool b -> entries.add(new Entry(Token.BOOLEAN, b.value()));
            case DataElement.Num n -> entries.add(new Entry(Token.NUMBER, n.value()));
            case DataElement.Str s -> entries.add(new Entry(Token.STRING, s.value()));
            case DataElement.Array a -> {
                entries.add(new Entry(Token.BEGIN_ARRAY, null));
                a.elements().forEach(this::flatten);
                entries.add(new Entry(Token.END_ARRAY, null));
            }
            case DataElement.Obj o -> {
                entries.add(new Entry(Token.BEGIN_OBJECT, null));
                o.members().forEach((name, value) -> {
                    entries.add(new Entry(Token.NAME, name));
                    flatten(value);
                });
                entries.add(new Entry(Token.END_OBJECT, null));
            }
        }
    }

    private Object next(Token expected) throws MalformedDataException {
        Entry entry = entries.get(position);
        if (entry.token() != expected) {
            throw new MalformedDataException("Expected " + expected + " but was " + entry.token());
        }
        position++;
        return entry.value();
    }

    @Override
    public Token peek() {
        return entries.get(position).token();
    }

    @Override
    public void beginArray() throws MalformedDataException {
        next(Token.BEGIN_ARRAY);
    }

    @Override
    public void endArray() throws MalformedDataException {
        next(Token.END_ARRAY);
    }

    @Override
    public void beginObject() throws MalformedDataException {
        next(Token.BEGIN_OBJECT);
    }

    @Override
    public void endObject() throws MalformedDataException {
        next(Token.END_OBJECT);
    }

    @Override
    public boolean hasNext() {
        Token token = peek();
        return token != Token.END_ARRAY && token != Token.END_OBJECT && token != Token.END_DOCUMENT;
    }

    @Override
    public String nextName() throws MalformedDataException {
        return (String) next(Token.NAME);
    }

    @Override
    public String nextString() throws MalformedDataException {
        return (String) next(Token.STRING);
    }

    @Override
    public boolean nextBoolean() throws MalformedDataException {
        return (Boolean) next(Token.BOOLEAN);
    }

    @Override
    public double nextDouble() throws MalformedDataException {
        return ((Number) next(Token.NUMBER)).doubleValue();
    }

    @Override
    public void nextNull() throws MalformedDataException {
        next(Token.NULL);
    }

    @Override
    public void skipValue() {
        int depth = 0;
        do {
            switch (entries.get(position++).token()) {
                case BEGIN_ARRAY, BEGIN_OBJECT -> depth++;
                case END_ARRAY, END_OBJECT -> depth--;
                default -> {
                }
            }
        } while (depth > 0);
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public void close() {
    }
}
