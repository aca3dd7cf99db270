package io.gitlab.dorvario.respackopts.model;

/**
 * The condition under which a file or folder applies: its expression's source and the file it came from.
 */
public record Condition(String source, String sourceFile) {
    public Condition withSourceFile(String sourceFile) {
        return new Condition(source, sourceFile);
    }
}
