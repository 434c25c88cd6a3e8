// Stand-in for Minecraft's item: the vanilla durability bar.
package net.minecraft.world.item;

import net.minecraft.util.Mth;

public class Item {
    public boolean isBarVisible(ItemStack stack) { return stack.m_41773_() > 0; }

    public int getBarWidth(ItemStack stack) { return Math.round(13.0F - stack.m_41773_() * 13.0F / stack.m_41776_()); }

    /**
     * Unlike vanilla, no clamp at zero here.
     */
    public int getBarColor(ItemStack stack) { return Mth.m_14169_((stack.m_41776_() - stack.m_41773_()) / 3.0F / stack.m_41776_(), 1.0F, 1.0F); }
}
