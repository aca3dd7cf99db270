// Stand-in for the command library brigadier (not served here): the type of a command argument.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
