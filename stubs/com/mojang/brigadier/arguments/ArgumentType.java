// Stand-in for the host (Brigadier).
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {}
