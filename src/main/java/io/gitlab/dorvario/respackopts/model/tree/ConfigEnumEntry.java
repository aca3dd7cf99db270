package io.gitlab.dorvario.respackopts.model.tree;

import java.util.List;

/**
 * The value is the chosen one of values.
 */
public final class ConfigEnumEntry extends ConfigEntry<String> {
    public List<String> values;
}
