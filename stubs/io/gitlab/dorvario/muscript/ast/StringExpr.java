// Stand-in for the maker's script language library (not served here): an expression kept as its source text; nothing here evaluates it.
package io.gitlab.dorvario.muscript.ast;

public record StringExpr(String source) {
}
