// Stand-in for the command library brigadier (not served here): a literal node of a command tree, with its name.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public String getLiteral() {
        return literal;
    }
}
