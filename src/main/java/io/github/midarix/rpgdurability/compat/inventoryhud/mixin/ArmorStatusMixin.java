/*
 * Makes an external armor status helper, found under either of two class names, report MMOITEMS
 * tag durability as a percentage. It injects at the head of the static GetDamage method. When both
 * tag keys exist it sets the return value, which cancels the original method; otherwise the
 * original method runs.
 */
package io.github.midarix.rpgdurability.compat.inventoryhud.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = {"dlovin.inventoryhud.armorstatus.ArmorStatus","dlovin.inventoryhud.utils.ArmorStatus"}, remap = false)
public class ArmorStatusMixin {

    @Inject(method = "GetDamage", at = @At("HEAD"), remap = false, cancellable = true)
    private static void injectGetDamage(ItemStack stack, CallbackInfoReturnable<Integer> ci) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("MMOITEMS_MAX_DURABILITY") && stack.m_41783_().m_128441_("MMOITEMS_DURABILITY")) {
            CompoundTag nbt = stack.m_41783_();
            double c = nbt.m_128459_("MMOITEMS_DURABILITY");
            double m = nbt.m_128459_("MMOITEMS_MAX_DURABILITY");
            // Remaining share times 100, truncated: 40 of 160 gives 25.
            ci.setReturnValue((int) (c * 100 / m));
        }
    }
}
