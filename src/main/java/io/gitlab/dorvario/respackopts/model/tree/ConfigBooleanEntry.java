/*
 * A config tree leaf whose value is a Boolean.
 */
package io.gitlab.dorvario.respackopts.model.tree;

public final class ConfigBooleanEntry extends ConfigEntry<Boolean> {
}
