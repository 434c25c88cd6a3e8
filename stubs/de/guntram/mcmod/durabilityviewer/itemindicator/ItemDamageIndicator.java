// Stand-in for Durability Viewer's item damage indicator.
package de.guntram.mcmod.durabilityviewer.itemindicator;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public record ItemDamageIndicator(ItemStack stack) {
    public String getDisplayValue() { return "" + (stack.getMaxDamage() - stack.getDamageValue()); }

    public int getDisplayColor() { return Mth.m_14169_((stack.getMaxDamage() - stack.getDamageValue()) / 3.0F / stack.getMaxDamage(), 1.0F, 1.0F); }
}
