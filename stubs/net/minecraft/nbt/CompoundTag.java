// Stand-in for Minecraft's NBT compound tag.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Holds only doubles, whereas vanilla stores Tag values.
 */
public class CompoundTag extends HashMap<String, Double> {
    public boolean m_128441_(String key) { return containsKey(key); }

    public double m_128459_(String key) { return getOrDefault(key, 0.0); }
}
