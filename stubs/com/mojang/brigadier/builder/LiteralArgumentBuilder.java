// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    /**
     * Public here, where Brigadier's is protected and reached through the static literal factory.
     */
    public LiteralArgumentBuilder(String literal) { super(literal); }
}
