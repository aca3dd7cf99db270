/*
 * A condition and one fallback string, each also read under its alternate plural key.
 */
package io.gitlab.dorvario.respackopts.model;

import io.gitlab.dorvario.commons.serialize.annotations.SerializedName;

public class DirRpo {
    @SerializedName(value = "condition", alternate = "conditions")
    public Condition condition;
    @SerializedName(value = "fallback", alternate = "fallbacks")
    public String fallback;
}
