/*
 * Patches an external durability display class, when that class is present, so its text value and
 * colour use the MMOITEMS_DURABILITY and MMOITEMS_MAX_DURABILITY tag entries instead of the item's
 * own figures. Two redirects replace the getMaxDamage and getDamageValue calls inside
 * getDisplayValue and getDisplayColor. Each redirect checks for both keys and otherwise falls back
 * to a call on the stack, so items without them display as before.
 */
package io.github.midarix.rpgdurability.compat.durabilityviewer.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = {"de.guntram.mcmod.durabilityviewer.itemindicator.ItemDamageIndicator"}, remap = false)
public class ItemDamageIndicatorMixin {

    @Redirect(method = {"getDisplayValue()Ljava/lang/String;", "getDisplayColor()I"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getMaxDamage()I", remap = true), remap = false)
    private int redirectMaxDamage(ItemStack stack) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("MMOITEMS_MAX_DURABILITY") && stack.m_41783_().m_128441_("MMOITEMS_DURABILITY")) {
            return (int) stack.m_41783_().m_128459_("MMOITEMS_MAX_DURABILITY");
        }
        return stack.m_41776_();
    }

    @Redirect(method = {"getDisplayValue()Ljava/lang/String;", "getDisplayColor()I"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getDamageValue()I", remap = true), remap = false)
    private int redirectDamageValue(ItemStack stack) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("MMOITEMS_MAX_DURABILITY") && stack.m_41783_().m_128441_("MMOITEMS_DURABILITY")) {
            CompoundTag nbt = stack.m_41783_();
            double c = nbt.m_128459_("MMOITEMS_DURABILITY");
            double m = nbt.m_128459_("MMOITEMS_MAX_DURABILITY");
            // Converts remaining durability into damage taken, truncated toward zero: a max of 250
            // and a current of 99.5 give 150.
            return (int) (m - c);
        }
        return stack.m_41773_();
    }
}
