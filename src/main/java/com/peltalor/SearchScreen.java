/*
 * Client screen for SearchMenu that shows the storage catalog from the latest snapshot as pages of
 * 36 cells in a 9×4 grid above the player inventory. receive stores each snapshot and filter
 * rebuilds the visible list, matching the search text against display name or registry id and
 * sorting by display name without case. renderBg draws the grid from that list, and hovered maps
 * mouse positions back to list indices using the same geometry for clicks and tooltips. A left or
 * right click on a cell sends a Take packet, with right click asking for a single item.
 */
package com.peltalor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the mod bus on the client only, so setup runs during client setup.
 */
@Mod.EventBusSubscriber(modid = "peltalor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SearchScreen extends AbstractContainerScreen<SearchMenu> {
    private List<StorageAccess.Entry> catalog = List.of();
    private List<StorageAccess.Entry> filtered = List.of();
    private EditBox search;
    private int page;
    private boolean limited;

    public SearchScreen(SearchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        imageWidth = 212; imageHeight = 280; inventoryLabelX = 26; inventoryLabelY = 176; titleLabelX = 12; titleLabelY = 9;
    }

    @SubscribeEvent public static void setup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread.
        event.enqueueWork(() -> MenuScreens.register(PeltaLor.SEARCH_MENU.get(), SearchScreen::new));
    }

    public static void receive(TerminalNetwork.Snapshot snapshot) {
        Minecraft mc = Minecraft.getInstance();
        // Snapshots arriving when this screen is closed or meant for another container id are
        // dropped.
        if (mc.screen instanceof SearchScreen screen && screen.menu.containerId == snapshot.menuId()) {
            screen.catalog = snapshot.entries();
            screen.limited = snapshot.limited();
            screen.filter();
        }
    }

    @Override protected void init() {
        super.init();
        // init runs again when the window is resized, so the typed text is carried over to the new
        // box.
        String value = search == null ? "" : search.getValue();
        search = new EditBox(font, leftPos + 12, topPos + 25, 188, 18, Component.translatable("screen.peltalor.search"));
        search.setMaxLength(64); search.setHint(Component.translatable("screen.peltalor.search")); search.setValue(value);
        // Any text change goes back to the first page.
        search.setResponder(text -> { page = 0; filter(); });
        addRenderableWidget(search); setInitialFocus(search);
        addRenderableWidget(Button.builder(Component.literal("◀"), b -> page = Math.max(0, page - 1))
                .bounds(leftPos + 12, topPos + 150, 32, 20).build());
        // pages() is at least 1, so page never drops below 0 here.
        addRenderableWidget(Button.builder(Component.literal("▶"), b -> page = Math.min(pages() - 1, page + 1))
                .bounds(leftPos + 168, topPos + 150, 32, 20).build());
        filter();
    }

    /**
     * Ceiling division: 0 or 36 entries give 1 page, 37 gives 2.
     */
    private int pages() { return Math.max(1, (filtered.size() + 35) / 36); }

    private void filter() {
        // An empty query is contained in every string, so all entries pass.
        String q = search == null ? "" : search.getValue().strip().toLowerCase(Locale.ROOT);
        filtered = catalog.stream().filter(e -> e.sample().getHoverName().getString().toLowerCase(Locale.ROOT).contains(q)
                || ForgeRegistries.ITEMS.getKey(e.sample().getItem()).toString().toLowerCase(Locale.ROOT).contains(q))
                .sorted(Comparator.comparing(e -> e.sample().getHoverName().getString(), String.CASE_INSENSITIVE_ORDER)).toList();
        // Keeps the page in range after the list shrinks: page 3 with 40 entries becomes page 1.
        page = Math.min(page, pages() - 1);
    }

    private static String count(int n) {
        // 999 shows as 999, 1500 as 1.5k and 2_500_000 as 2.5M.
        return n < 1000 ? Integer.toString(n) : n < 1_000_000 ? String.format(Locale.ROOT, "%.1fk", n / 1000.0) : String.format(Locale.ROOT, "%.1fM", n / 1_000_000.0);
    }

    @Override protected void renderBg(GuiGraphics graphics, float partial, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF192630);
        graphics.fill(leftPos + 1, topPos + 1, leftPos + imageWidth - 1, topPos + imageHeight - 1, 0xFF263945);
        graphics.fill(leftPos + 1, topPos + 1, leftPos + imageWidth - 1, topPos + 3, 0xFF51C8B0);
        graphics.drawString(font, Component.translatable("screen.peltalor.results", filtered.size()), leftPos + 12, topPos + 48, 0xFFB5D2DB, false);
        for (int i = 0; i < 36; i++) {
            // Cell i sits in column i % 9 and row i / 9 on a 20-pixel pitch.
            int x = leftPos + 16 + (i % 9) * 20, y = topPos + 64 + (i / 9) * 20;
            graphics.fill(x, y, x + 19, y + 19, 0xFF121E27);
            int index = page * 36 + i;
            if (index < filtered.size()) {
                StorageAccess.Entry e = filtered.get(index);
                graphics.renderItem(e.sample(), x + 1, y + 1);
                String n = count(e.count());
                // The count is drawn at three-quarter scale, right-aligned to the cell's right
                // edge, and z 200 puts it above the item icon.
                graphics.pose().pushPose(); graphics.pose().translate(x + 18, y + 13, 200); graphics.pose().scale(.75f, .75f, 1);
                graphics.drawString(font, n, -font.width(n), 0, 0xFFFFFFFF, true); graphics.pose().popPose();
            }
        }
        if (filtered.isEmpty()) graphics.drawString(font, Component.translatable("screen.peltalor.empty"), leftPos + 16, topPos + 95, 0xFFB5D2DB, false);
        String pageText = (page + 1) + " / " + pages();
        graphics.drawString(font, pageText, leftPos + 106 - font.width(pageText) / 2, topPos + 156, 0xFFE4F5F4, false);
        // Dark squares behind each inventory slot, one pixel larger than the slot on every side.
        for (Slot slot : menu.slots) graphics.fill(leftPos + slot.x - 1, topPos + slot.y - 1, leftPos + slot.x + 17, topPos + slot.y + 17, 0xFF14232E);
    }

    @Override protected void renderLabels(GuiGraphics graphics, int x, int y) {
        graphics.drawString(font, title, titleLabelX, titleLabelY, 0xFFE9F6F3, false);
        graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFFC7DCE1, false);
    }

    private int hovered(double mx, double my) {
        // Uses the grid geometry from renderBg: a 180×80 area of 20-pixel cells; an offset of
        // 45,25 gives column 2, row 1, index page*36 + 11.
        int x = (int) mx - leftPos - 16, y = (int) my - topPos - 64;
        if (x < 0 || x >= 180 || y < 0 || y >= 80) return -1;
        int idx = page * 36 + (y / 20) * 9 + x / 20;
        return idx < filtered.size() ? idx : -1;
    }

    @Override public boolean mouseClicked(double x, double y, int button) {
        int index = hovered(x, y);
        if (index >= 0 && (button == 0 || button == 1)) {
            // The count is set to 1, so the packet names the item, which the server then matches
            // by item and tags.
            ItemStack sample = filtered.get(index).sample().copy(); sample.setCount(1);
            TransitNetwork.CHANNEL.sendToServer(new TerminalNetwork.Take(menu.containerId, sample, button == 1));
            return true;
        }
        return super.mouseClicked(x, y, button);
    }

    @Override public boolean keyPressed(int key, int scan, int modifiers) {
        // While the search box has focus, every key except Escape goes to it, so typing never
        // closes the screen; canConsumeInput also swallows keys the box did not handle.
        if (search.isFocused() && key != InputConstants.KEY_ESCAPE)
            return search.keyPressed(key, scan, modifiers) || search.canConsumeInput();
        return super.keyPressed(key, scan, modifiers);
    }

    @Override public void render(GuiGraphics graphics, int x, int y, float partial) {
        renderBackground(graphics);
        super.render(graphics, x, y, partial);
        renderTooltip(graphics, x, y);
        // The catalog tooltip is drawn after the vanilla slot tooltip, so it ends up on top.
        int index = hovered(x, y);
        if (index >= 0) {
            StorageAccess.Entry e = filtered.get(index);
            ArrayList<Component> lines = new ArrayList<>();
            lines.add(e.sample().getHoverName());
            lines.add(Component.translatable("screen.peltalor.quantity", e.count()));
            lines.add(Component.translatable("screen.peltalor.take"));
            graphics.renderComponentTooltip(font, lines, x, y);
        }
        // Over the results line (the line with the result count), a tooltip reports that the
        // catalog was limited.
        if (limited && x >= leftPos + 12 && x < leftPos + 200 && y >= topPos + 45 && y < topPos + 59)
            graphics.renderTooltip(font, Component.translatable("screen.peltalor.limit"), x, y);
    }
}
