/*
 * Asserts that, once woven by the mixin configs the loader adds, the vanilla durability bar,
 * ItemDamageIndicator and ArmorStatus take remaining and maximum durability from the MMOITEMS_
 * tags, and that stacks lacking either tag keep the vanilla numbers.
 */
package io.github.midarix.rpgdurability;

import static org.junit.Assert.*;

import de.guntram.mcmod.durabilityviewer.itemindicator.ItemDamageIndicator;
import dlovin.inventoryhud.armorstatus.ArmorStatus;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(DurabilityTest.Game.class)
public class DurabilityTest {
    public static class Game extends BlockJUnit4ClassRunner {
        /**
         * JUnit runs the copy of the test class defined by FMLLoader.GAME, so it and each stub it
         * calls get woven.
         */
        public Game(Class<?> test) throws Exception { super(FMLLoader.GAME.loadClass(test.getName())); }
    }

    /**
     * Vanilla fields give 50 of 100 left, the tags the given durability of 300, so each expected
     * value shows which source was read.
     */
    static ItemStack mmoItem(double durability) {
        CompoundTag tag = new CompoundTag();
        tag.put("MMOITEMS_DURABILITY", durability);
        tag.put("MMOITEMS_MAX_DURABILITY", 300.0);
        return new ItemStack(100, 50, tag);
    }

    @Test
    public void barShowsMmoItemsDurability() {
        assertTrue(new Item().isBarVisible(mmoItem(30)));
        assertFalse(new Item().isBarVisible(mmoItem(300)));
        // 13 × 30 / 300 = 1.3, which rounds to 1.
        assertEquals(1, new Item().getBarWidth(mmoItem(30)));
        assertEquals(0xFF3300, new Item().getBarColor(mmoItem(30)));
    }

    @Test
    public void durabilityViewerShowsMmoItemsDurability() {
        assertEquals("30", new ItemDamageIndicator(mmoItem(30)).getDisplayValue());
        assertEquals(0xFF3300, new ItemDamageIndicator(mmoItem(30)).getDisplayColor());
    }

    /**
     * 30 × 100 / 300 = 10 percent.
     */
    @Test
    public void armorStatusShowsMmoItemsDurability() { assertEquals(10, ArmorStatus.GetDamage(mmoItem(30))); }

    @Test
    public void itemWithoutBothTagsKeepsVanillaDurability() {
        ItemStack durabilityOnly = mmoItem(30);
        durabilityOnly.m_41783_().remove("MMOITEMS_MAX_DURABILITY");
        for (ItemStack stack : new ItemStack[] {durabilityOnly, new ItemStack(100, 50, null)}) {
            // round(13 − 50 × 13 / 100) = round(6.5) = 7.
            assertEquals(7, new Item().getBarWidth(stack));
            assertEquals("50", new ItemDamageIndicator(stack).getDisplayValue());
            assertEquals(50, ArmorStatus.GetDamage(stack));
        }
    }
}
