// Part of the stand-in game (stubs/): a plain stand-in for the host game, not its code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A world: blocks in a map over flat generated ground (stone up to y 63, air above, build height
 * -64..320), block entities for signs and chests, and the entities in a list.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("minecraft", "overworld"));

    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;
    private static final int GROUND_TOP = 63;
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState STONE = Blocks.parseState("stone");

    /** random */
    public final RandomSource f_46441_ = RandomSource.create();
    /** isClientSide */
    public final boolean f_46443_;

    private final ResourceKey<Level> dimension;
    /** Only the blocks that differ from the generated ground. */
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    /** isClientSide() */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** dimension() */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getMinBuildHeight() */
    public int m_141937_() {
        return MIN_Y;
    }

    /** getCurrentDifficultyAt(pos) */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    // ── Blocks ──────────────────────────────────────────────────────────────

    private static BlockState generated(int y) {
        return y >= MIN_Y && y <= GROUND_TOP ? STONE : AIR;
    }

    /** getBlockState(pos) */
    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        return placed != null ? placed : generated(pos.m_123342_());
    }

    /**
     * setBlock(pos, state, flags): false outside the build height or when nothing changes. A sign
     * or chest gets its block entity; a different block drops the old one.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y >= MAX_Y) {
            return false;
        }
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        pos = pos.m_7949_();
        if (state == generated(y)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.m_60734_() == state.m_60734_()) {
            blockEntity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof StandingSignBlock) {
                blockEntities.put(pos, new SignBlockEntity(pos, state));
            } else if (state.m_60734_() instanceof ChestBlock) {
                blockEntities.put(pos, new ChestBlockEntity(pos, state));
            }
        }
        return true;
    }

    /** removeBlock(pos, isMoving): sets air. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, AIR, 3);
    }

    /** getBlockEntity(pos), or null */
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** sendBlockUpdated: there are no remote clients to tell, the block is already set. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** getHeight(type, x, z): the y just above the highest motion-blocking block of the column. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    /**
     * clip(context): walks the blocks the segment passes through, in order; the first one with a
     * collision shape gives a BLOCK hit, else MISS at the end point.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from;
        Vec3 to = context.to;
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_);
        int y = (int) Math.floor(from.f_82480_);
        int z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_);
        int endY = (int) Math.floor(to.f_82480_);
        int endZ = (int) Math.floor(to.f_82481_);
        int steps = Math.abs(endX - x) + Math.abs(endY - y) + Math.abs(endZ - z);
        double[] next = {firstCrossing(from.f_82479_, x, dx), firstCrossing(from.f_82480_, y, dy), firstCrossing(from.f_82481_, z, dz)};
        double[] delta = {dx == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(dx),
                dy == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(dy),
                dz == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(dz)};
        double t = 0.0;
        for (int i = 0; ; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                return new BlockHitResult(HitResult.Type.BLOCK);
            }
            if (i >= steps) {
                break;
            }
            if (next[0] <= next[1] && next[0] <= next[2]) {
                t = next[0];
                next[0] += delta[0];
                x += dx > 0 ? 1 : -1;
            } else if (next[1] <= next[2]) {
                t = next[1];
                next[1] += delta[1];
                y += dy > 0 ? 1 : -1;
            } else {
                t = next[2];
                next[2] += delta[2];
                z += dz > 0 ? 1 : -1;
            }
            if (t > 1.0) {
                break;
            }
        }
        return new BlockHitResult(HitResult.Type.MISS);
    }

    /** The fraction of the segment at which it first leaves the starting block along one axis. */
    private static double firstCrossing(double start, int cell, double d) {
        if (d > 0) {
            return (cell + 1 - start) / d;
        }
        if (d < 0) {
            return (start - cell) / -d;
        }
        return Double.POSITIVE_INFINITY;
    }

    /** The block and its properties, then a sign's front lines, e.g. for the console's block verb. */
    public String describeBlock(BlockPos pos) {
        String text = m_8055_(pos).toString();
        if (m_7702_(pos) instanceof SignBlockEntity sign) {
            SignText front = sign.m_277142_();
            StringJoiner lines = new StringJoiner(" | ");
            for (int i = 0; i < 4; i++) {
                lines.add(front.getMessage(i).getString());
            }
            text += " front: " + lines;
        }
        return text;
    }

    // ── Sounds ──────────────────────────────────────────────────────────────

    /** playSound(except, pos, sound, source, volume, pitch): heard at the block's centre. */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        SoundEvent.report(sound, "at " + formatPos(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5));
    }

    /** x y z with two decimals each. */
    protected static String formatPos(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
    }

    // ── Entities ────────────────────────────────────────────────────────────

    /** A copy of the level's entities (players too), in the order they were added. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public void addEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Ticks each entity once, skipping any that left the level during this tick. */
    public void tickEntities() {
        for (Entity entity : getAllEntities()) {
            if (entities.contains(entity)) {
                entity.m_8119_();
            }
        }
    }

    /** addFreshEntity(entity): false when an entity with the same UUID is already here. */
    public boolean m_7967_(Entity entity) {
        for (Entity e : entities) {
            if (e != entity && e.m_20148_().equals(entity.m_20148_())) {
                return false;
            }
        }
        addEntity(entity);
        System.out.println("[spawn] " + entity.typeId() + " at " + formatPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        return true;
    }

    /** getEntitiesOfClass(type, box, filter): those of the type whose box touches box and that pass. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    /** getPlayerByUUID(id), or null */
    @Nullable
    public Player m_46003_(UUID id) {
        for (Entity e : entities) {
            if (e instanceof Player player && player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }
}
