// Stand-in for Architectury's annotation (not served here): marks a method whose body the platform's build replaces.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform {
}
