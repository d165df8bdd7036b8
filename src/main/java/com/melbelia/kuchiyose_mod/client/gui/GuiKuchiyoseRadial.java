/*
 * Draws a ring-shaped pet picker over a dimmed screen and sends a summon or recall request when
 * the radial key is released. On opening, the screen copies the client pet cache, registers for
 * cache change callbacks and asks the server for a fresh list. Each frame it works out which ring
 * sector is under the mouse, eases each pet's model scale toward a hover or normal size, and then
 * draws the sectors, the models, the short names, a centre hint and a stats card. The pets list,
 * the per-UUID scale map and the display entity cache are shared by these steps, and the callback
 * is unregistered when the screen is torn down.
 */
package com.melbelia.kuchiyose_mod.client.gui;

import static org.lwjgl.opengl.GL11.GL_QUADS;

import com.melbelia.kuchiyose_mod.client.ClientPetCache;
import com.melbelia.kuchiyose_mod.client.KeyHandler;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetLeveling;
import com.melbelia.kuchiyose_mod.data.PetStats;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketRecallPet;
import com.melbelia.kuchiyose_mod.network.PacketRequestPets;
import com.melbelia.kuchiyose_mod.network.PacketSummonPet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class GuiKuchiyoseRadial extends GuiScreen {

    /**
     * Ring bounds in screen pixels; models and names sit on the mid radius (90 + 35) / 2 = 62.
     */
    private static final int OUTER_RADIUS = 90;
    private static final int INNER_RADIUS = 35;
    private static final float HOVER_SCALE    = 1.6f;
    private static final float NORMAL_SCALE   = 1.0f;
    /**
     * Fraction of the remaining gap to the target scale that is closed each frame.
     */
    private static final float LERP_SPEED     = 0.25f;

    /**
     * Sector order follows the order of ClientPetCache.getAll(), so sector i always shows
     * pets.get(i).
     */
    private final List<PetData>       pets         = new ArrayList<>();
    /**
     * Keyed by UUID rather than index, so a pet keeps its animation state when the list is rebuilt
     * and its position changes.
     */
    private final Map<UUID, Float>    currentScale = new HashMap<>();
    private final Map<UUID, EntityLiving> displayCache = new HashMap<>();

    private long openTime;
    /**
     * A value of -1 means no sector is hovered; it is used for the centre hint and the postcard.
     */
    private int  hoveredIndex = -1;
    /**
     * Set once the key release is handled, so the summon or recall is sent only once.
     */
    private boolean closing   = false;

    // ── lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void func_73866_w_() {
        // The open time is used later to tell a quick tap of the radial key from a hold.
        openTime      = System.currentTimeMillis();
        pets.clear();
        pets.addAll(ClientPetCache.getAll());
        hoveredIndex  = -1;
        // Later cache updates, such as the server reply to the request below, replace the pets
        // list while the screen is open.
        ClientPetCache.onChange = this::rebuildFromCache;
        PacketHandler.getInstance().sendToServer(new PacketRequestPets());
    }

    /**
     * hoveredIndex is not reset here; the list may shrink, which is why the draw and key code
     * bounds-check it before use.
     */
    private void rebuildFromCache() {
        pets.clear();
        pets.addAll(ClientPetCache.getAll());
    }

    @Override
    public void func_146281_b() {
        // Unregisters the callback so cache updates after closing no longer reach this screen, and
        // drops the throwaway display entities.
        ClientPetCache.onChange = null;
        displayCache.clear();
        super.func_146281_b();
    }

    // ── draw ──────────────────────────────────────────────────────────────────

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // dim background
        Gui.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0x80000000);

        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;

        // With no pets, only the message is shown, and the return also skips the super draw call.
        if (pets.isEmpty()) {
            String msg = I18n.func_135052_a("gui.kuchiyose.radial.empty");
            field_146289_q.func_175063_a(msg, cx - field_146289_q.func_78256_a(msg) / 2f,
                    cy - 4, 0xFFFFFF);
            return;
        }

        updateHoveredIndex(mouseX, mouseY, cx, cy);
        updateAnimations();

        final int n = pets.size();

        // Draw filled pie sectors
        for (int i = 0; i < n; i++) {
            // Angles start at -PI/2, which is straight up because screen Y grows downward, and
            // then advance clockwise. With 4 pets, sector 0 runs from -PI/2 to 0, which is top to
            // right.
            double startAngle = -Math.PI / 2 + (Math.PI * 2) * i / n;
            double endAngle   = -Math.PI / 2 + (Math.PI * 2) * (i + 1) / n;
            int color = (i == hoveredIndex) ? 0x80FFAA00 : 0x80101010;
            drawSector(cx, cy, INNER_RADIUS, OUTER_RADIUS, startAngle, endAngle, color);
        }

        // Draw entity model + name at sector midpoints
        for (int i = 0; i < n; i++) {
            double mid = -Math.PI / 2 + (Math.PI * 2) * (i + 0.5) / n;
            int r = (OUTER_RADIUS + INNER_RADIUS) / 2;
            int px = cx + (int) (Math.cos(mid) * r);
            int py = cy + (int) (Math.sin(mid) * r);

            // The model is drawn 8 px below the ring midpoint so the name 18 px below it stays
            // clear.
            renderEntityModelAnimated(pets.get(i), px, py + 8, 8f);

            String name = pets.get(i).entityName;
            // Names are cut to their first 4 characters to fit inside a sector.
            if (name.length() > 4) name = name.substring(0, 4);
            int w = field_146289_q.func_78256_a(name);
            field_146289_q.func_175063_a(name, px - w / 2f, py + 18, 0xFFFFFF);
        }

        // Center text: action hint
        if (hoveredIndex >= 0 && hoveredIndex < pets.size()) {
            PetData pet = pets.get(hoveredIndex);
            String center = pet.summoned
                ? I18n.func_135052_a("gui.kuchiyose.radial.recall")
                : I18n.func_135052_a("gui.kuchiyose.radial.summon");
            int w = field_146289_q.func_78256_a(center);
            field_146289_q.func_175063_a(center, cx - w / 2f, cy - 4, 0xFFFFFF);
        } else {
            String center = I18n.func_135052_a("gui.kuchiyose.radial.select");
            int w = field_146289_q.func_78256_a(center);
            field_146289_q.func_175063_a(center, cx - w / 2f, cy - 4, 0xFFFFFF);
        }

        // Postcard
        if (hoveredIndex >= 0 && hoveredIndex < pets.size()) {
            drawPostcard(pets.get(hoveredIndex),
                    this.field_146294_l - 200, this.field_146295_m - 130);
        }

        // The super call comes last so anything it draws sits on top of the radial.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    // ── key check ─────────────────────────────────────────────────────────────

    @Override
    public void func_146269_k() throws IOException {
        // Runs on every input poll while the screen is open; selection happens when the radial key
        // is released, not on a click.
        super.func_146269_k();
        if (closing) return;

        // Still holding the key means the user is still choosing, so nothing happens.
        if (!Keyboard.isKeyDown(KeyHandler.radial.func_151463_i())) {
            closing = true;
            long held = System.currentTimeMillis() - openTime;

            // A release within 250 ms counts as a tap: it toggles the last pet without using the
            // hover. For example, a release after 180 ms calls quickSummonLast, while one after
            // 600 ms with a sector hovered toggles that pet.
            if (held < 250L) {
                quickSummonLast();
            } else if (hoveredIndex >= 0 && hoveredIndex < pets.size()) {
                PetData pet = pets.get(hoveredIndex);
                if (pet.summoned) {
                    PacketHandler.getInstance().sendToServer(new PacketRecallPet(pet.entityUUID));
                } else {
                    PacketHandler.getInstance().sendToServer(new PacketSummonPet(pet.entityUUID));
                }
                // This is stored whether the action was a summon or a recall, so the next tap
                // toggles the same pet again.
                ClientPetCache.lastSummonedUUID = pet.entityUUID;
            }

            // Setting a null screen closes the GUI, which triggers the cleanup above.
            field_146297_k.func_147108_a(null);
        }
    }

    /**
     * Toggles the remembered pet. With nothing remembered, it falls back to the first listed pet.
     * It also does nothing if the cache no longer knows that UUID.
     */
    private void quickSummonLast() {
        UUID last = ClientPetCache.lastSummonedUUID;
        if (last == null) {
            // fallback: use first pet in list
            if (pets.isEmpty()) return;
            last = pets.get(0).entityUUID;
        }
        PetData pet = ClientPetCache.get(last);
        if (pet == null) return;
        if (pet.summoned) {
            PacketHandler.getInstance().sendToServer(new PacketRecallPet(pet.entityUUID));
        } else {
            PacketHandler.getInstance().sendToServer(new PacketSummonPet(pet.entityUUID));
        }
    }

    // ── geometry ──────────────────────────────────────────────────────────────

    private void updateHoveredIndex(int mouseX, int mouseY, int cx, int cy) {
        double dx   = mouseX - cx;
        double dy   = mouseY - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);

        // The inner hole deselects. No outer limit is checked, so any point beyond INNER_RADIUS
        // selects the sector in that direction.
        if (dist < INNER_RADIUS) {
            hoveredIndex = -1;
            return;
        }

        // Adding PI/2 lines the angle up with the sector layout so that 0 means straight up. For
        // example, with the mouse down-right of centre (dx = dy), atan2 gives PI/4, the sum is
        // 3PI/4, and with n = 4 the index is (int)(0.375 * 4) = 1. That is the sector drawn from 0
        // to PI/2.
        double angle = Math.atan2(dy, dx) + Math.PI / 2;
        while (angle <  0)           angle += Math.PI * 2;
        while (angle >= Math.PI * 2) angle -= Math.PI * 2;

        int n = pets.size();
        hoveredIndex = (int) (angle / (Math.PI * 2) * n);
        // Clamps guard against floating rounding at the 2PI edge.
        if (hoveredIndex < 0)    hoveredIndex = 0;
        if (hoveredIndex >= n)   hoveredIndex = n - 1;
    }

    private void updateAnimations() {
        for (int i = 0; i < pets.size(); i++) {
            PetData pet  = pets.get(i);
            float cur    = currentScale.getOrDefault(pet.entityUUID, NORMAL_SCALE);
            float target = (i == hoveredIndex) ? HOVER_SCALE : NORMAL_SCALE;
            // This is exponential easing. Growing from 1.0 toward 1.6 gives 1.15, then 1.2625,
            // then 1.347, and so on.
            float next   = cur + (target - cur) * LERP_SPEED;
            // Snaps to the target once within 0.005, so the value settles exactly instead of
            // approaching forever.
            if (Math.abs(next - target) < 0.005f) next = target;
            currentScale.put(pet.entityUUID, next);
        }
    }

    private void drawSector(int cx, int cy, int innerR, int outerR,
                            double startAngle, double endAngle, int color) {
        // Each sector is approximated by 16 quads, so a 4-pet ring uses 64 quads.
        int segments = 16;
        // Texturing is turned off and alpha blending is set up for the untextured translucent
        // fill. These states are reversed after the draw.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);

        // The int is split as ARGB. For 0x80101010, alpha is 0x80 / 255, about 0.50.
        float a = ((color >> 24) & 0xFF) / 255f;
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >>  8) & 0xFF) / 255f;
        float b = ((color      ) & 0xFF) / 255f;

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL_QUADS, DefaultVertexFormats.field_181706_f);

        for (int i = 0; i < segments; i++) {
            double t0 = startAngle + (endAngle - startAngle) * i       / segments;
            double t1 = startAngle + (endAngle - startAngle) * (i + 1) / segments;

            double x0o = cx + Math.cos(t0) * outerR;
            double y0o = cy + Math.sin(t0) * outerR;
            double x1o = cx + Math.cos(t1) * outerR;
            double y1o = cy + Math.sin(t1) * outerR;
            double x0i = cx + Math.cos(t0) * innerR;
            double y0i = cy + Math.sin(t0) * innerR;
            double x1i = cx + Math.cos(t1) * innerR;
            double y1i = cy + Math.sin(t1) * innerR;

            // Vertices go inner-start, outer-start, outer-end, inner-end, so each quad is a
            // consistently wound slice of the annulus.
            buf.func_181662_b(x0i, y0i, 0).func_181666_a(r, g, b, a).func_181675_d();
            buf.func_181662_b(x0o, y0o, 0).func_181666_a(r, g, b, a).func_181675_d();
            buf.func_181662_b(x1o, y1o, 0).func_181666_a(r, g, b, a).func_181675_d();
            buf.func_181662_b(x1i, y1i, 0).func_181666_a(r, g, b, a).func_181675_d();
        }

        tess.func_78381_a();
        // Colour is reset to opaque white so later draws are not tinted.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
    }

    // ── entity model ──────────────────────────────────────────────────────────

    private void renderEntityModelAnimated(PetData pet, int x, int y, float baseScale) {
        EntityLiving entity = getDisplayEntity(pet);
        if (entity == null) return;

        // Advancing the entity's tick counter by hand keeps its idle animation moving, because
        // these display entities are not updated by the world.
        entity.field_70173_aa++;

        float animFactor = currentScale.getOrDefault(pet.entityUUID, NORMAL_SCALE);
        // The model scale is baseScale times the eased factor. For example, 8 * 1.6 = 12.8 when a
        // pet is fully hovered.
        float finalScale = baseScale * animFactor;

        GlStateManager.func_179094_E();
        GlStateManager.func_179142_g();
        GlStateManager.func_179109_b(x, y, 50f);
        // The negative X scale mirrors the model. The following rotations turn it upright and at
        // an angle to the viewer.
        GlStateManager.func_179152_a(-finalScale, finalScale, finalScale);
        GlStateManager.func_179114_b(180f, 0f, 0f, 1f);
        GlStateManager.func_179114_b(135f, 0f, 1f, 0f);
        RenderHelper.func_74519_b();
        GlStateManager.func_179114_b(-135f, 0f, 1f, 0f);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

        RenderManager rm = Minecraft.func_71410_x().func_175598_ae();
        rm.func_178631_a(180f);
        // This flag is switched off only around the single render call and restored right after.
        rm.func_178633_a(false);
        rm.func_188391_a(entity, 0, 0, 0, 0f, 1f, false);
        rm.func_178633_a(true);

        GlStateManager.func_179121_F();
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    private EntityLiving getDisplayEntity(PetData pet) {
        // Entities are built once per UUID and reused until the screen closes. A failed build is
        // not cached, so it is retried every frame.
        EntityLiving cached = displayCache.get(pet.entityUUID);
        if (cached != null) return cached;

        Entity e = null;

        // The first attempt rebuilds the entity from the pet's stored NBT, but only when the NBT
        // has a non-empty string "id". Any exception is swallowed so a bad record cannot crash the
        // GUI.
        if (pet.entityData != null
                && pet.entityData.func_150297_b("id", Constants.NBT.TAG_STRING)
                && !pet.entityData.func_74779_i("id").isEmpty()) {
            try {
                e = EntityList
                    .func_75615_a(pet.entityData, field_146297_k.field_71441_e);
            } catch (Throwable ignored) {}
        }

        // The fallback creates a fresh entity of the registered type named by pet.entityId. Only
        // namespaced ids containing ':' are tried, and only if that id is registered.
        if (e == null && pet.entityId != null && pet.entityId.contains(":")) {
            try {
                ResourceLocation rl =
                    new ResourceLocation(pet.entityId);
                if (EntityList.func_180125_b(rl))
                    e = EntityList
                            .func_188429_b(rl, field_146297_k.field_71441_e);
            } catch (Throwable ignored) {}
        }

        // Only EntityLiving results are kept. Any other entity type, or a null, yields no model.
        if (e instanceof EntityLiving) {
            EntityLiving el = (EntityLiving) e;
            // The entity is placed at the player's position, or at (0, 64, 0) when there is no
            // player.
            if (field_146297_k.field_71439_g != null) {
                el.func_70107_b(field_146297_k.field_71439_g.field_70165_t,
                        field_146297_k.field_71439_g.field_70163_u,
                        field_146297_k.field_71439_g.field_70161_v);
            } else {
                el.func_70107_b(0, 64, 0);
            }
            el.func_94061_f(true);
            el.func_174810_b(true);
            el.func_70066_B();
            el.func_70015_d(0);
            el.field_70737_aN = 0;
            el.field_70725_aQ = 0;
            el.func_82142_c(false);
            displayCache.put(pet.entityUUID, el);
            return el;
        }

        return null;
    }

    // ── postcard ──────────────────────────────────────────────────────────────

    private void drawPostcard(PetData pet, int x, int y) {
        // The card is 180x120 and anchored 200 px from the right edge and 130 px from the bottom,
        // leaving a 20 px right margin and a 10 px bottom margin.
        int w = 180, h = 120;
        Gui.func_73734_a(x, y, x + w, y + h, 0xE0101010);
        drawBorder(x, y, w, h, 0xFF404040);

        EntityLiving e = getDisplayEntity(pet);
        if (e != null) {
            // The postcard shares the cached entity with the ring, so a hovered pet's tick counter
            // advances twice per frame.
            e.field_70173_aa++;
            GlStateManager.func_179094_E();
            GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
            RenderHelper.func_74519_b();
            try {
                GuiInventory.func_147046_a(
                        x + 32, y + 70, 24, 0f, 0f, e);
            } catch (Throwable ignored) {}
            RenderHelper.func_74518_a();
            GlStateManager.func_179121_F();
        }

        // The text column starts right of the model. Seven lines at a 14 px pitch end at y + 94,
        // inside the 120 px card.
        int tx = x + 68, line = y + 10;
        field_146289_q.func_175063_a(pet.entityName, tx, line, 0xFFFFFF); line += 14;
        field_146289_q.func_175063_a(
                "§e" + pet.quality.getDisplay() + " §7| §fLv." + pet.level,
                tx, line, 0xFFFFFF); line += 14;
        // The shown maximum health is the stored base value plus the level- and quality-derived
        // bonus from PetStats.
        float maxHp = pet.storedMaxHealth + (float) PetStats.healthBonus(pet);
        field_146289_q.func_175063_a(
                String.format("§c❤ %.1f §7/ §f%.1f", pet.storedHealth, maxHp),
                tx, line, 0xFFFFFF); line += 14;
        double atkBonus = PetStats.attackBonus(pet);
        field_146289_q.func_175063_a(
                String.format("§4⚔ §f+%.2f", atkBonus), tx, line, 0xFFFFFF); line += 14;
        double spdBonus = PetStats.speedBonus(pet);
        field_146289_q.func_175063_a(
                String.format("§b✦ §f+%.3f", spdBonus), tx, line, 0xFFFFFF); line += 14;
        field_146289_q.func_175063_a(
                "§7EXP: §f" + pet.exp + "§7/§f" + PetLeveling.expForNextLevel(pet.level),
                tx, line, 0xFFFFFF); line += 14;
        // Affinity is looked up for the viewing player's UUID.
        float aff = pet.getAffinity(field_146297_k.field_71439_g.func_110124_au());
        field_146289_q.func_175063_a(
                I18n.func_135052_a("gui.kuchiyose.affinity", String.format("%.1f", aff)),
                tx, line, 0xFFFFFF);
    }

    /**
     * Draws four 1 px strips lying inside the w by h box, so the border does not enlarge the card.
     */
    private void drawBorder(int x, int y, int w, int h, int color) {
        Gui.func_73734_a(x,         y,         x + w, y + 1,     color);
        Gui.func_73734_a(x,         y + h - 1, x + w, y + h,     color);
        Gui.func_73734_a(x,         y,         x + 1, y + h,     color);
        Gui.func_73734_a(x + w - 1, y,         x + w, y + h,     color);
    }

    @Override
    public boolean func_73868_f() { return false; }
}
