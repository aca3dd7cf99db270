// Stand-in for the maker's serialization library (not served here): writes into a DataElement tree, taken with get().
package io.gitlab.dorvario.commons.serialize.emulated;

import io.gitlab.dorvario.commons.serialize.MalformedDataException;
import io.gitlab.dorvario.commons.serialize.SerializeWriter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;

public class EmulatedWriter implements SerializeWriter<MalformedDataException, EmulatedWriter> {
    private final Deque<DataElement> open = new ArrayDeque<>();
    private String pendingName;
    private DataElement result;

    public DataElement get() {
        return result;
    }

    private EmulatedWriter add(DataElement element) {
        if (open.isEmpty()) {
            result = element;
        }
        else if (open.peek() instanceof DataElement.Array array) {
            array.elements().add(element);
        }
        else {
            ((DataElement.Obj) open.peek()).members().put(pendingName, element);
        }
        return this;
    }

    private EmulatedWriter push(DataElement container) {
        add(container);
        open.push(container);
        return this;
    }

    @Override
    public EmulatedWriter beginArray() {
        return push(new DataElement.Array(new ArrayList<>()));
    }

    @Override
    public EmulatedWriter endArray() {
        open.pop();
        return this;
    }

    @Override
    public EmulatedWriter beginObject() {
        return push(new DataElement.Obj(new LinkedHashMap<>()));
    }

    @Override
    public EmulatedWriter endObject() {
        open.pop();
        return this;
    }

    @Override
    public EmulatedWriter name(String name) {
        pendingName = name;
        return this;
    }

    @Override
    public EmulatedWriter value(String value) {
        return add(new DataElement.Str(value));
    }

    @Override
    public EmulatedWriter value(boolean value) {
        return add(new DataElement.Bool(value));
    }

    @Override
    public EmulatedWriter value(Number value) {
        return add(new DataElement.Num(value));
    }

    @Override
    public EmulatedWriter nullValue() {
        return add(new DataElement.Null());
    }

    @Override
    public boolean isSerializeNulls() {
        return false;
    }

    @Override
    public void close() {
    }
}
