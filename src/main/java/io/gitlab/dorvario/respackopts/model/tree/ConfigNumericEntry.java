/*
 * A config tree leaf holding a number as a Double.
 */
package io.gitlab.dorvario.respackopts.model.tree;

public final class ConfigNumericEntry extends ConfigEntry<Double> {
}
