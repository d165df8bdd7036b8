// Stand-in for Forge 1.12.2 (Forge is not available here): the NBT type ids the mod names.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_STRING = 8;
        public static final int TAG_LIST = 9;
        public static final int TAG_COMPOUND = 10;
    }
}
