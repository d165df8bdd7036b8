/*
 * Shows the player's stored pets in a centred window: a grid of entity models on the right, and a
 * detail sidebar for the selected pet with stats, experience bar and point buttons on the left.
 * Opening the screen copies the client pet cache into a local list, registers a callback so later
 * cache changes rebuild that list, and asks the server for a fresh list. Clicks are turned into
 * window-local coordinates and matched against the same offsets the draw methods use. Point
 * changes are applied to the local pet and sent as packets, and right-clicking a cell sends a
 * summon or recall. Closing the screen unhooks the callback and drops the cached display entities.
 */
package com.melbelia.kuchiyose_mod.client.gui;

import com.melbelia.kuchiyose_mod.client.ClientPetCache;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetLeveling;
import com.melbelia.kuchiyose_mod.data.PetStats;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketRecallPet;
import com.melbelia.kuchiyose_mod.network.PacketRequestPets;
import com.melbelia.kuchiyose_mod.network.PacketSummonPet;
import com.melbelia.kuchiyose_mod.network.PacketUpdatePetStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiKuchiyoseList extends GuiScreen {

    // ===== Window / layout =====
    private static final int WIN_W = 400;
    /**
     * Drawing always uses these full sizes, while the opening code clamps a copy of them to the
     * screen for centring and grid width.
     */
    private static final int WIN_H = 240;
    private static final int TITLE_H = 20;

    private static final int SIDEBAR_W = 170;

    private static final int CELL = 36;
    private static final int GAP = 4;

    private static final int BTN_W = 14;
    private static final int BTN_H = 14;

    // ===== Colors =====
    private static final int BG_WIN = 0xEE101010;
    /**
     * Colours are ARGB, so the top byte is alpha; 0xEE in the window background leaves it nearly
     * opaque.
     */
    private static final int BG_TITLE = 0xCC000000;
    private static final int BG_SIDEBAR = 0x80000000; // Semi-transparent black
    private static final int BG_CELL = 0x80000000; // Semi-transparent cells
    private static final int BG_CELL_HOV = 0x60FFFFFF; // Subtle white hover
    private static final int BG_CELL_SEL = 0x80FFAA00; // Semi-transparent orange selection
    private static final int BORDER = 0xFF404040; // Subtle gray border
    private static final int TEXT_TITLE = 0xFFFFFFFF;
    private static final int TEXT_NORMAL = 0xFFE0E0E0;
    private static final int TEXT_DIM = 0xFF808080;

    /**
     * Top-left of the window in screen pixels; every draw is translated by this and every click is
     * offset by it.
     */
    private int winX;
    private int winY;
    /**
     * Usable grid width, which sets how many cells fit per row in both drawing and hit-testing.
     */
    private int gridW;

    /**
     * Local snapshot of the client cache; selectedIndex and grid indices refer to positions in
     * this list, with -1 meaning nothing is selected.
     */
    private final List<PetData> pets = new ArrayList<PetData>();
    private int selectedIndex = -1;

    /**
     * Display entities keyed by pet UUID so each model is built once and reused every frame until
     * the screen closes.
     */
    private final Map<UUID, EntityLiving> displayCache = new HashMap<UUID, EntityLiving>();

    /**
     * Mouse position relative to the window, saved each frame so the sidebar buttons can test
     * hover without being passed the mouse.
     */
    private int lastMouseX;
    private int lastMouseY;

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Example: on a 427-pixel-wide screen effW stays 400, winX becomes 13 and gridW becomes
        // 220.
        int effW = Math.min(WIN_W, this.field_146294_l - 10);
        int effH = Math.min(WIN_H, this.field_146295_m - 10);

        this.winX = (this.field_146294_l - effW) / 2;
        this.winY = (this.field_146295_m - effH) / 2;

        this.gridW = effW - SIDEBAR_W - 10;

        // Registered before the first rebuild so a cache change arriving from the request below
        // updates this screen.
        ClientPetCache.onChange = this::rebuildFromCache;

        rebuildFromCache();

        // Always refresh from server when opening the UI
        PacketHandler.getInstance().sendToServer(new PacketRequestPets());
    }

    @Override
    public void func_146281_b() {
        ClientPetCache.onChange = null;
        displayCache.clear();
        super.func_146281_b();
    }

    /**
     * Replaces the list wholesale, then keeps the selection in range: an empty list clears it and
     * an index past the end falls back to the first pet, while -1 stays -1.
     */
    private void rebuildFromCache() {
        pets.clear();
        pets.addAll(ClientPetCache.getAll());

        if (pets.isEmpty())	selectedIndex = -1;
		else if (selectedIndex >= pets.size()) selectedIndex = 0;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // The mouse is made window-local here because all drawing below happens after translating
        // to winX and winY.
        final int lmX = mouseX - this.winX;
        final int lmY = mouseY - this.winY;

		this.lastMouseX = lmX;
		this.lastMouseY = lmY;

        // The push here is matched by the pop after the grid, so the translation does not leak
        // into the parent's drawing.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(this.winX, this.winY, 0);

        // Background
        Gui.func_73734_a(0, 0, WIN_W, WIN_H, BG_WIN);

        drawBorder(0, 0, WIN_W, WIN_H, BORDER);

        // Title
        Gui.func_73734_a(0, 0, WIN_W, TITLE_H, BG_TITLE);

        this.field_146289_q.func_175063_a(
                I18n.func_135052_a("gui.kuchiyose.title"),
                8,
                6,
                TEXT_TITLE
        );

        String count = I18n.func_135052_a("gui.kuchiyose.count", pets.size());
        this.field_146289_q.func_175063_a(
                count,
                WIN_W - this.field_146289_q.func_78256_a(count) - 8,
                6,
                TEXT_DIM
        );

        drawSidebar();
        drawGrid(lmX, lmY);

        GlStateManager.func_179121_F();

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * The sidebar box starts at (6, 26) and is 158 by 208; the button rows drawn here must keep
     * the same offsets as handleButtonClick or clicks will miss them.
     */
    private void drawSidebar() {
        int sx = 6;
        int sy = TITLE_H + 6;
        int sw = SIDEBAR_W - 12;
        int sh = WIN_H - (TITLE_H + 6) - 6;

        Gui.func_73734_a(sx, sy, sx + sw, sy + sh, BG_SIDEBAR);
        drawBorder(sx, sy, sw, sh, 0xFF303030);

        // Covers both no selection and a stale index left after the list shrank.
        if (selectedIndex < 0 || selectedIndex >= pets.size()) {
            this.field_146289_q.func_175063_a(
                    I18n.func_135052_a("gui.kuchiyose.none_selected"),
                    sx + 6,
                    sy + 6,
                    TEXT_DIM
            );
            return;
        }

        PetData pet = pets.get(selectedIndex);

        renderEntityModel(pet, sx + sw / 2, sy + 32, 12);

        String name = pet.entityName;
        int nameW = this.field_146289_q.func_78256_a(name);
        this.field_146289_q.func_175063_a(name, sx + (sw - nameW) / 2, sy + 34, TEXT_TITLE);

        String qualStr = "§e" + pet.quality.getDisplay() + " §7| §fLv." + pet.level;
        int qualW = this.field_146289_q.func_78256_a(qualStr);
        this.field_146289_q.func_175063_a(qualStr, sx + (sw - qualW) / 2, sy + 46, TEXT_NORMAL);

        // The displayed maximum adds the bonus from spent health points to the stored base value.
        float maxHp = pet.storedMaxHealth + (float) PetStats.healthBonus(pet);
        this.field_146289_q.func_175063_a(String.format("§c❤ %.1f §7/ §f%.1f", pet.storedHealth, maxHp), sx + 6, sy + 58, TEXT_NORMAL);
        this.field_146289_q.func_175063_a(String.format("§4⚔ §f%.2f", pet.currentAttack), sx + 6, sy + 70, TEXT_NORMAL);
        this.field_146289_q.func_175063_a(String.format("§b✦ §f%.3f", pet.currentSpeed), sx + 6, sy + 82, TEXT_NORMAL);

        // Affinity is looked up for the local player's UUID, so the value can differ per viewer.
        float aff = pet.getAffinity(this.field_146297_k.field_71439_g.func_110124_au());
        this.field_146289_q.func_175063_a(I18n.func_135052_a("gui.kuchiyose.affinity", String.format("%.1f", aff)), sx + 6, sy + 94, TEXT_NORMAL);

        drawExpBar(sx + 6, sy + 110, sw - 12, 8, pet);

        int avail = pet.getAvailablePoints();
        this.field_146289_q.func_175063_a(I18n.func_135052_a("gui.kuchiyose.available_points", avail), sx + 6, sy + 122, TEXT_NORMAL);

        drawStatRow(sx, sy + 138, "§cHP ", pet.healthPoints);
        drawStatRow(sx, sy + 152, "§4ATK", pet.attackPoints);
        drawStatRow(sx, sy + 166, "§bSPD", pet.speedPoints);

        // The reset button is 100 by 16 at (sx + 30, sy + 184), the same rectangle
        // handleButtonClick checks.
        int rx = sx + 30;
        int ry = sy + 184;

        boolean hoverReset = mouseIn(rx, ry, 100, 16);

        Gui.func_73734_a(rx, ry, rx + 100, ry + 16, hoverReset ? 0xFF505050 : 0xFF303030);
        drawBorder(rx, ry, 100, 16, 0xFF606060);

        this.field_146289_q.func_175063_a(I18n.func_135052_a("gui.kuchiyose.reset_points"), rx + 8, ry + 4, TEXT_NORMAL);
    }

    /**
     * Each row puts the plus button 36 pixels and the minus button 120 pixels from the sidebar's
     * left edge.
     */
    private void drawStatRow(int sx, int y, String label, int points) {
        this.field_146289_q.func_175063_a(label, sx + 6, y + 3, TEXT_NORMAL);

        drawSmallButton(sx + 36, y, "+");
        this.field_146289_q.func_175063_a("§f" + points, sx + 80, y + 3, TEXT_TITLE);
        drawSmallButton(sx + 120, y, "-");
    }

    private void drawSmallButton(int x, int y, String text) {
        boolean hover = mouseIn(x, y, BTN_W, BTN_H);

        Gui.func_73734_a(x, y, x + BTN_W, y + BTN_H, hover ? 0xFF606060 : 0xFF303030);
        drawBorder(x, y, BTN_W, BTN_H, 0xFF808080);

        int w = this.field_146289_q.func_78256_a(text);
        this.field_146289_q.func_175063_a(text, x + (BTN_W - w) / 2, y + 3, TEXT_TITLE);
    }

    private boolean mouseIn(int x, int y, int w, int h) {
        return lastMouseX >= x && lastMouseX < x + w && lastMouseY >= y && lastMouseY < y + h;
    }

    /**
     * Example: 50 exp toward a need of 200 gives ratio 0.25, so a 146-pixel bar fills 36 pixels; a
     * need of 0 shows an empty bar and the ratio is capped at 1.
     */
    private void drawExpBar(int x, int y, int w, int h, PetData pet) {
        long need = PetLeveling.expForNextLevel(pet.level);
        float ratio = need == 0 ? 0 : Math.min(1f, pet.exp / (float) need);

        Gui.func_73734_a(x, y, x + w, y + h, 0xFF101010);
        Gui.func_73734_a(x, y, x + (int) (w * ratio), y + h, 0xFF55AA55);
        drawBorder(x, y, w, h, 0xFF404040);

        String text = "§f" + pet.exp + " §7/ §f" + need;
        int tw = this.field_146289_q.func_78256_a(text);
        this.field_146289_q.func_175063_a(text, x + (w - tw) / 2, y - 1, TEXT_TITLE);
    }

    private void drawGrid(int mouseX, int mouseY) {
        int gx = SIDEBAR_W + GAP;
        int gy = TITLE_H + 6;
        int gh = WIN_H - (TITLE_H + 6) - 6;

        // With gridW 220 this gives (220 + 4) / 40 = 5 cells per row; at least one cell is always
        // placed per row.
        int perRow = Math.max(1, (gridW + GAP) / (CELL + GAP));

        Gui.func_73734_a(gx, gy, gx + gridW, gy + gh, 0x40000000);

        for (int i = 0; i < pets.size(); i++) {
            int col = i % perRow;
            int row = i / perRow;

            int x = gx + GAP + col * (CELL + GAP);
            int y = gy + GAP + row * (CELL + GAP);

            // Rows start at y 30, 70, 110, 150 and 190; the next at 230 would end past 234, so
            // drawing stops, and later indices can only be lower rows.
            if (y + CELL > gy + gh) break;

            boolean hovered = mouseX >= x && mouseX < x + CELL && mouseY >= y && mouseY < y + CELL;
            boolean selected = (i == selectedIndex);

            int bg = selected ? BG_CELL_SEL : (hovered ? BG_CELL_HOV : BG_CELL);
            Gui.func_73734_a(x, y, x + CELL, y + CELL, bg);

            // Selection wins over the summoned state, so a summoned pet that is selected shows the
            // selection colour.
            int borderColor = selected ? 0xFFFFCC44 : (pets.get(i).summoned ? 0xFF44FF44 : 0xFF505050);
            drawBorder(x, y, CELL, CELL, borderColor);

            renderEntityModel(pets.get(i), x + CELL / 2, y + CELL - 10, 12);

            String name = pets.get(i).entityName;
            // Only the first two characters fit under a 36-pixel cell.
            if (name.length() > 2) name = name.substring(0, 2);

            int w = this.field_146289_q.func_78256_a(name);
            this.field_146289_q.func_175063_a(name, x + (CELL - w) / 2, y + CELL - 8, TEXT_TITLE);
        }
    }

    /**
     * Pets whose model cannot be built are skipped silently, leaving an empty cell or sidebar
     * area.
     */
    private void renderEntityModel(PetData pet, int x, int y, int scale) {
        EntityLiving entity = getOrCreateDisplayEntity(pet);
        if (entity == null) return;

        // Bumps a counter on the cached entity on every draw, so the same entity drawn in the grid
        // and the sidebar advances twice per frame.
        entity.field_70173_aa++;

        GlStateManager.func_179094_E();

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        RenderHelper.func_74519_b();

        // Any failure while rendering is swallowed so one bad pet does not break the whole screen;
        // the pop below still runs to keep the matrix stack balanced.
        try {
            GuiInventory.func_147046_a(x, y, scale, 0f, 0f, entity);
        } catch (Throwable ignored) {
            // prevent crashes from bad entityData
        }

        RenderHelper.func_74518_a();
        GlStateManager.func_179121_F();

        // Colour is reset again so later text and rectangles are not tinted by the entity render.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /**
     * Creation first tries the saved NBT when it has a non-empty string id, then the registry name
     * when it contains a colon and is registered. A result that is not an EntityLiving returns
     * null without caching, so it is retried on every draw.
     */
    private EntityLiving getOrCreateDisplayEntity(PetData pet) {
        EntityLiving cached = displayCache.get(pet.entityUUID);
        if (cached != null) return cached;

        Entity e = null;

        // Prefer entityData if it includes a REAL entity id
        if (pet.entityData != null
                && pet.entityData.func_150297_b("id", Constants.NBT.TAG_STRING)
                && !pet.entityData.func_74779_i("id").isEmpty()) {
            try {
                e = EntityList.func_75615_a(pet.entityData, this.field_146297_k.field_71441_e);
            } catch (Throwable ignored) {}
        }

        // Fallback to entityId string
        if (e == null && pet.entityId != null && pet.entityId.contains(":")) {
            try {
                ResourceLocation rl = new ResourceLocation(pet.entityId);
                if (EntityList.func_180125_b(rl)) {
                    e = EntityList.func_188429_b(rl, this.field_146297_k.field_71441_e);
                }
            } catch (Throwable ignored) {}
        }

        if (!(e instanceof EntityLiving)) {
            return null;
        }

        EntityLiving living = (EntityLiving) e;

        // The model is placed at the player's position when a player exists, otherwise at a fixed
        // spot, before its state is reset and it is cached.
        if (this.field_146297_k.field_71439_g != null) {
            living.func_70107_b(
                    this.field_146297_k.field_71439_g.field_70165_t,
                    this.field_146297_k.field_71439_g.field_70163_u,
                    this.field_146297_k.field_71439_g.field_70161_v
            );
        } else {
            living.func_70107_b(0.0D, 64.0D, 0.0D);
        }

        living.func_94061_f(true);
        living.func_174810_b(true);
        living.func_70066_B();
        living.func_70015_d(0);
        living.field_70737_aN = 0;
        living.field_70725_aQ = 0;
        living.func_82142_c(false);

        displayCache.put(pet.entityUUID, living);
        return living;
    }

    /**
     * The parent handler runs first; then a left click on a sidebar button is consumed before the
     * grid is checked.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        int lmX = mouseX - this.winX;
        int lmY = mouseY - this.winY;

        if (mouseButton == 0 && handleButtonClick(lmX, lmY)) {
            return;
        }

        int index = getClickedIndex(lmX, lmY);
        if (index < 0) return;

        PetData pet = pets.get(index);

        if (mouseButton == 0) {
            selectedIndex = index;
            return;
        }

        // Right-click toggles by the pet's current summoned flag; the list itself changes only
        // when the cache later reports new data.
        if (mouseButton == 1) {
            if (pet.summoned) {
                PacketHandler.getInstance().sendToServer(new PacketRecallPet(pet.entityUUID));
            } else {
                PacketHandler.getInstance().sendToServer(new PacketSummonPet(pet.entityUUID));
            }
        }
    }

    /**
     * Returns false with no valid selection, since the buttons are only drawn then; types 0, 1 and
     * 2 are health, attack and speed.
     */
    private boolean handleButtonClick(int mx, int my) {
        if (selectedIndex < 0 || selectedIndex >= pets.size()) return false;

        PetData pet = pets.get(selectedIndex);

        int sx = 6;
        int sy = TITLE_H + 6;

        if (hit(mx, my, sx + 36, sy + 138, BTN_W, BTN_H)) { tryAddPoint(pet, 0); return true; }
        if (hit(mx, my, sx + 120, sy + 138, BTN_W, BTN_H)) { tryRemovePoint(pet, 0); return true; }

        if (hit(mx, my, sx + 36, sy + 152, BTN_W, BTN_H)) { tryAddPoint(pet, 1); return true; }
        if (hit(mx, my, sx + 120, sy + 152, BTN_W, BTN_H)) { tryRemovePoint(pet, 1); return true; }

        if (hit(mx, my, sx + 36, sy + 166, BTN_W, BTN_H)) { tryAddPoint(pet, 2); return true; }
        if (hit(mx, my, sx + 120, sy + 166, BTN_W, BTN_H)) { tryRemovePoint(pet, 2); return true; }

        if (hit(mx, my, sx + 30, sy + 184, 100, 16)) { tryResetPoints(pet); return true; }

        return false;
    }

    private boolean hit(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Does nothing without an available point; otherwise it changes the local copy right away and
     * sends all three totals, not a delta.
     */
    private void tryAddPoint(PetData pet, int type) {
        if (pet.getAvailablePoints() <= 0) return;

        switch (type) {
            case 0: pet.healthPoints++; break;
            case 1: pet.attackPoints++; break;
            case 2: pet.speedPoints++; break;
        }

        sendStatUpdate(pet);
        playClickSound();
    }

    /**
     * Each count stops at zero, but the update and click sound are still sent even when nothing
     * changed.
     */
    private void tryRemovePoint(PetData pet, int type) {
        switch (type) {
            case 0: if (pet.healthPoints > 0) pet.healthPoints--; break;
            case 1: if (pet.attackPoints > 0) pet.attackPoints--; break;
            case 2: if (pet.speedPoints > 0) pet.speedPoints--; break;
        }

        sendStatUpdate(pet);
        playClickSound();
    }

    /**
     * Unlike the single-point path, this sends zeros with its last flag set to true, where
     * sendStatUpdate passes false.
     */
    private void tryResetPoints(PetData pet) {
        pet.healthPoints = 0;
        pet.attackPoints = 0;
        pet.speedPoints = 0;

        PacketHandler.getInstance().sendToServer(
                new PacketUpdatePetStats(pet.entityUUID, 0, 0, 0, true)
        );

        playClickSound();
    }

    private void sendStatUpdate(PetData pet) {
        PacketHandler.getInstance().sendToServer(
                new PacketUpdatePetStats(pet.entityUUID, pet.healthPoints, pet.attackPoints, pet.speedPoints, false)
        );
    }

    private void playClickSound() {
        this.field_146297_k.func_147118_V()
                .func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Key code 1 is Escape; the other match is a key binding read from the game settings, and
        // passing null closes the screen, which runs the unhook above.
        if (keyCode == 1 || keyCode == this.field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            this.field_146297_k.func_147108_a(null);
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /**
     * Draws four one-pixel strips inside the rectangle, so a 36-wide cell gets its right edge at x
     * + 35.
     */
    private void drawBorder(int x, int y, int w, int h, int color) {
        Gui.func_73734_a(x, y, x + w, y + 1, color);
        Gui.func_73734_a(x, y + h - 1, x + w, y + h, color);
        Gui.func_73734_a(x, y, x + 1, y + h, color);
        Gui.func_73734_a(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Mirrors drawGrid's layout. Example: local click (200, 80) gives lx 22 and ly 50, column 0
     * and row 1, an offset of 10 inside the cell, and index 5 with five cells per row.
     */
    private int getClickedIndex(int mouseX, int mouseY) {
        int gx = SIDEBAR_W + GAP;
        int gy = TITLE_H + 6;
        int gh = WIN_H - (TITLE_H + 6) - 6;

        int perRow = Math.max(1, (gridW + GAP) / (CELL + GAP));

        int lx = mouseX - (gx + GAP);
        int ly = mouseY - (gy + GAP);

        if (lx < 0 || ly < 0) return -1;

        int col = lx / (CELL + GAP);
        int row = ly / (CELL + GAP);

        // Clicks right of the last drawn column hit no cell
        if (col >= perRow) return -1;

		int inCellX = lx - col * (CELL + GAP);
		int inCellY = ly - row * (CELL + GAP);
		// Clicks in the 4-pixel gap after a cell fall here; for example lx 38 lands in column 0
		// but past its 36 pixels.
		if (inCellX >= CELL || inCellY >= CELL) return -1;

        int index = row * perRow + col;
        if (index < 0 || index >= pets.size()) return -1;

        // Rejects rows that drawGrid cut off, so a pet that is not drawn cannot be clicked.
        int y = gy + GAP + row * (CELL + GAP);
        if (y + CELL > gy + gh) return -1;

        return index;
    }
}
