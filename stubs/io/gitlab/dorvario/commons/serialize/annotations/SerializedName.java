// Stand-in for the maker's serialization library (not served here): the name a field is written under, and others it is read under.
package io.gitlab.dorvario.commons.serialize.annotations;

public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
