/*
 * Checked exception for version parsing, built from a message or a cause.
 */
package io.gitlab.dorvario.respackopts.platform;

public class VersionParseException extends Exception {
    public VersionParseException(String s) {
        super(s);
    }

    public VersionParseException(Throwable e) {
        super(e);
    }
}
