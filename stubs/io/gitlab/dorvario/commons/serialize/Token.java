// Stand-in for the maker's serialization library (not served here): the kinds of token a reader meets.
package io.gitlab.dorvario.commons.serialize;

public enum Token {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
