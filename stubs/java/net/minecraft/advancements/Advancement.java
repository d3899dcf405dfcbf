// Stand-in for the game's Advancement: its parent, criteria, requirements and rewards.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import net.minecraft.resources.Identifier;

public record Advancement(@Nullable Identifier parent, Map<String, Criterion> criteria,
        AdvancementRequirements requirements, @Nullable AdvancementRewards rewards) {

    public static class Builder {
        private @Nullable Identifier parent;
        private final Map<String, Criterion> criteria = new LinkedHashMap<>();
        private AdvancementRequirements.@Nullable Strategy strategy;
        private @Nullable AdvancementRewards rewards;

        public static Builder recipeAdvancement() { return new Builder(); }

        public Builder parent(Identifier parent) {
            this.parent = parent;
            return this;
        }

        public Builder addCriterion(String name, Criterion criterion) {
            if (criteria.putIfAbsent(name, criterion) != null) throw new IllegalArgumentException("Duplicate criterion " + name);
            return this;
        }

        public Builder rewards(AdvancementRewards rewards) {
            this.rewards = rewards;
            return this;
        }

        public Builder requirements(AdvancementRequirements.Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public AdvancementHolder build(Identifier id) {
            // Without a strategy this stub throws, and with no rewards set it stores null. The
            // game's builder defaults to requiring every criterion and to empty rewards.
            if (strategy == null) throw new IllegalStateException("No requirements strategy for advancement " + id);
            return new AdvancementHolder(id, new Advancement(parent, new LinkedHashMap<>(criteria), strategy.create(criteria.keySet()), rewards));
        }
    }
}
