// Stand-in for the maker's serialization library (not served here): marks a field that is neither read nor written.
package io.gitlab.dorvario.commons.serialize.annotations;

public @interface Ignore {
}
