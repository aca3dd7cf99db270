// Stand-in for the maker's serialization library (not served here): turns text streams into readers and writers of one format.
package io.gitlab.dorvario.commons.serialize;

import java.io.StringWriter;

public interface Transport<TEx extends Exception, Reader extends SerializeReader<TEx, Reader>, Writer extends SerializeWriter<TEx, Writer>> {
    Reader createReader(java.io.Reader in);

    Writer createWriter(java.io.Writer out);

    default <T> T read(java.io.Reader in, ReadAction<TEx, Reader, T> action) throws TEx, MalformedDataException {
        try (Reader reader = createReader(in)) {
            return action.run(reader);
        }
    }

    default void write(java.io.Writer out, WriteAction<TEx, Writer> action) throws TEx, MalformedDataException {
        try (Writer writer = createWriter(out)) {
            action.run(writer);
        }
    }

    default String write(WriteAction<TEx, Writer> action) throws TEx, MalformedDataException {
        StringWriter out = new StringWriter();
        write(out, action);
        return out.toString();
    }

    interface ReadAction<TEx extends Exception, Reader, T> {
        T run(Reader reader) throws TEx, MalformedDataException;
    }

    interface WriteAction<TEx extends Exception, Writer> {
        void run(Writer writer) throws TEx, MalformedDataException;
    }
}
