/*
 * Shared base for the mod's game tests. Before each test it starts a fresh game with the mod on a
 * temporary save, under a player whose name and seed come from the test's display name. After each
 * test it stops the game, then undoes any config changes. Helpers set config values for one test,
 * build scrolls, read a mob's pet capability and world record, and tame mobs as a player would.
 * tamed is the usual starting point: it forces taming to succeed and leaves the contract in slot 8
 * with an empty hand.
 */
package com.melbelia.kuchiyose_mod;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.client.ClientPetCache;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Starts the stand-in game with the mod for each test; each test plays as its own player, with its own seed. */
public abstract class GameTest {
    /**
     * JUnit gives each test a new empty directory, which serves as the save folder.
     */
    @TempDir
    protected File save;
    protected Game game;
    protected EntityPlayerMP player;
    private final List<Runnable> configResets = new ArrayList<>();

    @BeforeEach
    void startGame(TestInfo info) {
        // The hash is masked to 28 bits, so the name is P plus at most 7 hex digits; for example,
        // a hash of 0x1234ABCD gives P234abcd. The unmasked hash is also the world seed.
        String name = "P" + Integer.toHexString(info.getDisplayName().hashCode() & 0xfffffff);
        game = Game.start(KuchiyoseMod.class, save, info.getDisplayName().hashCode(), name);
        player = game.player;
        // The client pet cache is static, so it is reset here; otherwise one test's pets would
        // show up in the next.
        ClientPetCache.PETS.clear();
        ClientPetCache.lastSummonedUUID = null;
    }

    @AfterEach
    void stopGame() {
        game.stop();
        // Config values go back only after the game has stopped. The blacklist cache is then
        // invalidated so it is rebuilt from the restored values.
        configResets.forEach(Runnable::run);
        KuchiyoseConfig.invalidateBlacklistCache();
    }

    protected <T> void config(ForgeConfigSpec.ConfigValue<T> value, T setting) {
        // The current value is captured before the new one is set, so stopGame can put it back.
        T old = value.get();
        configResets.add(() -> value.set(old));
        value.set(setting);
    }

    protected static ItemStack scrolls(int count) {
        return new ItemStack(KuchiyoseModItems.KUCHIYOSE_SCROLL, count);
    }

    protected static IPetData cap(EntityLiving living) {
        return living.getCapability(PetCapProvider.PET_CAP, null);
    }

    protected PetData record(EntityLiving living) {
        // The pet's persistent record is kept in the world data under the entity's UUID.
        return KuchiyoseWorldData.get(game.world).getPet(living.func_110124_au());
    }

    /** Right-clicks the entity with what the player holds, then lets the interaction debounce pass. */
    protected void rightClick(EntityPlayerMP who, EntityLiving target) {
        who.func_190775_a(target, EnumHand.MAIN_HAND);
        game.tick(5);
    }

    /** A mob of that id near the spawn, weakened to 1 health. */
    protected <T extends EntityLiving> T weakened(String id) {
        T mob = game.spawn(id, 2.5D, 64.0D, 0.5D);
        // Damage of current health minus 1 leaves exactly 1; for example, a mob at 20 health takes
        // 19.
        mob.func_70097_a(DamageSource.field_76377_j, mob.func_110143_aJ() - 1.0F);
        return mob;
    }

    /** A mob of that id tamed by the player with a blank scroll, then healed; the contract goes to the last hotbar slot. */
    protected <T extends EntityLiving> T tamed(String id) {
        // Taming otherwise depends on a chance roll, so success is forced to 1.0 for this test.
        config(KuchiyoseConfig.SUCCESS_CHANCE, 1.0D);
        T mob = weakened(id);
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(1));
        rightClick(player, mob);
        // The held stack, now the contract, goes to slot 8, and the hand is emptied so later
        // right-clicks are bare-handed.
        player.field_71071_by.func_70299_a(8, player.func_184614_ca());
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // Healing to the maximum undoes weakened, so each pet starts the test at full health.
        mob.func_70606_j(mob.func_110138_aP());
        return mob;
    }

    protected static String lastKey(EntityPlayerMP who) {
        List<ITextComponent> m = who.messages;
        // Returns the translation key of the latest message, or null when there is none. The
        // latest message must be a TextComponentTranslation or the cast throws.
        return m.isEmpty() ? null : ((TextComponentTranslation) m.get(m.size() - 1)).func_150268_i();
    }

    protected static String lastText(EntityPlayerMP who) {
        // Returns the rendered text of the latest message rather than its key.
        return who.messages.isEmpty() ? null : who.messages.get(who.messages.size() - 1).func_150260_c();
    }
}
