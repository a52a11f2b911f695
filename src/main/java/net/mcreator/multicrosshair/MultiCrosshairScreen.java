/*
 * Builds the settings screen for the crosshair layout: a left column edits geometry for the
 * current pattern and a right column toggles the together actions, and every button writes
 * straight into the static Config fields. Because the set of left-column rows depends on the
 * pattern, a pattern switch or reset rebuilds all widgets, while smaller edits only rerun the
 * refreshers so labels show the new values. In the custom pattern, mouse clicks on the open canvas
 * add, drag or remove points, and arrow keys move either the grabbed point or the whole layout.
 * Closing saves through State.save and returns to the parent screen.
 */
package net.mcreator.multicrosshair;

import static net.mcreator.multicrosshair.MultiCrosshair.clampOdd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import net.mcreator.multicrosshair.MultiCrosshair.Config;
import net.mcreator.multicrosshair.MultiCrosshair.Pattern;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class MultiCrosshairScreen extends Screen {
	private final Screen parent;
	/**
	 * Each entry re-reads Config and resets the text of one button; filled while the widgets are
	 * built and run by refresh after a value changes.
	 */
	private final List<Runnable> refreshers = new ArrayList<>();
	private int panelW;
	private int leftX;
	private int rightX;

	public MultiCrosshairScreen(Screen parent) {
		super(MultiCrosshair.t("title", "MultiCrosshair Settings"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Setup runs again on every rebuild, so old closures that point at discarded buttons must
		// be dropped first.
		refreshers.clear();

		// Clamp panel width for small GUI scales / narrow windows.
		this.panelW = Math.max(110, Math.min(150, (this.f_96543_ - 60) / 2));
		// Example: width 400 gives panelW min(150, 170) = 150 and rightX 240; width 280 gives (280
		// - 60) / 2 = 110.
		this.leftX = 10;
		this.rightX = this.f_96543_ - this.panelW - 10;

		// Tighten row spacing when the window is short.
		int rowH = this.f_96544_ < 250 ? 20 : 22;
		// Both columns start at y 30, below the title drawn at y 8.
		int y = 30;

		// Left column: geometry / pattern settings
		int ly = y;
		addToggle(leftX, ly, MultiCrosshair.t("enabled", "Enabled"), () -> Config.enabled, v -> Config.enabled = v);
		ly += rowH;

		// The pattern cycle button has no refresher; its label and the rows below it change only
		// because rebuild re-runs this setup.
		addCycle(leftX, ly, MultiCrosshair.t("pattern", "Pattern"), this::patternName, () -> {
			Config.pattern = Config.pattern.next();
			rebuild();
		});
		ly += rowH;

		// Pattern-specific rows: custom shows a point counter and a clear button,
		// ring shows count and radius, grid and face show columns and rows plus
		// either spacing (grid) or block step (face).
		if (Config.pattern == Pattern.CUSTOM) {
			addLabel(leftX, ly,
					() -> MultiCrosshair.t("custom_count", "Points: %s", Config.customPoints.size()).getString());
			ly += rowH;
			this.m_142416_(Button
					.m_253074_(MultiCrosshair.t("custom_clear", "Clear points"),
							b -> {
								Config.customPoints.clear();
								// Refreshing updates the Points counter label above.
								refresh();
							})
					.m_252987_(leftX, ly, panelW, 20).m_253136_());
			ly += rowH;
		} else if (Config.pattern == Pattern.RING) {
			addSpinner(leftX, ly, MultiCrosshair.t("ring_count", "Count"), () -> String.valueOf(Config.ringCount),
					d -> Config.ringCount = clamp(Config.ringCount + d, 1, MultiCrosshair.MAX_RING), 1);
			ly += rowH;
			addSpinner(leftX, ly, MultiCrosshair.t("radius", "Radius"), () -> Config.radius + "px",
					d -> Config.radius = clamp(Config.radius + d, 1, 400), 1);
			ly += rowH;
		} else {
			// Only the sign of d is used, so columns and rows always move by 2 through clampOdd
			// and the Shift x10 has no effect here; example: 3 with plus becomes clampOdd(5).
			addSpinner(leftX, ly, MultiCrosshair.t("cols", "Columns"), () -> String.valueOf(clampOdd(Config.cols)),
					d -> Config.cols = clampOdd(clampOdd(Config.cols) + (d > 0 ? 2 : -2)), 1);
			ly += rowH;
			addSpinner(leftX, ly, MultiCrosshair.t("rows", "Rows"), () -> String.valueOf(clampOdd(Config.rows)),
					d -> Config.rows = clampOdd(clampOdd(Config.rows) + (d > 0 ? 2 : -2)), 1);
			ly += rowH;

			if (Config.pattern == Pattern.FACE) {
				addSpinner(leftX, ly, MultiCrosshair.t("block_step", "Block step"),
						() -> String.valueOf(Config.blockStep), d -> Config.blockStep = clamp(Config.blockStep + d, 1, 4),
						1);
				ly += rowH;
			} else {
				addSpinner(leftX, ly, MultiCrosshair.t("spacing_x", "Width X"), () -> Config.spacingX + "px",
						d -> Config.spacingX = clamp(Config.spacingX + d, 1, 400), 1);
				ly += rowH;
				addSpinner(leftX, ly, MultiCrosshair.t("spacing_y", "Width Y"), () -> Config.spacingY + "px",
						d -> Config.spacingY = clamp(Config.spacingY + d, 1, 400), 1);
				ly += rowH;
			}
		}

		// These bounds match the arrow-key nudge in the key handler, so both paths keep the offset
		// in -400 to 400.
		addSpinner(leftX, ly, MultiCrosshair.t("offset_x", "Pos X"), () -> Config.offsetX + "px",
				d -> Config.offsetX = clamp(Config.offsetX + d, -400, 400), 1);
		ly += rowH;
		addSpinner(leftX, ly, MultiCrosshair.t("offset_y", "Pos Y"), () -> Config.offsetY + "px",
				d -> Config.offsetY = clamp(Config.offsetY + d, -400, 400), 1);
		ly += rowH;

		// Right column: multi actions + visuals
		int ry = y;
		addToggle(rightX, ry, MultiCrosshair.t("multi_break", "Break together"), () -> Config.multiBreak,
				v -> Config.multiBreak = v);
		ry += rowH;
		addToggle(rightX, ry, MultiCrosshair.t("multi_place", "Place together"), () -> Config.multiPlace,
				v -> Config.multiPlace = v);
		ry += rowH;
		addToggle(rightX, ry, MultiCrosshair.t("multi_attack", "Attack together"), () -> Config.multiAttack,
				v -> Config.multiAttack = v);
		ry += rowH;
		addToggle(rightX, ry, MultiCrosshair.t("multi_throw", "Throw together"), () -> Config.multiThrow,
				v -> Config.multiThrow = v);
		ry += rowH;
		addToggle(rightX, ry, MultiCrosshair.t("outline", "Block outline"), () -> Config.showOutline,
				v -> Config.showOutline = v);

		int bottomY = this.f_96544_ - 26;
		// Reset is followed by rebuild because the pattern returns to GRID and the visible rows
		// may change; nothing is saved until the screen closes.
		this.m_142416_(Button.m_253074_(MultiCrosshair.t("reset", "Reset"), b -> {
			resetConfig();
			rebuild();
		}).m_252987_(this.f_96543_ / 2 - 104, bottomY, 100, 20).m_253136_());
		// Reset sits at centre - 104 and Done at centre + 4, both 100 wide, leaving an 8 px gap.
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
				.m_252987_(this.f_96543_ / 2 + 4, bottomY, 100, 20).m_253136_());
	}

	/** Re-creates buttons after a pattern switch changes which rows are visible. */
	private void rebuild() {
		this.m_232761_();
	}

	private String patternName() {
		// The default branch covers GRID and any pattern not listed.
		return switch (Config.pattern) {
			case RING -> MultiCrosshair.t("pattern_ring", "Ring").getString();
			case FACE -> MultiCrosshair.t("pattern_face", "Block face").getString();
			case CUSTOM -> MultiCrosshair.t("pattern_custom", "Free").getString();
			default -> MultiCrosshair.t("pattern_grid", "Grid").getString();
		};
	}

	private void addToggle(int x, int y, Component label, BooleanSupplier getter, Consumer<Boolean> setter) {
		Button button = this.m_142416_(Button
				.m_253074_(toggleLabel(label, getter.getAsBoolean()),
						b -> {
							// The button flips the value through the getter and relabels itself at
							// once, without running the other refreshers.
							setter.accept(!getter.getAsBoolean());
							b.m_93666_(toggleLabel(label, getter.getAsBoolean()));
						})
				.m_252987_(x, y, panelW, 20).m_253136_());
		refreshers.add(() -> button.m_93666_(toggleLabel(label, getter.getAsBoolean())));
	}

	private Component toggleLabel(Component label, boolean on) {
		return Component.m_237119_().m_7220_(label).m_130946_(": ")
				.m_7220_(on ? MultiCrosshair.t("on", "ON") : MultiCrosshair.t("off", "OFF"));
	}

	private void addCycle(int x, int y, Component label, Supplier<String> value, Runnable onClick) {
		this.m_142416_(Button
				.m_253074_(Component.m_237119_().m_7220_(label).m_130946_(": ").m_130946_(value.get()), b -> onClick.run())
				.m_252987_(x, y, panelW, 20).m_253136_());
	}

	/**
	 * [-] [ label: value ] [+] spinner. Holding Shift multiplies the step by 10.
	 */
	private void addSpinner(int x, int y, Component label, Supplier<String> value, IntConsumer change, int step) {
		final int btn = 18;
		// Example: panelW 150 gives valueW 110, so minus spans x to x+18, the value x+20 to x+130
		// and plus x+132 to x+150.
		final int valueW = panelW - btn * 2 - 4;

		Button minus = Button.m_253074_(Component.m_237113_("-"), b -> {
			// Every caller passes step 1, so a click moves by 1 or, with Shift held, by 10.
			change.accept(-step * (this.m_96638_() ? 10 : 1));
			refresh();
		}).m_252987_(x, y, btn, 20).m_253136_();

		Button plus = Button.m_253074_(Component.m_237113_("+"), b -> {
			change.accept(step * (this.m_96638_() ? 10 : 1));
			refresh();
		}).m_252987_(x + btn + 4 + valueW, y, btn, 20).m_253136_();

		Button val = Button.m_253074_(labelWithValue(label, value.get()), b -> {
		}).m_252987_(x + btn + 2, y, valueW, 20).m_253136_();
		// Inactive, so it only shows the label and value and ignores clicks.
		val.f_93623_ = false;

		this.m_142416_(minus);
		this.m_142416_(val);
		this.m_142416_(plus);
		refreshers.add(() -> val.m_93666_(labelWithValue(label, value.get())));
	}

	private void addLabel(int x, int y, Supplier<String> text) {
		Button label = Button.m_253074_(Component.m_237113_(text.get()), b -> {
		}).m_252987_(x, y, panelW, 20).m_253136_();
		// Inactive like the spinner value, used only as a text row.
		label.f_93623_ = false;
		this.m_142416_(label);
		refreshers.add(() -> label.m_93666_(Component.m_237113_(text.get())));
	}

	private Component labelWithValue(Component label, String value) {
		return Component.m_237119_().m_7220_(label).m_130946_(": ").m_130946_(value);
	}

	/**
	 * Called after every change that does not rebuild, so all spinner, label and toggle texts
	 * match Config.
	 */
	private void refresh() {
		for (Runnable r : refreshers)
			r.run();
	}

	private static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(max, v));
	}

	private void resetConfig() {
		Config.enabled = true;
		Config.pattern = Pattern.GRID;
		Config.cols = 3;
		Config.rows = 3;
		Config.spacingX = 60;
		Config.spacingY = 60;
		Config.offsetX = 0;
		Config.offsetY = 0;
		Config.customPoints.clear();
		Config.blockStep = 1;
		Config.ringCount = 6;
		Config.radius = 60;
		Config.multiBreak = true;
		Config.multiPlace = true;
		Config.multiAttack = true;
		Config.multiThrow = true;
		Config.showOutline = true;
	}

	// =========================================================================
	// Custom pattern point editor.
	//
	// Left click in the edit area (outside the two panels) to add a crosshair
	// at the cursor. Drag an existing point to move it; right click to delete.
	// Points are stored relative to Pos X / Pos Y, so changing the offset moves
	// the whole layout.
	// =========================================================================

	private int dragging = -1;

	private boolean customMode() {
		return Config.pattern == Pattern.CUSTOM;
	}

	private int originX() {
		return MultiCrosshair.centerX(this.f_96543_);
	}

	private int originY() {
		return MultiCrosshair.centerY(this.f_96544_);
	}

	/**
	 * Searches from the last point back because later points are drawn on top; a hit needs the
	 * cursor within 10 px (squared distance at most 100). Example: point at screen 200,150 and
	 * cursor at 206,158 gives 36 + 64 = 100, a hit.
	 */
	private int pointAt(double mouseX, double mouseY) {
		List<int[]> points = Config.customPoints;
		for (int i = points.size() - 1; i >= 0; i--) {
			double dx = mouseX - (originX() + points.get(i)[0] + Config.offsetX);
			double dy = mouseY - (originY() + points.get(i)[1] + Config.offsetY);
			if (dx * dx + dy * dy <= 100)
				return i;
		}
		return -1;
	}

	/** True when the cursor is on the editable canvas (not on either panel). */
	private boolean inEditArea(double mouseX, double mouseY) {
		// The 6 px margin matches the dark panel rectangles drawn in render.
		if (mouseX >= leftX - 6 && mouseX <= leftX + panelW + 6)
			return false;
		if (mouseX >= rightX - 6 && mouseX <= rightX + panelW + 6)
			return false;
		// Vertically the canvas stays below the title area and above the hint lines near the
		// bottom.
		return mouseY > 22 && mouseY < this.f_96544_ - 46;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Buttons first, even over the canvas.
		if (super.m_6375_(mouseX, mouseY, button))
			return true;
		// Widget clicks are handled before this, so the canvas only sees clicks no button took.
		if (!customMode() || !inEditArea(mouseX, mouseY))
			return false;

		int hit = pointAt(mouseX, mouseY);
		// A right click is consumed even when no point is under the cursor.
		if (button == 1) {
			if (hit >= 0) {
				Config.customPoints.remove(hit);
				refresh();
			}
			return true;
		}
		if (button == 0) {
			if (hit >= 0) {
				dragging = hit;
			} else if (Config.customPoints.size() < 80) {
				Config.customPoints.add(new int[] { (int) Math.round(mouseX - originX()) - Config.offsetX,
						(int) Math.round(mouseY - originY()) - Config.offsetY });
				// The new point becomes the dragged one, so a click followed by a drag places it
				// in one motion.
				dragging = Config.customPoints.size() - 1;
				refresh();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// The index check skips a drag whose point is no longer in the list.
		if (customMode() && dragging >= 0 && dragging < Config.customPoints.size()) {
			int[] p = Config.customPoints.get(dragging);
			// No refresh is needed while dragging, since render reads the point coordinates each
			// frame.
			p[0] = (int) Math.round(mouseX - originX()) - Config.offsetX;
			p[1] = (int) Math.round(mouseY - originY()) - Config.offsetY;
			return true;
		}
		return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		// Releasing any mouse button ends the drag, so arrow keys go back to moving the whole
		// layout.
		dragging = -1;
		return super.m_6348_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7933_(int key, int scan, int modifiers) {
		// Arrow keys nudge the whole layout (or the grabbed point) by 1px; hold
		// Shift for 10.
		int step = this.m_96638_() ? 10 : 1;
		int dx = 0, dy = 0;
		if (key == GLFW.GLFW_KEY_LEFT)
			dx = -step;
		else if (key == GLFW.GLFW_KEY_RIGHT)
			dx = step;
		else if (key == GLFW.GLFW_KEY_UP)
			dy = -step;
		else if (key == GLFW.GLFW_KEY_DOWN)
			dy = step;
		else
			return super.m_7933_(key, scan, modifiers);

		// A grabbed point is moved without limits, while the layout offset is clamped to -400 to
		// 400.
		if (customMode() && dragging >= 0 && dragging < Config.customPoints.size()) {
			int[] p = Config.customPoints.get(dragging);
			p[0] += dx;
			p[1] += dy;
		} else {
			Config.offsetX = clamp(Config.offsetX + dx, -400, 400);
			Config.offsetY = clamp(Config.offsetY + dy, -400, 400);
		}
		// Refresh keeps the Pos X and Pos Y labels in step with arrow-key moves.
		refresh();
		return true;
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// Translucent side panels so the world preview shows through underneath.
		int top = 24;
		int bottom = this.f_96544_ - 30;
		// Panels are filled before the widgets are drawn so the buttons appear on top of them.
		g.m_280509_(leftX - 6, top, leftX + panelW + 6, bottom, 0x90101010);
		g.m_280509_(rightX - 6, top, rightX + panelW + 6, bottom, 0x90101010);

		super.m_88315_(g, mouseX, mouseY, partialTick);
		g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFFFF);
		String count = MultiCrosshair.t("count", "Crosshairs: %s", MultiCrosshair.crosshairCount()).getString();
		// The count, hint and key-hint lines sit at height - 42, - 54 and - 64, above the Reset
		// and Done row at height - 26.
		g.m_280137_(this.f_96547_, count, this.f_96543_ / 2, this.f_96544_ - 42, 0xFFA0A0A0);
		String hint = customMode() ? MultiCrosshair.t("hint_custom", "Click: add / Drag: move / Right click: remove")
				.getString() : MultiCrosshair.t("hint", "Preview is live behind this screen").getString();
		g.m_280137_(this.f_96547_, hint, this.f_96543_ / 2, this.f_96544_ - 54, 0xFF808080);
		g.m_280137_(this.f_96547_,
				MultiCrosshair.t("hint_keys", "Shift: x10 / Arrow keys: move by 1px").getString(), this.f_96543_ / 2,
				this.f_96544_ - 64, 0xFF606060);

		// Custom pattern points: white squares you can click into existence.
		if (customMode()) {
			List<int[]> points = Config.customPoints;
			int hover = pointAt(mouseX, mouseY);
			for (int i = 0; i < points.size(); i++) {
				int px = originX() + points.get(i)[0] + Config.offsetX;
				int py = originY() + points.get(i)[1] + Config.offsetY;
				// The dragged point is yellow, the hovered one opaque white, and the rest
				// half-transparent white; each square is 16 px centred on the point.
				int color = (i == dragging) ? 0xFFFFE066 : (i == hover) ? 0xFFFFFFFF : 0x80FFFFFF;
				g.m_280637_(px - 8, py - 8, 16, 16, color);
			}
		}
	}

	@Override
	public void m_7379_() {
		// Settings are saved only here, so every change made on this screen, including a reset, is
		// kept when the screen closes.
		State.save();
		if (this.f_96541_ != null)
			this.f_96541_.m_91152_(parent);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
