// Stand-in for the game's Level: the blocks, fluids and entities of a world, without physics or ticking.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /**
     * The seed is fixed at 0 here, so the same calls give the same rolls on every run; the game's
     * level random is not seeded this way.
     */
    private final RandomSource random = RandomSource.create(0L);
    private final boolean clientSide;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }

    public RandomSource getRandom() { return random; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /** Sets a block; the old block's entity goes and an entity block gets its block entity. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (old.getBlock() != state.getBlock()) blockEntities.remove(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) blockEntities.put(pos, blockEntity);
        }
        if (old.getBlock() != state.getBlock()) old.onRemove(this, pos, state);
        return true;
    }

    /**
     * This always leaves air and ignores isMoving; the game leaves the block's fluid in place, so
     * a waterlogged block removed there keeps its water.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getEntities() { return entities; }

    /**
     * Both playSound overloads and gameEvent do nothing here, while the game sends the sound or
     * event on to nearby players and listeners.
     */
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void gameEvent(Entity entity, GameEvent event, BlockPos pos) {}

    /** A plain ray through the blocks: the first non-air block, fluids counted by the context's mode. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        Vec3 step = to.subtract(from);
        int steps = Math.max(1, (int) Math.ceil(step.length() * 100));
        BlockPos previous = BlockPos.containing(from.x(), from.y(), from.z());
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(step.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(point.x(), point.y(), point.z());
            if (pos.equals(previous) && i > 0) continue;
            BlockState state = getBlockState(pos);
            FluidState fluid = state.getFluidState();
            boolean hit = fluid.isEmpty()
                    ? !state.isAir()
                    : context.fluid() == ClipContext.Fluid.ANY || (context.fluid() == ClipContext.Fluid.SOURCE_ONLY && fluid.isSource());
            if (hit) return new BlockHitResult(point, faceBetween(pos, previous), pos, false);
            previous = pos;
        }
        Direction facing = Direction.UP;
        return BlockHitResult.miss(to, facing, BlockPos.containing(to.x(), to.y(), to.z()));
    }

    private static Direction faceBetween(BlockPos hit, BlockPos from) {
        for (Direction direction : Direction.values()) {
            if (hit.relative(direction).equals(from)) return direction;
        }
        int dx = from.x() - hit.x();
        int dy = from.y() - hit.y();
        int dz = from.z() - hit.z();
        if (Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= Math.abs(dz)) return dy >= 0 ? Direction.UP : Direction.DOWN;
        if (Math.abs(dx) >= Math.abs(dz)) return dx >= 0 ? Direction.EAST : Direction.WEST;
        return dz >= 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
