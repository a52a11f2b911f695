/*
 * Loads and saves the crosshair settings, moving them between a pretty-printed JSON file under the
 * Forge config directory and the static fields of MultiCrosshair.Config. init reads the file once
 * and copies each field into Config, clamping numbers to fixed ranges and resolving the pattern
 * name. save builds a fresh Data from Config and writes it out. Both methods swallow exceptions,
 * so a missing or unreadable file never stops the game.
 */
package net.mcreator.multicrosshair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Persists user-tunable settings to {@code config/multicrosshair/settings.json}
 * as a small GSON blob.
 */
public final class State {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get()
        .resolve("multicrosshair")
        .resolve("settings.json");

    private State() {}

    /** On-disk format.  Fields missing from the JSON keep the defaults below. */
    private static final class Data {
                boolean enabled = true;
        String pattern = MultiCrosshair.Pattern.GRID.name();
                        int cols  = 3;
        int rows  = 3;
        int spacing = -1; // legacy fallback: seeds X+Y when the per-axis fields aren't present
        int spacingX = -1;
        int spacingY = -1;
        int offsetX = 0, offsetY = 0;
        int[][] customPoints = null;
        int blockStep = 1, ringCount = 6, radius = 60;
        boolean multiBreak=true, multiPlace=true, multiAttack=true, multiThrow=true;
        boolean showOutline = true;
    }

    private static boolean loaded = false;

    /** Idempotent load: only the first call touches the disk. */
    public static synchronized void init() {
        if (loaded) return;
        // The flag is set before the file is checked, so a missing or failed file is not retried
        // on later calls.
        loaded = true;
        if (!Files.exists(FILE)) return;
        try (Reader r = Files.newBufferedReader(FILE)) {
            Data d = GSON.fromJson(r, Data.class);
            // Gson yields null for an empty file; Config then keeps its current values.
            if (d == null) return;
            MultiCrosshair.Config.enabled       = d.enabled;
            MultiCrosshair.Config.pattern       = parsePattern(d.pattern);
            MultiCrosshair.Config.cols          = MultiCrosshair.clampOdd(d.cols);
            MultiCrosshair.Config.rows          = MultiCrosshair.clampOdd(d.rows);
            // Older files may hold only spacing. For example, spacing 40 with no spacingX or
            // spacingY leaves both at the Data default of -1, so both axes become 40. If spacing
            // is absent too, they fall back to 60.
            int legacy = d.spacing > 0 ? d.spacing : 60;
            MultiCrosshair.Config.spacingX      = clamp(d.spacingX > 0 ? d.spacingX : legacy, 1, 400);
            MultiCrosshair.Config.spacingY      = clamp(d.spacingY > 0 ? d.spacingY : legacy, 1, 400);
            MultiCrosshair.Config.offsetX       = clamp(d.offsetX, -400, 400);
            MultiCrosshair.Config.offsetY       = clamp(d.offsetY, -400, 400);
            // The list is cleared first, so loaded points replace the in-memory ones rather than
            // being appended. Entries that are null or shorter than two are skipped, and any
            // elements past the first two are dropped.
            MultiCrosshair.Config.customPoints.clear();
            if (d.customPoints != null) {
                for (int[] p : d.customPoints) {
                    if (p == null || p.length < 2) continue;
                    MultiCrosshair.Config.customPoints.add(new int[]{
                        clamp(p[0], -2000, 2000), clamp(p[1], -2000, 2000)});
                }
            }
            MultiCrosshair.Config.blockStep     = clamp(d.blockStep,  1,   4);
            // The upper bound comes from MultiCrosshair.MAX_RING rather than a literal.
            MultiCrosshair.Config.ringCount      = clamp(d.ringCount,   1,  MultiCrosshair.MAX_RING);
            MultiCrosshair.Config.radius         = clamp(d.radius,      8, 300);
            MultiCrosshair.Config.multiBreak    = d.multiBreak;
            MultiCrosshair.Config.multiPlace    = d.multiPlace;
            MultiCrosshair.Config.multiAttack   = d.multiAttack;
            MultiCrosshair.Config.multiThrow    = d.multiThrow;
            MultiCrosshair.Config.showOutline   = d.showOutline;
        } catch (Exception ignored) {
            // unreadable file: keep whatever settings are already in memory.
        }
    }

    /** Snapshot current in-memory settings to disk. */
    public static void save() {
        Data d = new Data();
        d.enabled       = MultiCrosshair.Config.enabled;
        // The enum is stored by name and read back through parsePattern, so an unknown name loads
        // as GRID.
        d.pattern       = MultiCrosshair.Config.pattern.name();
        d.cols          = MultiCrosshair.Config.cols;
        d.rows          = MultiCrosshair.Config.rows;
        d.spacingX      = MultiCrosshair.Config.spacingX;
        d.spacingY      = MultiCrosshair.Config.spacingY;
        d.offsetX       = MultiCrosshair.Config.offsetX;
        d.offsetY       = MultiCrosshair.Config.offsetY;
        // The JSON holds an array of points, so the list is copied into a two-dimensional array;
        // each inner int[] is the same object held by the list.
        d.customPoints  = MultiCrosshair.Config.customPoints.toArray(new int[0][]);
        d.blockStep     = MultiCrosshair.Config.blockStep;
        d.ringCount     = MultiCrosshair.Config.ringCount;
        d.radius        = MultiCrosshair.Config.radius;
        d.multiBreak    = MultiCrosshair.Config.multiBreak;
        d.multiPlace    = MultiCrosshair.Config.multiPlace;
        d.multiAttack   = MultiCrosshair.Config.multiAttack;
        d.multiThrow    = MultiCrosshair.Config.multiThrow;
        d.showOutline   = MultiCrosshair.Config.showOutline;
        try {
            // The config/multicrosshair directory may not exist on the first save.
            Files.createDirectories(FILE.getParent());
            try (Writer w = Files.newBufferedWriter(FILE)) {
                GSON.toJson(d, w);
            }
        } catch (Exception ignored) {
            // Best-effort only.
        }
    }

        /** Reverses {@code Pattern.name()} case-insensitively; unknown names fall back to GRID. */
    private static MultiCrosshair.Pattern parsePattern(String name) {
        if (name != null) {
            for (MultiCrosshair.Pattern p : MultiCrosshair.Pattern.values()) {
                if (p.name().equalsIgnoreCase(name)) return p;
            }
        }
        return MultiCrosshair.Pattern.GRID;
    }

    /**
     * This relies on min not exceeding max. For example, clamp(500, 1, 400) gives 400 and clamp(0,
     * 1, 400) gives 1.
     */
    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
