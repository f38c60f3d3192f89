// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.client.model.geom.builders;

import java.util.List;

/** A model's part tree before baking. */
public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of());

    /** getRoot */
    public PartDefinition m_171576_() {
        return root;
    }
}
