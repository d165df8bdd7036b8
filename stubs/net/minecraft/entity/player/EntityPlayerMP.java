// Stand-in for Minecraft 1.12.2 (the game is not available here): a player on the server; keeps the messages it was sent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a;
    public final PlayerInteractionManager field_71134_c;
    /** Status and action-bar messages, in the order they were sent. */
    public final List<ITextComponent> messages = new ArrayList<>();

    public EntityPlayerMP(WorldServer worldIn, String name) {
        super(worldIn, name);
        this.field_71134_c = new PlayerInteractionManager();
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override
    public void func_146105_b(ITextComponent chatComponent, boolean actionBar) { messages.add(chatComponent); }

    /**
     * This does nothing here; the game resends the container's contents.
     */
    public void func_71120_a(Container containerToSend) {}
}
