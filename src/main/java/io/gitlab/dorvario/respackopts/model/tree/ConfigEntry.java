/*
 * Sealed base of the five config node kinds; value is public and mutable.
 */
package io.gitlab.dorvario.respackopts.model.tree;

public sealed abstract class ConfigEntry<T> permits ConfigBooleanEntry, ConfigNumericEntry, ConfigStringEntry, ConfigEnumEntry, ConfigBranch {
    public T value;
}
