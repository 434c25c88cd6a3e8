// Stand-in for InventoryHUD's armour status.
package dlovin.inventoryhud.armorstatus;

import net.minecraft.world.item.ItemStack;

public class ArmorStatus {
    public static int GetDamage(ItemStack stack) { return (stack.getMaxDamage() - stack.getDamageValue()) * 100 / stack.getMaxDamage(); }
}
