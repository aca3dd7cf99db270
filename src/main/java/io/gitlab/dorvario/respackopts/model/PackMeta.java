/*
 * Declares no members, so each instance carries no data.
 */
package io.gitlab.dorvario.respackopts.model;

public class PackMeta {
}
