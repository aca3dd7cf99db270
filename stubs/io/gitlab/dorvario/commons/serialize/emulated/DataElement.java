// Stand-in for the maker's serialization library (not served here): an in-memory data tree.
package io.gitlab.dorvario.commons.serialize.emulated;

import java.util.List;
import java.util.Map;

public sealed interface DataElement {
    record Null() implements DataElement {
    }

    record Bool(boolean value) implements DataElement {
    }

    record Num(Number value) implements DataElement {
    }

    record Str(String value) implements DataElement {
    }

    record Array(List<DataElement> elements) implements DataElement {
    }

    /**
     * Members keep their order when made from a LinkedHashMap.
     */
    record Obj(Map<String, DataElement> members) implements DataElement {
    }
}
