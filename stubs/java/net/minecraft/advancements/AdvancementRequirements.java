// Stand-in for the game's AdvancementRequirements: groups of criteria, one of each group needed.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.List;

public record AdvancementRequirements(List<List<String>> requirements) {
    /**
     * The game also has AND.
     */
    public enum Strategy {
        /** Any one criterion is enough. */
        OR;

        public AdvancementRequirements create(Collection<String> criteria) {
            return new AdvancementRequirements(List.of(List.copyOf(criteria)));
        }
    }
}
