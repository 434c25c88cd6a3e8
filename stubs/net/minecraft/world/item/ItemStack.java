// Stand-in for Minecraft's item stack, under the game's runtime names.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public record ItemStack(int m_41776_, int m_41773_, CompoundTag m_41783_) {
    public boolean m_41782_() { return m_41783_ != null; }

    public int getMaxDamage() { return m_41776_; }

    public int getDamageValue() { return m_41773_; }
}
