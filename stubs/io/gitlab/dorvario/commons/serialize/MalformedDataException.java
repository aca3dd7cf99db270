// Stand-in for the maker's serialization library (not served here): the checked error of bad data.
package io.gitlab.dorvario.commons.serialize;

public class MalformedDataException extends Exception {
    public MalformedDataException(String message) {
        super(message);
    }

    public MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
