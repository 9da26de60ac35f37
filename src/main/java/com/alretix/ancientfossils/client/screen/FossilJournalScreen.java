/*
 * Client-only screen that draws a fossil-collection journal as a fixed 336×224 panel centred in
 * the window, built almost entirely from flat colour fills plus item icons and text. The left page
 * lists a field-guide page and one row per catalog dinosaur, and the right page shows either the
 * scrollable field guide or the selected dinosaur's bone checklist. Until a state payload arrives,
 * the panel shows only the status line and the close button. Once it does, the roster, detail
 * page, totals and navigation appear. Click and scroll handling reuse the same geometry helpers as
 * rendering, so hit areas line up with what is drawn.
 */
package com.alretix.ancientfossils.client.screen;

import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.network.FossilJournalStatePayload;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModItems;
import com.alretix.ancientfossils.registry.ModVillagers;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class FossilJournalScreen extends Screen {
    /**
     * Page selector values: -1 is the field guide and 0..size-1 are catalog indices. NO_PAGE is
     * only a return value of pageAt and is never stored in selectedIndex.
     */
    private static final int HELP_INDEX = -1;
    private static final int NO_PAGE = -2;
    private static final int PANEL_WIDTH = 336;
    private static final int PANEL_HEIGHT = 224;
    private static final int LEFT_WIDTH = 132;
    private static final int ROW_HEIGHT = 16;
    private static final int BUTTON_HEIGHT = 20;
    private static final int NAV_BUTTON_WIDTH = 24;
    private static final int CLOSE_BUTTON_WIDTH = 52;
    private static final int HELP_SCROLL_STEP = 18;
    /**
     * Fixed pixel height of the scrolled help content. The villager section starts at offset 232
     * and its stained box ends 103 below that, at 335, so 345 leaves a small bottom margin. With
     * the 150 px view, the scroll range is 0..195.
     */
    private static final int HELP_CONTENT_HEIGHT = 345;

    /**
     * Colours are packed ARGB ints.
     */
    private static final int TEXT = 0xFF2E2419;
    private static final int MUTED_TEXT = 0xFF5D4B35;
    private static final int FOUND_TEXT = 0xFF225A32;
    private static final int MISSING_TEXT = 0xFF70432F;
    private static final int RARE_TEXT = 0xFF8A5A19;
    private static final int APEX_TEXT = 0xFF8F2E24;
    private static final int FOOTER_TEXT = 0xFFE9D2A0;
    private static final int SHADOW = 0xCC15110D;
    private static final int LEATHER = 0xFF4B2D1D;
    private static final int LEATHER_DARK = 0xFF2A1B13;
    private static final int LEATHER_LIGHT = 0xFF7C5230;
    private static final int PAPER = 0xFFE9D3A1;
    private static final int PAPER_LIGHT = 0xFFF4DCA6;
    private static final int PAPER_DARK = 0xFFC79A58;
    private static final int PAPER_STAIN = 0x22905C2C;
    private static final int INK_LINE = 0xFF7A5632;
    private static final int BONE = 0xFFE8D8B1;
    private static final int BONE_SHADE = 0xFFB89561;
    private static final int AMBER = 0xFFB9782F;

    /**
     * Null until the first payload arrives. The roster, detail and totals renderers dereference it
     * without checks, relying on renderJournal returning early while it is null.
     */
    @Nullable
    private FossilJournalStatePayload state;
    /**
     * Drawn only while state is null; setState clears it.
     */
    private Component status = Component.translatable("screen.ancient_fossils.fossil_journal.loading");
    /**
     * Starts on the field guide so the first view after loading is the help page.
     */
    private int selectedIndex = HELP_INDEX;
    /**
     * Pixel offset into the help content, kept within 0..maxHelpScroll() by clampHelpScroll.
     */
    private int helpScroll;
    @Nullable
    private ItemStack hoveredHelpStack;
    /**
     * Copies of the current mouse position so renderHelpItem can hit-test icons without each
     * caller passing the coordinates down.
     */
    private int helpMouseX;
    private int helpMouseY;
    /**
     * Top-left corner of the panel, set in init; every other coordinate on the screen is an offset
     * from these two fields.
     */
    private int panelX;
    private int panelY;

    public FossilJournalScreen(@Nullable FossilJournalStatePayload state) {
        super(Component.translatable("item.ancient_fossils.fossil_journal"));
        this.state = state;
    }

    /**
     * Clamps the current selection into -1..size-1, so a page kept from before the update still
     * indexes the catalog. For example, with selection 7 and a 5-entry catalog, min(7, 4) gives 4.
     * Scroll position is left as it was.
     */
    public void setState(FossilJournalStatePayload state) {
        this.state = state;
        this.status = Component.empty();
        this.selectedIndex = Math.max(HELP_INDEX, Math.min(this.selectedIndex, DinosaurCatalog.all().size() - 1));
    }

    /**
     * Only visible while no state has been received, since renderJournal draws the status only on
     * the null-state path.
     */
    public void setStatus(Component status) {
        this.status = status;
    }

    @Override
    protected void init() {
        // Integer centring; a 480 px wide window gives (480-336)/2 = 72. On a window smaller than
        // the panel the offset goes negative and the panel overflows on both sides.
        this.panelX = (this.width - PANEL_WIDTH) / 2;
        this.panelY = (this.height - PANEL_HEIGHT) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Dims the world first, then draws the journal, then lets the superclass draw its widgets
        // on top.
        graphics.fill(0, 0, this.width, this.height, 0x99000000);
        this.renderJournal(graphics, mouseX, mouseY);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Child widgets get the click first. Only the left button (0) is handled here.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        if (event.button() == 0) {
            double mouseX = event.x();
            double mouseY = event.y();
            // Close is checked before the state test, so the screen can always be dismissed, even
            // while still loading.
            if (this.isInside(mouseX, mouseY, this.closeButtonX(), this.buttonY(), CLOSE_BUTTON_WIDTH, BUTTON_HEIGHT)) {
                this.onClose();
                return true;
            }
            // Navigation and page picks need state because the previous and next buttons are only
            // drawn and meaningful once data exists.
            if (this.state != null && this.isInside(mouseX, mouseY, this.previousButtonX(), this.buttonY(), NAV_BUTTON_WIDTH, BUTTON_HEIGHT)) {
                this.selectRelative(-1);
                return true;
            }
            if (this.state != null && this.isInside(mouseX, mouseY, this.nextButtonX(), this.buttonY(), NAV_BUTTON_WIDTH, BUTTON_HEIGHT)) {
                this.selectRelative(1);
                return true;
            }
            if (this.state != null) {
                // Ignores clicks that miss every roster row, letting the method fall through to
                // false.
                int page = this.pageAt(event.x(), event.y());
                if (page != NO_PAGE) {
                    this.selectedIndex = page;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolls only on the help page with state loaded and the cursor inside the help viewport.
        // Positive scrollY (wheel up) lowers the offset by 18 px per notch, and the result is
        // clamped, so 0.5 notch moves 9 px.
        if (this.state != null && this.selectedIndex == HELP_INDEX && this.isInside(mouseX, mouseY, this.helpViewX(), this.helpViewY(), this.helpViewWidth(), this.helpViewHeight())) {
            this.helpScroll = this.clampHelpScroll(this.helpScroll - (int) Math.round(scrollY * HELP_SCROLL_STEP));
            return true;
        }
        return false;
    }

    private void renderJournal(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Draw order matters: backdrop, book, decorations and title come first so later text and
        // icons land on top.
        this.renderRuggedBackdrop(graphics);
        this.renderBookBase(graphics);
        this.renderClawMarks(graphics, this.panelX + PANEL_WIDTH - 52, this.panelY + 11);
        this.renderFootprint(graphics, this.panelX + 18, this.panelY + PANEL_HEIGHT - 39);
        graphics.text(this.font, this.title, this.panelX + 12, this.panelY + 12, TEXT, false);
        // Loading path: status text plus the close button only, with no navigation.
        if (this.state == null) {
            graphics.text(this.font, this.status, this.panelX + 24, this.panelY + 74, MUTED_TEXT, false);
            this.renderControls(graphics, mouseX, mouseY, false);
            return;
        }
        this.renderRoster(graphics, mouseX, mouseY);
        // The page renderers assume a valid selection; renderSelectedDinosaur indexes the catalog
        // with selectedIndex directly.
        if (this.selectedIndex == HELP_INDEX) {
            this.renderHelpPage(graphics, mouseX, mouseY);
        } else {
            this.renderSelectedDinosaur(graphics);
        }
        this.renderTotals(graphics);
        this.renderControls(graphics, mouseX, mouseY, true);
    }

    /**
     * Lays out the help row at panelY+43 and dinosaur i at panelY+43+(i+1)*16, which is the same
     * row arithmetic pageAt inverts for clicks. A completed skeleton shows its display block as
     * the icon; otherwise the dinosaur's skull bone item is shown.
     */
    private void renderRoster(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(this.font, Component.literal("Pages"), this.panelX + 14, this.panelY + 33, TEXT, false);
        int helpRowY = this.panelY + 43;
        this.renderRosterRow(graphics, mouseX, mouseY, HELP_INDEX, helpRowY, new ItemStack(ModItems.FOSSIL_JOURNAL), "Field Guide", "Start here", MUTED_TEXT);
        for (int index = 0; index < DinosaurCatalog.all().size(); index++) {
            DinosaurType type = DinosaurCatalog.all().get(index);
            ItemStack icon = new ItemStack(this.state.hasSkeleton(index) ? ModBlocks.getSkeletonDisplay(type) : ModItems.getBoneItem(type, DinosaurBone.SKULL));
            // Progress is "found/required bones" until the skeleton flag is set, after which the
            // count is replaced by a completion note.
            String progress = this.state.hasSkeleton(index) ? "Display complete" : this.state.foundBoneCount(index) + "/" + type.requiredBones().size() + " bones";
            this.renderRosterRow(graphics, mouseX, mouseY, index, this.panelY + 43 + (index + 1) * ROW_HEIGHT, icon, type.displayName(), progress, this.state.hasSkeleton(index) ? FOUND_TEXT : MUTED_TEXT);
        }
    }

    /**
     * Draws one 16 px roster row with its highlight, icon, name and note. Selection takes
     * precedence over hover, giving a darker amber band. Name and note are cut to LEFT_WIDTH-38 =
     * 94 px so they stay left of the page gutter.
     */
    private void renderRosterRow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, int pageIndex, int rowY, ItemStack icon, String name, String note, int noteColor) {
        int rowX = this.panelX + 8;
        boolean selected = pageIndex == this.selectedIndex;
        boolean hovered = mouseX >= rowX && mouseX < this.panelX + LEFT_WIDTH - 8 && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
        if (selected) {
            this.renderTornSelection(graphics, rowX - 3, rowY - 1, this.panelX + LEFT_WIDTH - 8, rowY + ROW_HEIGHT - 1, 0xFFD9A84A);
        } else if (hovered) {
            this.renderTornSelection(graphics, rowX - 3, rowY - 1, this.panelX + LEFT_WIDTH - 8, rowY + ROW_HEIGHT - 1, 0xFFE0BF79);
        }
        graphics.fakeItem(icon, rowX, rowY - 1);
        graphics.text(this.font, this.font.plainSubstrByWidth(name, LEFT_WIDTH - 38), rowX + 20, rowY, TEXT, false);
        graphics.text(this.font, this.font.plainSubstrByWidth(note, LEFT_WIDTH - 38), rowX + 20, rowY + 8, noteColor, false);
    }

    /**
     * All help content is placed relative to contentY = viewY - helpScroll, so scrolling just
     * shifts every element up. The scissor hides anything outside the viewport, extended 6 px left
     * and 2 px up to include the header band.
     */
    private void renderHelpPage(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int viewX = this.helpViewX();
        int viewY = this.helpViewY();
        int contentY = viewY - this.helpScroll;
        // Cleared before drawing so a tooltip from the previous frame cannot linger when the
        // cursor leaves an icon.
        this.hoveredHelpStack = null;
        this.helpMouseX = mouseX;
        this.helpMouseY = mouseY;
        graphics.enableScissor(viewX - 6, viewY - 2, viewX + this.helpViewWidth(), viewY + this.helpViewHeight());
        this.renderDetailHeader(graphics, viewX - 6, contentY - 2, 182, 30);
        this.renderHelpItem(graphics, viewX, contentY + 2, new ItemStack(ModItems.FOSSIL_JOURNAL));
        graphics.text(this.font, Component.literal("Field Guide"), viewX + 22, contentY + 3, TEXT, false);
        graphics.text(this.font, Component.literal("Scroll for more"), viewX + 22, contentY + 14, MUTED_TEXT, false);
        this.renderRecipe(graphics, viewX + 22, contentY + 38, this.fossilJournalRecipe(), new ItemStack(ModItems.FOSSIL_JOURNAL));
        this.renderRecipe(graphics, viewX + 22, contentY + 102, this.paleontologyWorkbenchRecipe(), new ItemStack(ModBlocks.PALEONTOLOGY_WORKBENCH));
        this.renderDigSiteHelp(graphics, viewX + 4, contentY + 176);
        this.renderVillagerHelp(graphics, viewX + 4, contentY + 232);
        // The scissor is disabled before the scroll bar, which sits inside the view's right edge
        // and must not be clipped with the content.
        graphics.disableScissor();
        this.renderHelpScrollBar(graphics);
        // Tooltip is set after every icon has been checked; if icons overlapped, the last one
        // drawn under the cursor would win.
        if (this.hoveredHelpStack != null) {
            graphics.setTooltipForNextFrame(this.font, this.hoveredHelpStack.getHoverName(), mouseX, mouseY);
        }
    }

    /**
     * Draws a 3×3 crafting grid at a 17 px pitch, an arrow, and the output slot level with the
     * middle row. The ingredients array must be at least 3×3 or the loop indexes out of bounds.
     */
    private void renderRecipe(GuiGraphicsExtractor graphics, int x, int y, ItemStack[][] ingredients, ItemStack output) {
        graphics.fill(x - 4, y - 4, x + 124, y + 55, 0x22A06A3C);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                this.renderCraftSlot(graphics, x + column * 17, y + row * 17, ingredients[row][column]);
            }
        }
        this.renderRecipeArrow(graphics, x + 57, y + 20);
        this.renderCraftSlot(graphics, x + 84, y + 17, output);
    }

    /**
     * A 15 px tinted square with a darker bottom line behind each help icon.
     */
    private void renderCraftSlot(GuiGraphicsExtractor graphics, int x, int y, ItemStack stack) {
        graphics.fill(x, y, x + 15, y + 15, 0x448A5A31);
        graphics.fill(x, y + 14, x + 15, y + 15, 0x66A06A3C);
        this.renderHelpItem(graphics, x, y, stack);
    }

    /**
     * Empty stacks, such as the AIR cells in the recipes, draw nothing and cannot be hovered.
     * Hover needs the cursor inside both the 16 px icon box and the visible viewport, so icons
     * scrolled behind the scissor edge never produce tooltips.
     */
    private void renderHelpItem(GuiGraphicsExtractor graphics, int x, int y, ItemStack stack) {
        if (!stack.isEmpty()) {
            graphics.fakeItem(stack, x, y);
            if (this.isInside(this.helpMouseX, this.helpMouseY, x, y, ROW_HEIGHT, ROW_HEIGHT) && this.isInside(this.helpMouseX, this.helpMouseY, this.helpViewX(), this.helpViewY(), this.helpViewWidth(), this.helpViewHeight())) {
                this.hoveredHelpStack = stack;
            }
        }
    }

    /**
     * Three stacked fills form a right-pointing arrow: shaft, wide head and tip.
     */
    private void renderRecipeArrow(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y + 5, x + 18, y + 8, INK_LINE);
        graphics.fill(x + 14, y + 2, x + 17, y + 11, INK_LINE);
        graphics.fill(x + 17, y + 4, x + 20, y + 9, INK_LINE);
    }

    /**
     * Three fossil block slots, an arrow, then brush and chest slots, with a one-line hint
     * underneath.
     */
    private void renderDigSiteHelp(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.text(this.font, Component.literal("Dig Sites"), x, y, TEXT, false);
        graphics.fill(x, y + 13, x + 168, y + 49, PAPER_STAIN);
        this.renderCraftSlot(graphics, x + 8, y + 18, new ItemStack(ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND));
        this.renderCraftSlot(graphics, x + 27, y + 18, new ItemStack(ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL));
        this.renderCraftSlot(graphics, x + 46, y + 18, new ItemStack(ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT));
        this.renderRecipeArrow(graphics, x + 69, y + 22);
        this.renderCraftSlot(graphics, x + 96, y + 18, new ItemStack(Items.BRUSH));
        this.renderCraftSlot(graphics, x + 120, y + 18, new ItemStack(Items.CHEST));
        graphics.text(this.font, Component.literal("Brush fossil blocks."), x + 8, y + 39, MUTED_TEXT, false);
    }

    /**
     * Three trade rows spaced 19 px apart inside a 90 px stained box, each showing one bone and
     * its emerald value.
     */
    private void renderVillagerHelp(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.text(this.font, Component.literal("Paleontologist"), x, y, TEXT, false);
        graphics.fill(x, y + 13, x + 168, y + 103, PAPER_STAIN);
        graphics.text(this.font, Component.literal("Trades bones for emeralds."), x + 8, y + 18, MUTED_TEXT, false);
        graphics.text(this.font, Component.literal("Rarer fossils pay more."), x + 8, y + 29, MUTED_TEXT, false);
        this.renderTradeExample(graphics, x + 8, y + 44, DinosaurCatalog.VELOCIRAPTOR, DinosaurBone.RIGHT_FRONT_LEG, "Common");
        this.renderTradeExample(graphics, x + 8, y + 63, DinosaurCatalog.TRICERATOPS, DinosaurBone.RIB_CAGE, "Rare");
        this.renderTradeExample(graphics, x + 8, y + 82, DinosaurCatalog.TYRANNOSAURUS_REX, DinosaurBone.SKULL, "Very rare");
    }

    /**
     * The number shown comes from ModVillagers.emeraldValue for that dinosaur and bone, so the
     * help text follows whatever values that method returns.
     */
    private void renderTradeExample(GuiGraphicsExtractor graphics, int x, int y, DinosaurType type, DinosaurBone bone, String label) {
        this.renderCraftSlot(graphics, x, y, new ItemStack(ModItems.getBoneItem(type, bone)));
        this.renderRecipeArrow(graphics, x + 22, y + 2);
        this.renderCraftSlot(graphics, x + 48, y, new ItemStack(Items.EMERALD));
        String value = label + ": " + ModVillagers.emeraldValue(type, bone);
        graphics.text(this.font, Component.literal(value), x + 68, y + 4, TEXT, false);
    }

    /**
     * Rows are top to bottom and columns left to right. AIR entries are empty stacks that leave
     * their slot blank.
     */
    private ItemStack[][] fossilJournalRecipe() {
        return new ItemStack[][]{
                {new ItemStack(Items.AIR), new ItemStack(Items.PAPER), new ItemStack(Items.AIR)},
                {new ItemStack(Items.COPPER_INGOT), new ItemStack(Items.BOOK), new ItemStack(Items.COPPER_INGOT)},
                {new ItemStack(Items.AIR), new ItemStack(Items.PAPER), new ItemStack(Items.AIR)}
        };
    }

    private ItemStack[][] paleontologyWorkbenchRecipe() {
        return new ItemStack[][]{
                {new ItemStack(Items.BONE), new ItemStack(Items.COPPER_INGOT), new ItemStack(Items.BONE)},
                {new ItemStack(Items.PAPER), new ItemStack(Items.CRAFTING_TABLE), new ItemStack(Items.PAPER)},
                {new ItemStack(Items.SMOOTH_STONE_SLAB), new ItemStack(Items.SMOOTH_STONE_SLAB), new ItemStack(Items.SMOOTH_STONE_SLAB)}
        };
    }

    /**
     * Nothing is drawn when the content fits the view. Otherwise the thumb height is max(18,
     * 150*150/345) = 65 px, and its offset is helpScroll*(150-65)/195, so scroll 195 puts the
     * thumb at +85 and its bottom exactly at the track's bottom.
     */
    private void renderHelpScrollBar(GuiGraphicsExtractor graphics) {
        int maxScroll = this.maxHelpScroll();
        if (maxScroll <= 0) {
            return;
        }
        int trackX = this.helpViewX() + this.helpViewWidth() - 5;
        int trackY = this.helpViewY();
        int trackHeight = this.helpViewHeight();
        int thumbHeight = Math.max(18, trackHeight * trackHeight / HELP_CONTENT_HEIGHT);
        int thumbY = trackY + this.helpScroll * (trackHeight - thumbHeight) / maxScroll;
        graphics.fill(trackX, trackY, trackX + 3, trackY + trackHeight, 0x664B2D1D);
        graphics.fill(trackX - 1, thumbY, trackX + 4, thumbY + thumbHeight, 0xFF8D6034);
    }

    /**
     * Requires selectedIndex to be a real catalog index (0 or above); the help index would fail on
     * the catalog get.
     */
    private void renderSelectedDinosaur(GuiGraphicsExtractor graphics) {
        DinosaurType type = DinosaurCatalog.all().get(this.selectedIndex);
        int detailX = this.panelX + LEFT_WIDTH + 14;
        int detailY = this.panelY + 38;
        int foundBones = this.state.foundBoneCount(this.selectedIndex);
        int totalBones = type.requiredBones().size();
        this.renderDetailHeader(graphics, detailX - 6, detailY - 6, 182, 42);
        graphics.fakeItem(new ItemStack(ModBlocks.getSkeletonDisplay(type)), detailX, detailY - 2);
        graphics.text(this.font, type.displayName(), detailX + 22, detailY, TEXT, false);
        graphics.text(
                this.font,
                this.state.hasSkeleton(this.selectedIndex)
                        ? Component.translatable("screen.ancient_fossils.fossil_journal.skeleton_complete")
                        : Component.translatable("screen.ancient_fossils.fossil_journal.skeleton_incomplete"),
                detailX + 22,
                detailY + 11,
                this.state.hasSkeleton(this.selectedIndex) ? FOUND_TEXT : MISSING_TEXT,
                false
        );
        graphics.text(this.font, Component.literal(type.fossilRarityLine()), detailX + 22, detailY + 22, this.rarityColor(type), false);
        // The progress bar sits just below the 42 px header band, which starts at detailY-6.
        this.renderRibProgress(graphics, detailX, detailY + 43, 168, foundBones, totalBones);
        graphics.text(this.font, Component.translatable("screen.ancient_fossils.fossil_journal.bones"), detailX, detailY + 55, TEXT, false);
        // Bones fill column by column, six per column: index/6 picks a 91 px column and index%6 a
        // 14 px row. Index 7, for example, lands at column 1, row 1, that is x+91, y+80.
        for (int index = 0; index < type.requiredBones().size(); index++) {
            DinosaurBone bone = type.requiredBones().get(index);
            boolean found = this.state.hasBone(this.selectedIndex, bone);
            int column = index / 6;
            int row = index % 6;
            int x = detailX + column * 91;
            int y = detailY + 66 + row * 14;
            this.renderBoneSlot(graphics, x - 3, y - 2, found);
            graphics.fakeItem(new ItemStack(ModItems.getBoneItem(type, bone)), x, y - 2);
            // The label is cut to 63 px so it fits inside the 84 px slot after the 18 px icon
            // offset.
            graphics.text(this.font, this.font.plainSubstrByWidth(this.shortBoneName(bone), 63), x + 18, y + 1, found ? FOUND_TEXT : MISSING_TEXT, false);
        }
    }

    /**
     * Sums found and required bones over every catalog entry and counts completed skeletons,
     * writing one footer line such as "12/40 bones   1/5 displays".
     */
    private void renderTotals(GuiGraphicsExtractor graphics) {
        int foundBones = 0;
        int totalBones = 0;
        int completedSkeletons = 0;
        for (int index = 0; index < DinosaurCatalog.all().size(); index++) {
            DinosaurType type = DinosaurCatalog.all().get(index);
            foundBones += this.state.foundBoneCount(index);
            totalBones += type.requiredBones().size();
            if (this.state.hasSkeleton(index)) {
                completedSkeletons++;
            }
        }
        String summary = foundBones + "/" + totalBones + " bones   " + completedSkeletons + "/" + DinosaurCatalog.all().size() + " displays";
        graphics.text(this.font, summary, this.panelX + 12, this.panelY + PANEL_HEIGHT - 22, FOOTER_TEXT, false);
    }

    /**
     * Adds a second, darker full-screen dim over the one from extractRenderState, then draws
     * nested shadow and leather frames, each 2 px further in.
     */
    private void renderRuggedBackdrop(GuiGraphicsExtractor graphics) {
        graphics.fill(0, 0, this.width, this.height, 0xAA090806);
        graphics.fill(this.panelX - 8, this.panelY - 7, this.panelX + PANEL_WIDTH + 9, this.panelY + PANEL_HEIGHT + 9, SHADOW);
        graphics.fill(this.panelX - 6, this.panelY - 6, this.panelX + PANEL_WIDTH + 6, this.panelY + PANEL_HEIGHT + 6, LEATHER_DARK);
        graphics.fill(this.panelX - 4, this.panelY - 4, this.panelX + PANEL_WIDTH + 4, this.panelY + PANEL_HEIGHT + 4, LEATHER);
        graphics.fill(this.panelX - 2, this.panelY - 2, this.panelX + PANEL_WIDTH + 2, this.panelY + 5, LEATHER_LIGHT);
        graphics.fill(this.panelX - 2, this.panelY + PANEL_HEIGHT - 5, this.panelX + PANEL_WIDTH + 2, this.panelY + PANEL_HEIGHT + 2, LEATHER_DARK);
    }

    /**
     * Pages stop 34 px above the panel bottom, leaving a strip for the totals and buttons. The
     * left page ends at LEFT_WIDTH-3 and the right starts at LEFT_WIDTH+4, leaving a shaded gutter
     * with an ink line at LEFT_WIDTH where the bone spine is drawn.
     */
    private void renderBookBase(GuiGraphicsExtractor graphics) {
        int leftPageX = this.panelX + 6;
        int rightPageX = this.panelX + LEFT_WIDTH + 4;
        int pageY = this.panelY + 6;
        int pageBottom = this.panelY + PANEL_HEIGHT - 34;
        graphics.fill(this.panelX + 2, this.panelY + 2, this.panelX + PANEL_WIDTH - 2, this.panelY + PANEL_HEIGHT - 2, 0xFF8A5A31);
        graphics.fill(leftPageX, pageY, this.panelX + LEFT_WIDTH - 3, pageBottom, PAPER);
        graphics.fill(rightPageX, pageY, this.panelX + PANEL_WIDTH - 7, pageBottom, PAPER_LIGHT);
        graphics.fill(this.panelX + LEFT_WIDTH - 2, pageY + 3, this.panelX + LEFT_WIDTH + 4, pageBottom, 0x886A3F25);
        graphics.fill(this.panelX + LEFT_WIDTH, pageY + 4, this.panelX + LEFT_WIDTH + 1, pageBottom - 2, INK_LINE);
        this.renderBoneSpine(graphics, pageY + 15, pageBottom - 15);
        graphics.fill(this.panelX + 10, this.panelY + 29, this.panelX + PANEL_WIDTH - 11, this.panelY + 30, PAPER_DARK);
        graphics.fill(this.panelX + 8, this.panelY + PANEL_HEIGHT - 33, this.panelX + PANEL_WIDTH - 8, this.panelY + PANEL_HEIGHT - 32, INK_LINE);
        this.renderStains(graphics);
        this.renderStitches(graphics);
        this.renderTornEdges(graphics, leftPageX, rightPageX, pageY, pageBottom);
    }

    private void renderStains(GuiGraphicsExtractor graphics) {
        graphics.fill(this.panelX + 26, this.panelY + 62, this.panelX + 44, this.panelY + 66, PAPER_STAIN);
        graphics.fill(this.panelX + 31, this.panelY + 58, this.panelX + 39, this.panelY + 70, PAPER_STAIN);
        graphics.fill(this.panelX + 245, this.panelY + 71, this.panelX + 278, this.panelY + 75, PAPER_STAIN);
        graphics.fill(this.panelX + 256, this.panelY + 63, this.panelX + 268, this.panelY + 83, PAPER_STAIN);
        graphics.fill(this.panelX + 184, this.panelY + 151, this.panelX + 219, this.panelY + 154, PAPER_STAIN);
    }

    /**
     * Bone-coloured dashes 8 px long every 18 px along all four outer edges of the panel.
     */
    private void renderStitches(GuiGraphicsExtractor graphics) {
        for (int x = this.panelX + 10; x < this.panelX + PANEL_WIDTH - 10; x += 18) {
            graphics.fill(x, this.panelY - 2, x + 8, this.panelY, BONE_SHADE);
            graphics.fill(x, this.panelY + PANEL_HEIGHT, x + 8, this.panelY + PANEL_HEIGHT + 2, BONE_SHADE);
        }
        for (int y = this.panelY + 14; y < this.panelY + PANEL_HEIGHT - 14; y += 18) {
            graphics.fill(this.panelX - 2, y, this.panelX, y + 8, BONE_SHADE);
            graphics.fill(this.panelX + PANEL_WIDTH, y, this.panelX + PANEL_WIDTH + 2, y + 8, BONE_SHADE);
        }
    }

    /**
     * Darker notches every 17 px down both outer page edges, offset by 7 px on the right, and
     * every 24 px along the right page's top and bottom.
     */
    private void renderTornEdges(GuiGraphicsExtractor graphics, int leftPageX, int rightPageX, int pageY, int pageBottom) {
        for (int y = pageY + 10; y < pageBottom - 6; y += 17) {
            graphics.fill(leftPageX, y, leftPageX + 3, y + 5, PAPER_DARK);
            graphics.fill(this.panelX + PANEL_WIDTH - 10, y + 7, this.panelX + PANEL_WIDTH - 7, y + 12, PAPER_DARK);
        }
        for (int x = rightPageX + 16; x < this.panelX + PANEL_WIDTH - 18; x += 24) {
            graphics.fill(x, pageY, x + 8, pageY + 3, PAPER_DARK);
            graphics.fill(x + 11, pageBottom - 3, x + 18, pageBottom, PAPER_DARK);
        }
    }

    /**
     * Two overlapping fills, one inset horizontally and one vertically, leave the four corners
     * uncovered, and two darker flecks sit on opposite edges.
     */
    private void renderTornSelection(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2, int color) {
        graphics.fill(x1 + 1, y1, x2 - 1, y2, color);
        graphics.fill(x1, y1 + 2, x2, y2 - 2, color);
        graphics.fill(x1 + 2, y2 - 2, x1 + 10, y2, PAPER_DARK);
        graphics.fill(x2 - 12, y1, x2 - 5, y1 + 2, PAPER_DARK);
    }

    /**
     * Repeats a small bone motif every 22 px down the gutter, starting 6 px left of its centre
     * line.
     */
    private void renderBoneSpine(GuiGraphicsExtractor graphics, int startY, int endY) {
        int x = this.panelX + LEFT_WIDTH - 8;
        for (int y = startY; y < endY; y += 22) {
            graphics.fill(x + 4, y + 5, x + 13, y + 8, BONE);
            graphics.fill(x + 4, y + 8, x + 13, y + 9, BONE_SHADE);
            graphics.fill(x + 1, y + 3, x + 6, y + 10, BONE);
            graphics.fill(x + 11, y + 3, x + 16, y + 10, BONE);
            graphics.fill(x + 2, y + 2, x + 7, y + 6, BONE);
            graphics.fill(x + 10, y + 7, x + 15, y + 11, BONE_SHADE);
        }
    }

    private void renderDetailHeader(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.fill(x, y, x + width, y + height, 0x33A66C35);
        graphics.fill(x, y, x + width, y + 1, INK_LINE);
        graphics.fill(x, y + height - 1, x + width, y + height, PAPER_DARK);
    }

    /**
     * Filled width is width*found/total with integer division, so 3 of 8 bones on 168 px gives 63
     * px. There are total+1 notches at i*width/max(total,1), 21 px apart for 8 bones. With zero
     * bones, the bar stays empty and a single notch is drawn at x.
     */
    private void renderRibProgress(GuiGraphicsExtractor graphics, int x, int y, int width, int found, int total) {
        int fillWidth = total == 0 ? 0 : width * found / total;
        graphics.fill(x + 1, y + 5, x + width - 1, y + 8, BONE_SHADE);
        graphics.fill(x, y + 6, x + width, y + 7, LEATHER_DARK);
        graphics.fill(x, y + 5, x + fillWidth, y + 8, AMBER);
        for (int i = 0; i <= total; i++) {
            int notchX = x + i * width / Math.max(total, 1);
            graphics.fill(notchX, y + 3, notchX + 1, y + 10, INK_LINE);
        }
    }

    /**
     * Found bones get a warmer, more opaque background than missing ones.
     */
    private void renderBoneSlot(GuiGraphicsExtractor graphics, int x, int y, boolean found) {
        int slot = found ? 0x44B98B3E : 0x30A06A3C;
        graphics.fill(x, y, x + 84, y + 15, slot);
        graphics.fill(x, y + 14, x + 84, y + 15, 0x558A5A31);
    }

    /**
     * Draws a horizontal bone of the given width: a shaft with a shaded underside and two
     * overlapping knobs at each end.
     */
    private void renderBoneDivider(GuiGraphicsExtractor graphics, int x, int y, int width) {
        graphics.fill(x + 5, y + 5, x + width - 5, y + 8, BONE);
        graphics.fill(x + 5, y + 8, x + width - 5, y + 9, BONE_SHADE);
        graphics.fill(x, y + 3, x + 8, y + 11, BONE);
        graphics.fill(x + width - 8, y + 3, x + width, y + 11, BONE);
        graphics.fill(x + 2, y + 1, x + 10, y + 7, BONE);
        graphics.fill(x + width - 10, y + 1, x + width - 2, y + 7, BONE);
    }

    /**
     * Three claw strokes spaced 10 px apart, each dropping 1 px lower than the last, with a
     * lighter inner stroke and a hooked tip.
     */
    private void renderClawMarks(GuiGraphicsExtractor graphics, int x, int y) {
        for (int mark = 0; mark < 3; mark++) {
            int offset = mark * 10;
            graphics.fill(x + offset, y + mark, x + offset + 5, y + 30 + mark, 0x55301814);
            graphics.fill(x + offset + 1, y + 2 + mark, x + offset + 4, y + 27 + mark, 0x44D9BA77);
            graphics.fill(x + offset + 3, y + 25 + mark, x + offset + 7, y + 30 + mark, 0x55301814);
        }
    }

    /**
     * One pad with three toes above it, in translucent dark brown.
     */
    private void renderFootprint(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x + 6, y + 12, x + 17, y + 24, 0x554A2D1D);
        graphics.fill(x, y + 2, x + 7, y + 10, 0x554A2D1D);
        graphics.fill(x + 8, y, x + 15, y + 9, 0x554A2D1D);
        graphics.fill(x + 17, y + 3, x + 24, y + 11, 0x554A2D1D);
    }

    /**
     * Navigation buttons are drawn only when requested. mouseClicked applies the same state check
     * before reacting to them.
     */
    private void renderControls(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean showNavigation) {
        if (showNavigation) {
            this.renderRuggedButton(graphics, this.previousButtonX(), this.buttonY(), NAV_BUTTON_WIDTH, BUTTON_HEIGHT, Component.literal("<"), this.isInside(mouseX, mouseY, this.previousButtonX(), this.buttonY(), NAV_BUTTON_WIDTH, BUTTON_HEIGHT));
            this.renderRuggedButton(graphics, this.nextButtonX(), this.buttonY(), NAV_BUTTON_WIDTH, BUTTON_HEIGHT, Component.literal(">"), this.isInside(mouseX, mouseY, this.nextButtonX(), this.buttonY(), NAV_BUTTON_WIDTH, BUTTON_HEIGHT));
        }
        this.renderRuggedButton(graphics, this.closeButtonX(), this.buttonY(), CLOSE_BUTTON_WIDTH, BUTTON_HEIGHT, Component.translatable("gui.done"), this.isInside(mouseX, mouseY, this.closeButtonX(), this.buttonY(), CLOSE_BUTTON_WIDTH, BUTTON_HEIGHT));
    }

    /**
     * The label is centred with integer division of the leftover width; the vertical position is
     * fixed at 6 px, sized for the 20 px button height.
     */
    private void renderRuggedButton(GuiGraphicsExtractor graphics, int x, int y, int width, int height, Component label, boolean hovered) {
        int fill = hovered ? 0xFF8D6034 : 0xFF6A4427;
        graphics.fill(x, y, x + width, y + height, LEATHER_DARK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 4, LEATHER_LIGHT);
        graphics.fill(x + 2, y + height - 4, x + width - 2, y + height - 2, 0xFF3F291B);
        graphics.fill(x + 5, y, x + 10, y + 2, BONE_SHADE);
        graphics.fill(x + width - 10, y + height - 2, x + width - 5, y + height, BONE_SHADE);
        graphics.text(this.font, label, x + (width - this.font.width(label)) / 2, y + 6, 0xFFFFE5B2, false);
    }

    /**
     * Shifts the selection so the help page is 0 and dinosaurs are 1..size, wraps with floorMod
     * over size+1 pages, then shifts back. With 5 dinosaurs, previous from help gives floorMod(-1,
     * 6) - 1 = 4, and next from 4 gives floorMod(6, 6) - 1 = -1.
     */
    private void selectRelative(int amount) {
        int page = this.selectedIndex + 1;
        this.selectedIndex = Math.floorMod(page + amount, DinosaurCatalog.all().size() + 1) - 1;
    }

    /**
     * Converts a click into a page by dividing the distance below the first row by the 16 px row
     * height; the distance is non-negative here, so the cast floors. Row 0 is the help page and
     * row k is dinosaur k-1. With panelY+70, (27)/16 = 1 gives dinosaur 0. Rows past the catalog
     * return NO_PAGE.
     */
    private int pageAt(double mouseX, double mouseY) {
        int rowX = this.panelX + 6;
        int rowY = this.panelY + 43;
        if (mouseX < rowX || mouseX >= this.panelX + LEFT_WIDTH - 8 || mouseY < rowY) {
            return NO_PAGE;
        }
        int row = (int) ((mouseY - rowY) / ROW_HEIGHT);
        if (row == 0) {
            return HELP_INDEX;
        }
        int dinosaurIndex = row - 1;
        return dinosaurIndex >= 0 && dinosaurIndex < DinosaurCatalog.all().size() ? dinosaurIndex : NO_PAGE;
    }

    /**
     * The previous and next buttons are 24 px wide with a 6 px gap (offsets 16 and 46), sitting
     * just right of the gutter.
     */
    private int previousButtonX() {
        return this.panelX + LEFT_WIDTH + 16;
    }

    private int nextButtonX() {
        return this.panelX + LEFT_WIDTH + 46;
    }

    /**
     * Right-aligned 14 px in from the panel's right edge.
     */
    private int closeButtonX() {
        return this.panelX + PANEL_WIDTH - CLOSE_BUTTON_WIDTH - 14;
    }

    /**
     * Buttons run from 28 to 8 px above the panel bottom, inside the footer strip.
     */
    private int buttonY() {
        return this.panelY + PANEL_HEIGHT - 28;
    }

    /**
     * Shares its left edge with the dinosaur detail area so both pages line up.
     */
    private int helpViewX() {
        return this.panelX + LEFT_WIDTH + 14;
    }

    private int helpViewY() {
        return this.panelY + 36;
    }

    private int helpViewWidth() {
        return 180;
    }

    private int helpViewHeight() {
        return 150;
    }

    /**
     * 345 - 150 = 195 px; it would be 0 if the view were ever taller than the content.
     */
    private int maxHelpScroll() {
        return Math.max(0, HELP_CONTENT_HEIGHT - this.helpViewHeight());
    }

    private int clampHelpScroll(int value) {
        return Math.max(0, Math.min(value, this.maxHelpScroll()));
    }

    /**
     * Half-open on both axes, so a box of width w covers x..x+w-1 and adjacent boxes never both
     * match.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Shortens the four leg names so they fit the 63 px bone labels; every other bone uses its own
     * display name.
     */
    private String shortBoneName(DinosaurBone bone) {
        return switch (bone) {
            case LEFT_FRONT_LEG -> "L Front Leg";
            case RIGHT_FRONT_LEG -> "R Front Leg";
            case LEFT_REAR_LEG -> "L Rear Leg";
            case RIGHT_REAR_LEG -> "R Rear Leg";
            default -> bone.displayName();
        };
    }

    /**
     * Matches the exact rarity strings; any other value, including different capitalisation, falls
     * back to the green found colour.
     */
    private int rarityColor(DinosaurType type) {
        return switch (type.fossilRarityName()) {
            case "Apex" -> APEX_TEXT;
            case "Rare" -> RARE_TEXT;
            default -> FOUND_TEXT;
        };
    }
}
