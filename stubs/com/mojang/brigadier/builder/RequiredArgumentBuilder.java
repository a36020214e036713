// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    /**
     * Takes no argument type, where Brigadier's constructor is private and needs a name and type.
     */
    public RequiredArgumentBuilder(String name) { super(name); }
}
