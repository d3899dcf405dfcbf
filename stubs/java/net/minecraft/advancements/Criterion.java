// Stand-in for the game's Criterion: a trigger and the conditions under which it counts.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion(String trigger, JsonObject conditions) {}
