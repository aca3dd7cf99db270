package io.gitlab.dorvario.respackopts.integration;

/**
 * Other mods register implementations as services (META-INF/services).
 */
public interface SaveHook {
    interface Client {
    }
}
