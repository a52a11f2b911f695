package net.mcreator.multicrosshair;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Adds extra crosshair markers in a configurable pattern and applies
 * breaking, placing, attacking, throwing and bow shots at every extra target.
 */
@Mod.EventBusSubscriber(modid = "multicrosshair", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MultiCrosshair {
	/** Crosshair layout preset. */
	public enum Pattern {
		/** cols x rows matrix (both always odd) around the crosshair */
		GRID,
		/** Single ring of ringCount points at a fixed radius */
		RING,
		/** The block matrix spread across the targeted block's face */
		FACE,
		/** User-defined additions around the center */
		CUSTOM;
		public Pattern next() {
			return values()[(this.ordinal() + 1) % values().length];
		}
	}

	public static class Config {
		public static boolean enabled = true;
		public static Pattern pattern = Pattern.GRID;
		/** Grid columns and rows; both are always odd (even values step down, clamped to 9) */
		public static int cols = 3;
		public static int rows = 3;
		/** Grid column width in GUI pixels */
		public static int spacingX = 60;
		/** Grid row height in GUI pixels */
		public static int spacingY = 60;
		/** Face pattern: blocks spanned between adjacent markers, 1..4 */
		public static int blockStep = 1;
		/** Shared center shift applied to every offset-based pattern */
		public static int offsetX = 0;
		public static int offsetY = 0;
		/** User-defined (x, y) extra points relative to the center (custom pattern) */
		public static final List<int[]> customPoints = new ArrayList<>();
		/** Point count for the RING pattern */
		public static int ringCount = 6;
		/** Center distance in GUI pixels for the RING pattern */
		public static int radius = 60;
		/** Apply held-item actions to additional targets */
		public static boolean multiBreak = true;
		public static boolean multiPlace = true;
		public static boolean multiAttack = true;
		public static boolean multiThrow = true;
		/** Draw the selection outline on every targeted block */
		public static boolean showOutline = true;
	}

	private static final ResourceLocation GUI_ICONS = new ResourceLocation("textures/gui/icons.png");
	private static final int CROSSHAIR_SPRITE = 15;
	public static final int MAX_LINE = 9;
	public static final int MAX_RING = 24;

	/** Clamps a line count to [1, MAX_LINE] and forces it odd */
	public static int clampOdd(int v) {
		int c = Math.max(1, Math.min(MAX_LINE, v));
		// Even values step down, so 4 becomes 3 and 9 stays 9; 0 or negative becomes 1.
		return c % 2 == 0 ? c - 1 : c;
	}

	/** One crosshair endpoint: screen position plus the block it is aimed at. */
	public static final class Target {
		public final int index; // 0 = vanilla crosshair
		public final int x;
		public final int y;
		public final Vec3 dir;
		public final BlockHitResult hit;
		public final boolean center;
		/** False when the point is behind the eye and has no drawable position. */
		public final boolean onScreen;

		Target(int index, int x, int y, Vec3 dir, BlockHitResult hit, boolean center) {
			this(index, x, y, dir, hit, center, true);
		}

		Target(int index, int x, int y, Vec3 dir, BlockHitResult hit, boolean center, boolean onScreen) {
			this.index = index;
			this.x = x;
			this.y = y;
			this.dir = dir;
			this.hit = hit;
			this.center = center;
			this.onScreen = onScreen;
		}
	}

	/** Render FOV (updated by the viewport event) used by the target projection. */
	private static double renderFov = 70D;

	/** Entity under each non-center extra target, recomputed every client tick. */
	public static final Map<Integer, Entity> entityTargets = new HashMap<>();

	private static final int MAX_TARGETS = 128;
	private static final int[] attackCooldown = new int[MAX_TARGETS];
	private static final int[] attackCooldownMax = new int[MAX_TARGETS];

	/** Charge ratio of an extra crosshair’s cooldown sweep (1 = fully charged). */
	public static float attackScale(int index) {
		// Indices outside the cooldown arrays always count as fully charged.
		if (index < 0 || index >= MAX_TARGETS) return 1F;
		int max = attackCooldownMax[index];
		// A zero maximum means no cooldown was ever started, so this also guards the division
		// below.
		if (max <= 0 || attackCooldown[index] <= 0) return 1F;
		return Mth.m_14036_(1F - (float) attackCooldown[index] / max, 0F, 1F);
	}

	public static void tickAttackCooldowns() {
		for (int i = 0; i < MAX_TARGETS; i++) {
			if (attackCooldown[i] > 0) attackCooldown[i]--;
		}
	}

	/** Restarts every crosshair's cooldown (used when the held item changes). */
	public static void resetAttackCooldowns(float delayTicks) {
		// Fractional tick delays round up, so 12.5 ticks become 13; negative delays become 0.
		int d = Math.max(0, (int) Math.ceil(delayTicks));
		for (int i = 0; i < MAX_TARGETS; i++) {
			attackCooldown[i] = d;
			attackCooldownMax[i] = d;
		}
	}

	public static boolean attackReady(int index) {
		return index >= 0 && index < MAX_TARGETS && attackCooldown[index] <= 0;
	}

	public static void startAttackCooldown(int index, float delayTicks) {
		if (index < 0 || index >= MAX_TARGETS) return;
		int d = Math.max(0, (int) Math.ceil(delayTicks));
		attackCooldown[index] = d;
		attackCooldownMax[index] = d;
	}

	/** Key mappings, created in {@link #registerKeyMappings}. */
	public static KeyMapping openGuiKey;
	public static KeyMapping toggleKey;
	public static KeyMapping moreKey;
	public static KeyMapping lessKey;

	public static boolean active() {
		if (!Config.enabled)
			return false;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_ == null)
			return false;
		return mc.f_91072_ == null || mc.f_91072_.m_105295_() != GameType.SPECTATOR;
	}

	public static boolean firstPerson() {
		Minecraft mc = Minecraft.m_91087_();
		return mc.f_91066_ == null || mc.f_91066_.m_92176_().m_90612_();
	}

	/** Pixel offsets for every crosshair, the center first, per pattern. */
	public static List<int[]> screenOffsets() {
		List<int[]> list = new ArrayList<>();
		// The first entry is always the vanilla center, so the list is never empty and index 0 is
		// the center.
		list.add(new int[]{0, 0});
		if (Config.pattern == Pattern.CUSTOM) {
			for (int[] p : Config.customPoints)
				list.add(new int[]{p[0] + Config.offsetX, p[1] + Config.offsetY});
		} else if (Config.pattern == Pattern.RING) {
			// ringCount is clamped here as well, so out-of-range config values never produce more
			// than MAX_RING points.
			int n = Math.max(1, Math.min(MAX_RING, Config.ringCount));
			for (int i = 0; i < n; i++) {
				// The angle starts at -90 degrees so the first ring point sits straight above the
				// center (screen y grows downward).
				double a = 2 * Math.PI * i / n - Math.PI / 2;
				list.add(new int[]{(int) Math.round(Math.cos(a) * Config.radius) + Config.offsetX,
						(int) Math.round(Math.sin(a) * Config.radius) + Config.offsetY});
			}
		} else {
			int cols = clampOdd(Config.cols);
			int rows = clampOdd(Config.rows);
			int hc = (cols - 1) / 2;
			int hr = (rows - 1) / 2;
			for (int r = -hr; r <= hr; r++) {
				for (int c = -hc; c <= hc; c++) {
					// The grid cell at 0,0 already exists as the first entry; it is only added
					// again when a shared offset moves it off center.
					if (c == 0 && r == 0 && Config.offsetX == 0 && Config.offsetY == 0)
						continue;
					list.add(new int[]{c * Config.spacingX + Config.offsetX, r * Config.spacingY + Config.offsetY});
				}
			}
		}
		return list;
	}

	public static int centerX(int guiWidth) {
		// Centre of a 15-pixel sprite drawn at the vanilla crosshair's top-left. Example: width
		// 427 gives 206 + 7 = 213.
		return (guiWidth - CROSSHAIR_SPRITE) / 2 + 7;
	}

	public static int centerY(int guiHeight) {
		return (guiHeight - CROSSHAIR_SPRITE) / 2 + 7;
	}

	/**
	 * Computes every crosshair endpoint: screen marker position plus the block
	 * ray it aims along. Offset patterns project their pixel offsets through
	 * the camera; the face pattern spreads the block matrix across the
	 * targeted face. Shared by rendering and input handling.
	 */
	public static List<Target> computeTargets(float partialTick) {
		List<Target> out = new ArrayList<>();
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91073_ == null) return out;

		Window win = mc.m_91268_();
		if (win.m_85441_() <= 0 || win.m_85442_() <= 0) return out;
		double guiScale = win.m_85449_();
		double halfW = win.m_85441_() / 2D;
		double halfH = win.m_85442_() / 2D;
		double aspect = (double) win.m_85441_() / win.m_85442_();
		double tanHalfFov = Math.tan(Math.toRadians(renderFov) / 2D);

		Vec3 fwd = player.m_20252_(partialTick);
		double yawRad = Math.toRadians(player.m_5675_(partialTick));
		// Horizontal right vector from yaw alone, so it stays level even when looking straight up
		// or down.
		Vec3 right = new Vec3(-Math.cos(yawRad), 0, -Math.sin(yawRad));
		// Right crossed with forward gives the camera up, perpendicular to both.
		Vec3 up = right.m_82537_(fwd);
		Vec3 eye = player.m_20299_(partialTick);
		double reach = mc.f_91072_ == null ? 4.5D : mc.f_91072_.m_105286_();
		int cx = centerX(win.m_85445_()), cy = centerY(win.m_85446_());
		boolean first = firstPerson();
		// Third person renders the world from the camera, so marker screen
		// positions must project through the camera, not the player's eye.
		Camera camera = mc.f_91063_.m_109153_();
		Vec3 camPos = camera.m_90583_();
		double camYawRad = Math.toRadians(camera.m_90590_());
		// In first person the camera basis equals the eye basis; otherwise it is rebuilt from the
		// camera's own yaw and pitch.
		Vec3 camFwd = first ? fwd : new Vec3(
				-Math.sin(camYawRad) * Math.cos(Math.toRadians(camera.m_90589_())),
				-Math.sin(Math.toRadians(camera.m_90589_())),
				Math.cos(camYawRad) * Math.cos(Math.toRadians(camera.m_90589_())));
		Vec3 camRight = first ? right : new Vec3(-Math.cos(camYawRad), 0, -Math.sin(camYawRad));
		Vec3 camUp = first ? up : camRight.m_82537_(camFwd);

		if (Config.pattern == Pattern.FACE) {
			// The face pattern needs a block under the vanilla crosshair; with none, only the center
			// target is returned.
			BlockHitResult center = mc.f_91077_ instanceof BlockHitResult bhr && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK ? bhr : null;
			int[] centerSp = !first && center != null ? project(center.m_82450_(), camPos, camFwd, camRight, camUp,
					tanHalfFov, aspect, halfW, halfH, guiScale, cx, cy) : null;
			// In third person the center marker moves to the projected hit point; it is off-screen
			// when that point is behind the camera.
			out.add(new Target(0, !first && centerSp != null ? centerSp[0] : cx,
					!first && centerSp != null ? centerSp[1] : cy, fwd, center, true, first || centerSp != null));
			if (center == null) return out;
			Direction face = center.m_82434_();
			// On floors/ceilings use the horizontal direction the player faces
			// as the "up" axis, so the matrix aligns with their view
			Direction u, v;
			// On a floor or ceiling the face normal is vertical, so the grid axes come from the
			// horizontal look direction instead.
			if (face.m_122434_() == Direction.Axis.Y) {
				Direction look = player.m_6350_();
				v = look;
				u = look.m_122427_();
			} else {
				// On a wall, u runs along the face horizontally and v is world up, so rows stack
				// vertically.
				u = face.m_122428_();
				v = Direction.UP;
			}
			Vec3 uv = Vec3.m_82528_(u.m_122436_());
			Vec3 vv = Vec3.m_82528_(v.m_122436_());
			int cols = clampOdd(Config.cols);
			int rows = clampOdd(Config.rows);
			int hc = (cols - 1) / 2;
			int hr = (rows - 1) / 2;
			int step = Math.max(1, Math.min(4, Config.blockStep));
			for (int r = -hr; r <= hr; r++) {
				for (int c = -hc; c <= hc; c++) {
					if (c == 0 && r == 0)
						continue;
					// Example: blockStep 2 with a 3x3 grid puts markers two blocks apart, spanning
					// -2..2 on each axis.
					int du = c * step, dv = r * step;
					BlockPos pos = center.m_82425_().m_5484_(u, du).m_5484_(v, dv);
					Vec3 loc = center.m_82450_().m_82549_(uv.m_82490_(du)).m_82549_(vv.m_82490_(dv));
					// Positions beyond reach plus 1.5 blocks are dropped, compared squared to
					// avoid a square root.
					if (eye.m_82557_(Vec3.m_82512_(pos)) > (reach + 1.5) * (reach + 1.5))
						continue;
					int[] sp = project(loc, first ? eye : camPos, camFwd, camRight, camUp, tanHalfFov, aspect,
							halfW, halfH, guiScale, cx, cy);
					// A marker behind the camera still keeps its block hit so actions apply, but
					// is flagged not on screen with a 0,0 position.
					out.add(new Target(out.size(), sp == null ? 0 : sp[0], sp == null ? 0 : sp[1],
							loc.m_82546_(eye).m_82541_(),
							new BlockHitResult(loc, face, pos,
									center.m_82436_()),
							false, sp != null));
				}
			}
			return out;
		}

		for (int[] off : screenOffsets()) {
			double ndcX = off[0] * guiScale / halfW;
			// Screen y grows downward while the up vector points upward, so the vertical offset is
			// negated.
			double ndcY = -(off[1] * guiScale) / halfH;
			// Horizontal spread is widened by the aspect ratio because the FOV is vertical; the
			// sum is normalized so the reach below is measured along the ray.
			Vec3 dir = fwd.m_82549_(right.m_82490_(ndcX * tanHalfFov * aspect)).m_82549_(up.m_82490_(ndcY * tanHalfFov))
					.m_82541_();
			Vec3 end = eye.m_82549_(dir.m_82490_(reach));
			// Each offset becomes a view ray: pixels scale by guiScale to window pixels, then
			// divide by the half window size to get normalized coordinates in -1..1. Example:
			// offset 60 at guiScale 2 on a 1920-wide window gives 120/960 = 0.125 of the half
			// width.
			BlockHitResult hit = mc.f_91073_.m_45547_(
					new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

			boolean isCenter = off[0] == 0 && off[1] == 0;
			BlockHitResult blockHit = hit.m_6662_() == HitResult.Type.BLOCK ? hit : null;

			int sx = cx + off[0], sy = cy + off[1];
			boolean visible = true;
			if (!first) {
				// Project the actual aim point (block hit, or far end for misses)
				Vec3 point = blockHit != null ? blockHit.m_82450_() : end;
				int[] sp = project(point, camPos, camFwd, camRight, camUp, tanHalfFov, aspect, halfW, halfH, guiScale,
						cx, cy);
				visible = sp != null;
				if (visible) {
					sx = sp[0];
					sy = sp[1];
				}
			}
			out.add(new Target(out.size(), sx, sy, dir, blockHit, isCenter, visible));
		}

		return out;
	}

	/** Resolves the entity under each extra target for attacks. */
	public static void updateEntityTargets(Minecraft mc, List<Target> targets) {
		entityTargets.clear();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91073_ == null || targets.isEmpty()) return;

		double reach = player.getEntityReach();
		Vec3 eye = player.m_20299_(1F);
		List<Entity> nearby = mc.f_91073_.m_6249_(player, player.m_20191_().m_82400_(reach + 1D),
				e -> !e.m_5833_() && e.m_6087_());
		if (nearby.isEmpty()) return;

		for (Target t : targets) {
			if (t.center)
				continue;
			Vec3 end = eye.m_82549_(t.dir.m_82490_(reach));
			// The entity must be closer than the block the ray hits, so walls hide entities behind
			// them.
			double limitSq = reach * reach;
			if (t.hit != null)
				limitSq = Math.min(limitSq, t.hit.m_82450_().m_82557_(eye));
			Entity best = null;
			double bestSq = limitSq;
			for (Entity e : nearby) {
				// The box is grown by the entity's pick radius to match how vanilla picks
				// entities.
				AABB box = e.m_20191_().m_82400_(e.m_6143_());
				Optional<Vec3> clip = box.m_82371_(eye, end);
				double d;
				// An eye already inside a box counts as distance 0 and wins over all others.
				if (box.m_82390_(eye)) {
					d = 0;
				} else if (clip.isPresent()) {
					d = eye.m_82557_(clip.get());
				} else {
					continue;
				}
				// Less-or-equal means that among equally near entities the later one in the list
				// wins.
				if (d <= bestSq) {
					bestSq = d;
					best = e;
				}
			}
			if (best != null)
				entityTargets.put(t.index, best);
		}
	}

	/** Projects a world point to GUI-scaled screen pixels, or null if it is behind the eye. */
	private static int[] project(Vec3 point, Vec3 eye, Vec3 fwd, Vec3 right, Vec3 up,
			double tanHalfFov, double aspect, double halfW, double halfH, double guiScale, int cx, int cy) {
		Vec3 rel = point.m_82546_(eye);
		double z = rel.m_82526_(fwd);
		// Points at or just in front of the eye plane are rejected so the division by z cannot
		// blow up or flip sign.
		if (z <= 0.05)
			return null;
		// This inverts the ray construction in computeTargets: depth-divided offsets over
		// tan(fov/2), then back from normalized to GUI pixels.
		double ndcX = rel.m_82526_(right) / z / (tanHalfFov * aspect);
		double ndcY = rel.m_82526_(up) / z / tanHalfFov;
		int sx = cx + (int) Math.round(ndcX * halfW / guiScale);
		// Subtracted because screen y grows downward.
		int sy = cy - (int) Math.round(ndcY * halfH / guiScale);
		return new int[]{sx, sy};
	}

	/** Distinct extra-target block hits, optionally resolved to placement positions. */
	private static List<BlockHitResult> extraHits(List<Target> targets, boolean forPlacing) {
		List<BlockHitResult> out = new ArrayList<>();
		Set<BlockPos> seen = new HashSet<>();
		Minecraft mc = Minecraft.m_91087_();
		// Skip the block the vanilla crosshair already targets
		if (mc.f_91077_ instanceof BlockHitResult center && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK)
			seen.add(forPlacing ? center.m_82425_().m_121945_(center.m_82434_()) : center.m_82425_());
		for (Target t : targets) {
			if (t.center || t.hit == null)
				continue;
			// When placing, duplicates are judged by the adjacent cell the block would go into,
			// not by the clicked block.
			BlockPos key = forPlacing ? t.hit.m_82425_().m_121945_(t.hit.m_82434_()) : t.hit.m_82425_();
			if (seen.add(key))
				out.add(t.hit);
		}
		return out;
	}

	/** Draws the shared crosshair sprite at every marker in first person. */
	public static void drawMarkers(GuiGraphics gg, List<Target> targets) {
		Minecraft mc = Minecraft.m_91087_();
		boolean indicator = Config.multiAttack && mc.f_91066_ != null
				&& mc.f_91066_.m_232120_().m_231551_() == AttackIndicatorStatus.CROSSHAIR;

		RenderSystem.enableBlend();
		// Inverting blend, matching vanilla's crosshair, so markers stay visible on any
		// background.
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ONE_MINUS_DST_COLOR,
				GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR, GlStateManager.SourceFactor.ONE,
				GlStateManager.DestFactor.ZERO);
		if (firstPerson()) {
			for (Target t : targets) {
				if (t.center || !t.onScreen)
					continue;
				gg.m_280218_(GUI_ICONS, t.x - 7, t.y - 7, 0, 0, CROSSHAIR_SPRITE, CROSSHAIR_SPRITE);
				if (indicator)
					drawAttackIndicator(gg, mc, t);
			}
		}
		// The default blend is restored so later GUI drawing is unaffected.
		RenderSystem.defaultBlendFunc();
	}

	/** Vanilla-style attack indicator below a marker. */
	private static void drawAttackIndicator(GuiGraphics gg, Minecraft mc, Target t) {
		if (mc.f_91074_ == null) return;
		float scale = attackScale(t.index);
		Entity target = entityTargets.get(t.index);
		boolean sharp = scale >= 1F && target instanceof LivingEntity && target.m_6084_()
				&& mc.f_91074_.m_36333_() > 5F;
		int x = t.x - 8;
		int y = t.y - 7 + 16;
		if (sharp) {
			gg.m_280218_(GUI_ICONS, x, y, 68, 94, 16, 16);
		} else if (scale < 1F) {
			// The filled bar is up to 17 pixels wide; at scale 0.5 it is 8.
			int w = (int) (scale * 17F);
			gg.m_280218_(GUI_ICONS, x, y, 36, 94, 16, 4);
			gg.m_280218_(GUI_ICONS, x, y, 52, 94, w, 4);
		}
	}

	/** Draws a vanilla-style black outline for a shape at the given offset. */
	public static void renderOutline(PoseStack pose, VertexConsumer vc, VoxelShape shape,
			double ox, double oy, double oz) {
		PoseStack.Pose last = pose.m_85850_();
		shape.m_83224_((x0, y0, z0, x1, y1, z1) -> {
			// Each edge's normalized direction is passed as the line normal.
			float dx = (float) (x1 - x0), dy = (float) (y1 - y0), dz = (float) (z1 - z0);
			float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
			dx /= len;
			dy /= len;
			dz /= len;
			vc.m_252986_(last.m_252922_(), (float) (x0 + ox), (float) (y0 + oy), (float) (z0 + oz))
					.m_85950_(0, 0, 0, 0.4f).m_252939_(last.m_252943_(), dx, dy, dz).m_5752_();
			vc.m_252986_(last.m_252922_(), (float) (x1 + ox), (float) (y1 + oy), (float) (z1 + oz))
					.m_85950_(0, 0, 0, 0.4f).m_252939_(last.m_252943_(), dx, dy, dz).m_5752_();
		});
	}

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		openGuiKey = new KeyMapping("key.multicrosshair.open_gui", GLFW.GLFW_KEY_N, "key.categories.multicrosshair");
		toggleKey = new KeyMapping("key.multicrosshair.toggle", GLFW.GLFW_KEY_B, "key.categories.multicrosshair");
		moreKey = new KeyMapping("key.multicrosshair.more", GLFW.GLFW_KEY_RIGHT_BRACKET, "key.categories.multicrosshair");
		lessKey = new KeyMapping("key.multicrosshair.less", GLFW.GLFW_KEY_LEFT_BRACKET, "key.categories.multicrosshair");
		event.register(openGuiKey);
		event.register(toggleKey);
		event.register(moreKey);
		event.register(lessKey);
		// State.init runs from both registration and client setup, so it must tolerate being
		// called twice.
		State.init();
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
				() -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new MultiCrosshairScreen(parent)));
		State.init();
	}

	/** Swings the given hand client-side, also playing the item-use animation when the item was used. */
	public static void clientSwing(boolean offHand, boolean itemUsed) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		InteractionHand hand = offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		mc.f_91074_.m_6674_(hand);
		if (itemUsed)
			mc.f_91063_.f_109055_.m_109320_(hand);
	}

	public static MutableComponent t(String key, String fallback, Object... args) {
		return Component.m_264642_("gui.multicrosshair." + key, fallback, args);
	}

	/** Steps the crosshair count up or down; custom patterns are left unchanged. */
	public static void changeCount(int delta) {
		if (Config.pattern == Pattern.CUSTOM)
			return;
		if (Config.pattern == Pattern.RING) {
			Config.ringCount = Math.max(1, Math.min(MAX_RING, Config.ringCount + delta));
		} else {
			int cols = clampOdd(Config.cols);
			int rows = clampOdd(Config.rows);
			// Rows follow columns unless the grid is a single row; the result is always odd
			boolean growRows = rows > 1 || cols <= 1;
			Config.cols = clampOdd(cols + delta * 2);
			if (growRows)
				Config.rows = clampOdd(rows + delta * 2);
		}
	}

	/** Total crosshair count including the vanilla center, for status messages. */
	public static int crosshairCount() {
		if (Config.pattern == Pattern.CUSTOM)
			return 1 + Config.customPoints.size();
		if (Config.pattern == Pattern.RING)
			return 1 + Math.max(1, Math.min(MAX_RING, Config.ringCount));
		// The grid product already includes the center, unlike the other patterns, which add 1.
		return clampOdd(Config.cols) * clampOdd(Config.rows);
	}

	/** Client-side game event handlers: rendering, input and per-tick mining. */
	@Mod.EventBusSubscriber(modid = "multicrosshair", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
	public static class ClientEvents {
		@SubscribeEvent
		public static void onComputeFov(ViewportEvent.ComputeFov event) {
			// Only the configured FOV is kept, so zoom or sprint changes to the reported FOV are
			// skipped.
			if (event.usedConfiguredFov())
				renderFov = event.getFOV();
		}

		/** Draws the markers on top of the crosshair overlay. */
		@SubscribeEvent
		public static void onRenderCrosshair(RenderGuiOverlayEvent.Post event) {
			if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type())
				return;
			if (!active())
				return;
			drawMarkers(event.getGuiGraphics(), computeTargets(Minecraft.m_91087_().m_91296_()));
		}

		/** Draws a black outline on every targeted block, like vanilla's single one. */
		@SubscribeEvent
		public static void onRenderLevel(RenderLevelStageEvent event) {
			if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES)
				return;
			if (!Config.showOutline || !active())
				return;

			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91073_ == null)
				return;
			List<Target> targets = computeTargets(event.getPartialTick());
			Vec3 cam = event.getCamera().m_90583_();
			PoseStack pose = event.getPoseStack();
			MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
			VertexConsumer vc = buffers.m_6299_(RenderType.m_110504_());
			Entity viewer = mc.m_91288_() != null ? mc.m_91288_() : mc.f_91074_;

			for (Target t : targets) {
				if (t.center || t.hit == null)
					continue;
				BlockPos pos = t.hit.m_82425_();
				BlockState state = mc.f_91073_.m_8055_(pos);
				// Air and blocks outside the world border get no outline.
				if (state.m_60795_() || !mc.f_91073_.m_6857_().m_61937_(pos))
					continue;
				VoxelShape shape = state.m_60651_(mc.f_91073_, pos, CollisionContext.m_82750_(viewer));
				renderOutline(pose, vc, shape, pos.m_123341_() - cam.f_82479_, pos.m_123342_() - cam.f_82480_,
						pos.m_123343_() - cam.f_82481_);
			}
			// Ending the batch right away draws the lines in this stage rather than later.
			buffers.m_109912_(RenderType.m_110504_());
		}

		/** Handles the attack and use key triggers before vanilla processes them. */
		@SubscribeEvent
		public static void onClickInput(InputEvent.InteractionKeyMappingTriggered event) {
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91072_ == null) return;
			if (!active()) return;

			if (event.isUseItem()) {
				if ((Config.multiPlace || Config.multiThrow) && event.getHand() == InteractionHand.MAIN_HAND)
					handlePlace(mc);
				return;
			}
			if (!event.isAttack()) return;

			// Only a fresh press of the attack key fires the extra entity attacks.
			if (Config.multiAttack && !attackDownLastTick) handleAttack(mc);
			// Marks the press as handled, so a second trigger within this tick fires no more attacks.
			attackDownLastTick = true;

			if (!Config.multiBreak) return;
			if (mc.f_91074_.m_7500_()) {
				// Creative: repeated instant breaking at every crosshair.
				breakStep(mc);
            } else if (serverHasMod()) {
                // Survival with the mod server-side: local progress (with vanilla's
                // crack rendering and mining sounds) sent to the server at
                // completion via BreakAllPacket.
                survivalMineStep(mc);
            } else if (survivalTakeover(mc) && hasBreakableTarget(mc)) {
                // Survival without the mod on the server: break one block at a time.
                event.setCanceled(true);
                breakStep(mc);
            }
            // Otherwise leave the event untouched so vanilla mines the center.
		}

        /** Whether the connected server has this mod. */
        public static boolean serverHasMod() {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.m_91403_() == null) return false;
            try {
                // Any failure while checking the channel counts as the server lacking the mod.
                return Network.CHANNEL.isRemotePresent(mc.m_91403_().m_104910_());
            } catch (Exception ignored) {
                return false;
            }
        }

        private static final Map<BlockPos, Float> extraProgress = new LinkedHashMap<>();
        private static ItemStack miningItem = ItemStack.f_41583_;
        /** Once-per-tick guard for the survival mining driver. */
        private static int minedStamp = -1;
        /** Counter so the hit sound plays only every fourth mining step. */
        private static int soundTicks = 0;

        /**
         * Survival-with-server multi-mining: each extra crosshair accrues block
         * breaking progress on the client (vanilla speed, effects and enchants);
         * completed blocks are sent to the server for removal. The held center
         * is driven by vanilla's own attack and excluded here.
         */
        private static void survivalMineStep(Minecraft mc) {
            // The stamp lets this run at most once per client tick, even when both the input event
            // and the tick handler call it.
            if (tickStamp == minedStamp) return;
            minedStamp = tickStamp;
            if (!Config.multiBreak || !canMultiMine(mc) || mc.f_91073_ == null || mc.f_91074_ == null) {
                resetMining(mc);
                return;
            }
            // Reset all progress whenever the held tool changes, like vanilla.
            ItemStack held = mc.f_91074_.m_21205_();
            // Comparing item and tag ignores stack size, so using up items does not reset
            // progress.
            if (!ItemStack.m_41656_(held, miningItem)) {
                miningItem = held.m_41777_();
                extraProgress.clear();
            }
            Set<BlockPos> current = new LinkedHashSet<>();
            for (BlockHitResult hit : extraHits(computeTargets(mc.m_91296_()), false)) {
                BlockPos pos = hit.m_82425_();
                if (!mc.f_91073_.m_8055_(pos).m_60795_()) current.add(pos);
            }
            // Drop progress for anything no longer targeted (lost focus, moved off).
            extraProgress.keySet().retainAll(current);
            List<BlockPos> finished = new ArrayList<>();
            for (BlockPos pos : current) {
                BlockState state = mc.f_91073_.m_8055_(pos);
                float delta = state.m_60625_(mc.f_91074_, mc.f_91074_.m_9236_(), pos);
                // Blocks that cannot be broken, with delta 0 or less, never build up progress.
                if (delta <= 0F) {
                    extraProgress.remove(pos);
                    continue;
                }
                float progress = extraProgress.getOrDefault(pos, 0F) + delta;
                if (progress >= 1F) {
                    finished.add(pos);
                    extraProgress.remove(pos);
                    // Vanilla break effect + sound; the server removes the block.
                    mc.f_91073_.m_46796_(2001, pos, Block.m_49956_(state));
                } else {
                    extraProgress.put(pos, progress);
                }
            }
            if (!finished.isEmpty())
                Network.CHANNEL.sendToServer(new BreakAllPacket(finished));

            // Show the crack stage on every block still being mined.
            updateCracks(mc);
            // While the held crosshair is free, swing the arm and play the block's
            // hit sound like vanilla's continuous mining.
            if (centerHit(mc) == null && !extraProgress.isEmpty()) {
                mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
                // Post-increment plays the sound on the first step and then every fourth.
                if (soundTicks++ % 4 == 0)
                    playHitSound(mc, extraProgress.keySet().iterator().next());
            }
        }

        private static void playHitSound(Minecraft mc, BlockPos pos) {
            BlockState state = mc.f_91073_.m_8055_(pos);
            SoundType sound = state.getSoundType(mc.f_91073_, pos, mc.f_91074_);
            mc.m_91106_().m_120367_(new SimpleSoundInstance(sound.m_56778_(), SoundSource.BLOCKS,
                    (sound.m_56773_() + 1F) / 8F, sound.m_56774_() * 0.5F, SoundInstance.m_235150_(), pos));
        }

        private static void resetMining(Minecraft mc) {
            extraProgress.clear();
            clearCracks(mc);
            soundTicks = 0;
		}

		/** Blocks with a shown crack overlay, using ids CRACK_ID_BASE + index; cleared before each redraw. */
		private static final int CRACK_ID_BASE = 1296236544;
		private static final List<BlockPos> shownCracks = new ArrayList<>();

		private static void updateCracks(Minecraft mc) {
			clearCracks(mc);
			if (mc.f_91073_ == null) return;
			int i = 0;
			for (Map.Entry<BlockPos, Float> e : extraProgress.entrySet()) {
				// Progress 0..1 maps to crack stages 0..9; for example 0.47 gives stage 4.
				int stage = Math.max(0, Math.min(9, (int) (e.getValue() * 10F)));
				mc.f_91073_.m_6801_(CRACK_ID_BASE + i, e.getKey(), stage);
				shownCracks.add(e.getKey());
				i++;
			}
		}

		private static void clearCracks(Minecraft mc) {
			if (shownCracks.isEmpty()) return;
			if (mc.f_91073_ != null) {
				for (int i = 0; i < shownCracks.size(); i++)
					mc.f_91073_.m_6801_(CRACK_ID_BASE + i, shownCracks.get(i), -1);
			}
			shownCracks.clear();
		}

		/** The block under the vanilla crosshair, if any. */
		private static BlockHitResult centerHit(Minecraft mc) {
			return mc.f_91077_ instanceof BlockHitResult bhr && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK ? bhr : null;
		}

		/** Survival multi-break applies: more than one crosshair and mining allowed. */
		private static boolean survivalTakeover(Minecraft mc) {
			return Config.multiBreak && mc.f_91074_ != null && !mc.f_91074_.m_7500_()
					&& crosshairCount() > 1 && canMultiMine(mc);
		}

		/** True if any crosshair is aimed at a mineable block. */
		private static boolean hasBreakableTarget(Minecraft mc) {
			for (Target t : computeTargets(mc.m_91296_()))
				if (t.hit != null && !mc.f_91073_.m_8055_(t.hit.m_82425_()).m_60795_())
					return true;
			return false;
		}

		/** True when multi-mining applies this tick (not while aiming at an entity or using an item). */
		private static boolean canMultiMine(Minecraft mc) {
			// Never mine blocks while the center crosshair is aimed at an entity.
			if (mc.f_91077_ != null && mc.f_91077_.m_6662_() == HitResult.Type.ENTITY)
				return false;
			// Can't mine while using an item.
			return mc.f_91074_ != null && !mc.f_91074_.m_6117_();
		}

		/**
		 * Several left-click hits on entities: every sub-crosshair attacks its
		 * entity directly by id in one packet (the held center's attack remains
		 * vanilla's).
		 */
		private static void handleAttack(Minecraft mc) {
			if (mc.f_91074_ == null) return;
			if (!serverHasMod() || mc.f_91074_.m_6117_()) return;

			List<Integer> ids = new ArrayList<>();
			List<Float> charges = new ArrayList<>();
			float delay = mc.f_91074_.m_36333_();
			for (Target t : computeTargets(mc.m_91296_())) {
				if (t.center) continue;
				Entity target = entityTargets.get(t.index);
				if (target == null || !target.m_6084_()) {
					// A crosshair aimed at nothing still starts its cooldown, like a vanilla swing
					// at air, but one stopped by a block does not.
					if (t.hit == null)
						startAttackCooldown(t.index, delay);
					continue;
				}
				// At most 81 entity attacks are sent per packet, although cooldowns still restart
				// for every target.
				if (ids.size() < AttackAllPacket.MAX_TARGETS) {
					ids.add(target.m_19879_());
					charges.add(attackScale(t.index));
				}
				startAttackCooldown(t.index, delay);
			}
			if (ids.isEmpty()) return;
			Network.CHANNEL.sendToServer(new AttackAllPacket(ids, charges));
			mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
		}

		/** Direction vector turned into a {yaw, pitch} pair (vanilla's sign conventions). */
		private static float[] rotationOf(Vec3 dir) {
			// The yaw sign is chosen so that a forward vector of +z gives yaw 0, matching vanilla.
			float yaw = (float) Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
			// y is clamped before asin so rounding just past 1 cannot give NaN.
			float pitch = (float) Math.toDegrees(-Math.asin(Mth.m_14008_(dir.f_82480_, -1D, 1D)));
			return new float[]{yaw, pitch};
		}

		/**
		 * Several right-click triggers: each sub-crosshair uses the held item on
		 * its block locally, and the rest throw once each toward their own
		 * crosshair, in one packet.
		 */
		private static void handlePlace(Minecraft mc) {
			List<Target> targets = computeTargets(mc.m_91296_());
			InteractionHand swingHand = null;
			boolean itemUsed = false;
			Set<BlockPos> used = new HashSet<>();
			if (mc.f_91077_ instanceof BlockHitResult center && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK)
				used.add(center.m_82425_().m_121945_(center.m_82434_()));
			List<float[]> throwRotations = new ArrayList<>();

			for (Target t : targets) {
				if (t.center) continue;
				boolean consumed = false; // the destination took this crosshair
				if (Config.multiPlace && t.hit != null) {
					if (used.add(t.hit.m_82425_().m_121945_(t.hit.m_82434_()))) {
						for (InteractionHand hand : InteractionHand.values()) {
							ItemStack stack = mc.f_91074_.m_21120_(hand);
							int before = stack.m_41613_();
							InteractionResult result = mc.f_91072_.m_233732_(mc.f_91074_, hand, t.hit);
							// The first hand whose use does anything takes the crosshair, so the
							// off hand is only tried when the main hand does nothing.
							if (result.m_19077_()) {
								consumed = true;
								if (result.m_19080_()) {
									swingHand = hand;
									// The item-use animation plays only when the stack changed
									// size or the mode is instant-build.
									if (!stack.m_41619_() && (stack.m_41613_() != before || mc.f_91072_.m_105290_()))
										itemUsed = true;
								}
								break;
							}
						}
					} else
						consumed = true; // already placed for this position
				}
				// Only crosshairs that did not place anything throw.
				if (!consumed && Config.multiThrow)
					throwRotations.add(rotationOf(t.dir));
			}

			// Throws travel as item uses along each rotation; one packet carries all of them.
			InteractionHand throwHand = throwableHand(mc);
			if (!throwRotations.isEmpty() && throwHand != null && serverHasMod())
				Network.CHANNEL.sendToServer(new UseAllPacket(UseAllPacket.MODE_USE, throwHand, 0, throwRotations));

			if (swingHand != null) {
				mc.f_91074_.m_6674_(swingHand);
				if (itemUsed)
					mc.f_91063_.f_109055_.m_109320_(swingHand);
			}
		}

		/** The first hand holding an item, or null when none is held. */
		private static InteractionHand throwableHand(Minecraft mc) {
			if (!Config.multiThrow || mc.f_91074_ == null) return null;
			for (InteractionHand hand : InteractionHand.values()) {
				if (!mc.f_91074_.m_21120_(hand).m_41619_())
					return hand;
			}
			return null;
		}

		/** Releasing a held bow: one release packet carries every crosshair's aim. */
		@SubscribeEvent
		public static void onStopUsingItem(LivingEntityUseItemEvent.Stop event) {
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ == null || event.getEntity() != mc.f_91074_) return;
			if (!Config.multiThrow || !active() || !serverHasMod()) return;
			ItemStack stack = event.getItem();
			if (!(stack.m_41720_() instanceof BowItem)) return;
			int ticksUsed = stack.m_41779_() - event.getDuration();
			// Bow releases under three ticks are not forwarded.
			if (ticksUsed < 3) return;
			List<float[]> rotations = new ArrayList<>();
			for (Target t : computeTargets(mc.m_91296_())) {
				if (!t.center) rotations.add(rotationOf(t.dir));
			}
			if (rotations.isEmpty()) return;
			Network.CHANNEL.sendToServer(new UseAllPacket(UseAllPacket.MODE_RELEASE, mc.f_91074_.m_7655_(), ticksUsed, rotations));
		}

		/** Client tick counter and the once-per-tick guard for breakStep. */
		private static int tickStamp = 0;
		private static int actedStamp = -1;
        /** Survival: offset crosshairs lock onto one block and break it to completion. */
		private static BlockPos survivalTarget = null;
		private static int creativeDelay = 0;
		/** Whether vanilla's attack key was held at the previous client tick, or its press was handled in this one. */
		private static boolean attackDownLastTick = false;
		/** Held item snapshot; a change resets crosshair cooldowns. */
		private static ItemStack lastAttackItem = ItemStack.f_41583_;

		/** Per-tick driver: keybinds, entity-cooldown ticking, and mining. */
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Runs once per tick, after vanilla's tick logic.
			if (event.phase != TickEvent.Phase.END)
				return;
			Minecraft mc = Minecraft.m_91087_();
			handleKeys(mc);
			updateAttackState(mc);
			// Mining is driven only while the attack key is held with the mouse
			// grabbed and no screen open.
			boolean attacking = mc.f_91074_ != null && mc.f_91073_ != null
					&& mc.f_91072_ != null && mc.f_91080_ == null && mc.f_91067_.m_91600_()
					&& mc.f_91066_.f_92096_.m_90857_();
			// With the mod on the server, survival mining progresses per tick on the client.
			boolean serverSide = mc.f_91074_ != null && !mc.f_91074_.m_7500_()
					&& active() && serverHasMod();
			if (!attacking) {
				survivalTarget = null;
				creativeDelay = 0;
				resetMining(mc);
			} else if (serverSide) {
				survivalMineStep(mc);
			} else {
				resetMining(mc);
				if (Config.multiBreak && canMultiMine(mc))
					breakStep(mc);
			}
			// The stamp advances after mining, so a later input event in this tick is kept out by
			// the guards.
			tickStamp++;
			// Remembered so a held attack key fires the extra attacks only once.
			attackDownLastTick = mc.f_91066_ != null && mc.f_91066_.f_92096_.m_90857_();
		}

		/** Ticks crosshair attack cooldowns and resets them when the held item changes. */
		private static void updateAttackState(Minecraft mc) {
			if (mc.f_91074_ == null || mc.f_91073_ == null || !Config.multiAttack || !active()) {
				entityTargets.clear();
				return;
			}
			tickAttackCooldowns();
			ItemStack main = mc.f_91074_.m_21205_();
			if (!ItemStack.m_41656_(main, lastAttackItem)) {
				lastAttackItem = main.m_41777_();
				// Switching items restarts every crosshair's cooldown for the new item's attack
				// delay.
				resetAttackCooldowns(mc.f_91074_.m_36333_());
			}
			updateEntityTargets(mc, computeTargets(1F));
		}

        private static void breakStep(Minecraft mc) {
            // At most one break step per client tick, even though the input event and the tick
            // handler both call this.
            if (tickStamp == actedStamp) return;
            actedStamp = tickStamp;
            if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91072_ == null || !active()) return;
            if (!Config.multiBreak || !canMultiMine(mc)) return;
            List<Target> targets = computeTargets(mc.m_91296_());

            if (mc.f_91074_.m_7500_()) {
                // Creative: repeated instant breaking at every crosshair
                if (creativeDelay > 0) {
                    creativeDelay--;
                    return;
                }
                boolean any = false;
                for (BlockHitResult hit : extraHits(targets, false)) {
                    if (mc.f_91073_.m_8055_(hit.m_82425_()).m_60795_()) continue;
                    mc.f_91072_.m_105269_(hit.m_82425_(), hit.m_82434_());
                    any = true;
                }
                // After a creative break, five ticks pass before the next round.
                if (any) creativeDelay = 5;
				return;
			}

            // Survival: keep hitting one targeted block until it breaks
            if (!survivalTakeover(mc)) {
                survivalTarget = null;
                return;
            }
            List<BlockHitResult> all = new ArrayList<>();
            Set<BlockPos> seen = new HashSet<>();
            for (Target t : targets) {
                // Unlike extraHits, this includes the center and does not skip the vanilla
                // target's block.
                if (t.hit == null || !seen.add(t.hit.m_82425_())) continue;
                if (!mc.f_91073_.m_8055_(t.hit.m_82425_()).m_60795_()) all.add(t.hit);
            }
            if (all.isEmpty()) {
                survivalTarget = null;
                return;
            }
            BlockHitResult chosen = null;
            // The locked block is kept while it is still targeted, so progress is not split
            // between blocks.
            if (survivalTarget != null) {
                for (BlockHitResult hit : all) {
                    if (hit.m_82425_().equals(survivalTarget)) {
                        chosen = hit;
                        break;
                    }
                }
            }
            // If there is no locked block, the first target in order is taken, with the center
            // first.
            if (chosen == null) chosen = all.get(0);
            survivalTarget = chosen.m_82425_();
            mc.f_91072_.m_105283_(chosen.m_82425_(), chosen.m_82434_());
            mc.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
        }

		private static void handleKeys(Minecraft mc) {
			if (openGuiKey == null) return;
			// Drains every queued press; the screen opens only when none is showing.
			while (openGuiKey.m_90859_()) {
				if (mc.f_91080_ == null)
					mc.m_91152_(new MultiCrosshairScreen(null));
			}
			while (toggleKey.m_90859_()) {
				Config.enabled = !Config.enabled;
				State.save();
				message(mc, t("msg_toggle", "MultiCrosshair: %s",
						Config.enabled ? t("on", "ON") : t("off", "OFF")));
			}
			while (moreKey.m_90859_()) {
				changeCount(1);
				State.save();
				message(mc, t("msg_count", "Crosshairs: %s", crosshairCount()));
			}
			while (lessKey.m_90859_()) {
				changeCount(-1);
				State.save();
				message(mc, t("msg_count", "Crosshairs: %s", crosshairCount()));
			}
		}

		private static void message(Minecraft mc, Component text) {
			if (mc.f_91065_ != null)
				mc.f_91065_.m_93063_(text, false);
		}
	}
}
