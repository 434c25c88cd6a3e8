/*
 * Marks the Forge mod entry point for id rpgdurability; it has no members.
 */
package io.github.midarix.rpgdurability;

import net.minecraftforge.fml.common.Mod;

@Mod("rpgdurability")
public class MainEntrypoint {
}
