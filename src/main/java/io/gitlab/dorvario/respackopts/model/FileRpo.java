/*
 * Model of the per-file options: an optional condition, a set of fallback names and named string
 * expressions, plus a path that is filled in after loading rather than read from the data.
 */
package io.gitlab.dorvario.respackopts.model;

import io.gitlab.dorvario.commons.serialize.annotations.Ignore;
import io.gitlab.dorvario.commons.serialize.annotations.SerializedName;
import io.gitlab.dorvario.muscript.ast.StringExpr;

import java.util.Map;
import java.util.Set;

public class FileRpo {
    @SerializedName(value = "condition", alternate = "conditions")
    public Condition condition;
    @SerializedName(value = "fallback", alternate = "fallbacks")
    public Set<String> fallbacks;
    @SerializedName(value = "expansion", alternate = "expansions")
    public Map<String, StringExpr> expansions;
    /**
     * GC_FileRpo neither reads nor writes this field, so it stays null after deserializing until
     * hydrate sets it.
     */
    @Ignore
    public String path;

    /**
     * Meant to run after deserializing; it stores the path and replaces the condition with the
     * copy returned by withSourceFile, so a missing condition stays null.
     */
    public void hydrate(String path) {
        this.path = path;
        if (condition != null) {
            condition = condition.withSourceFile(path);
        }
    }
}
