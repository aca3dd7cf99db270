/*
 * A config tree leaf whose value is a String.
 */
package io.gitlab.dorvario.respackopts.model.tree;

public final class ConfigStringEntry extends ConfigEntry<String> {
}
