// Stand-in for Brigadier's LiteralCommandNode: one word of a command, its requirement and command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        this.literal = literal;
        this.requirement = requirement;
        this.command = command;
    }

    public void addChild(LiteralCommandNode<S> node) {
        // A same-word child replaces the earlier one; Brigadier merges their commands and
        // children.
        children.put(node.literal, node);
    }

    public LiteralCommandNode<S> getChild(String word) {
        return children.get(word);
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Command<S> getCommand() {
        return command;
    }
}
