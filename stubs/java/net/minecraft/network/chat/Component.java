// Stand-in for the game's Component: a chat text, literal or translatable, with a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> style = new ArrayList<>();

    protected Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) { return new Component(text, false); }

    public static Component translatable(String key) { return new Component(key, true); }

    public Component withStyle(ChatFormatting formatting) {
        style.add(formatting);
        return this;
    }

    public boolean isTranslatable() { return translatable; }

    /** The literal text, or the translation key of a translatable text. */
    public String getString() { return text; }

    @Override public String toString() { return text; }
}
