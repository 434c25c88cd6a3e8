/*
 * Overrides the item durability bar for stacks carrying MMOITEMS_DURABILITY and
 * MMOITEMS_MAX_DURABILITY tag entries. Each of the three head injections into Item checks for both
 * keys. If they are present, it sets the return value, which skips the base method. Stacks without
 * both keys keep the base visibility, width and colour.
 */
package io.github.midarix.rpgdurability.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {

    @Inject(method = "isBarVisible", at = @At("HEAD"), cancellable = true)
    private void injectBarVisible(ItemStack stack, CallbackInfoReturnable<Boolean> ci) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("MMOITEMS_MAX_DURABILITY") && stack.m_41783_().m_128441_("MMOITEMS_DURABILITY")) {
            // The bar shows only while current is below max, so a fully intact item hides it.
            if (stack.m_41783_().m_128459_("MMOITEMS_DURABILITY") < stack.m_41783_().m_128459_("MMOITEMS_MAX_DURABILITY")) {
                ci.setReturnValue(true);
            } else {
                ci.setReturnValue(false);
            }
        }
    }

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void injectGetBarWidth(ItemStack stack, CallbackInfoReturnable<Integer> ci) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("MMOITEMS_MAX_DURABILITY") && stack.m_41783_().m_128441_("MMOITEMS_DURABILITY")) {
            // Scales the remaining share to a 13-unit width and rounds it: 50 of 200 gives 3.25,
            // returned as 3.
            float width = (float) stack.m_41783_().m_128459_("MMOITEMS_DURABILITY") * 13.0F / (float) stack.m_41783_().m_128459_("MMOITEMS_MAX_DURABILITY");
            ci.setReturnValue(Math.round(width));
        }
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void injectGetBarColor(ItemStack stack, CallbackInfoReturnable<Integer> ci) {
        if(stack.m_41782_() && stack.m_41783_().m_128441_("MMOITEMS_MAX_DURABILITY") && stack.m_41783_().m_128441_("MMOITEMS_DURABILITY")) {
            CompoundTag nbt = stack.m_41783_();
            double c = nbt.m_128459_("MMOITEMS_DURABILITY");
            double m = nbt.m_128459_("MMOITEMS_MAX_DURABILITY");
            // Negative ratios clamp to 0. The ratio divided by 3 goes to Mth.m_14169_ with 1.0
            // twice, so half durability passes about 0.167.
            float f = Math.max(0.0F, (float) c / (float) m);
            ci.setReturnValue(Mth.m_14169_(f / 3.0F, 1.0F, 1.0F));
        }
    }
}
