package io.gitlab.dorvario.respackopts.model.tree;

import java.util.Map;

/**
 * The value holds the named entries in order.
 */
public final class ConfigBranch extends ConfigEntry<Map<String, ConfigEntry<?>>> {
}
