// Stand-in for Forge 1.12.2 (Forge is not available here).
package net.minecraftforge.fml.common.event;

/**
 * Empty here; Forge's gives the mod log and suggested config file.
 */
public class FMLPreInitializationEvent {
}
