// Example run of the stand-in host (not the game): loads the mod and prints what it registered; then,
// for each group of arguments, sets that TNT off in a small world of its own and prints what happened.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class Example {
    private static final String MODID = "tnt_block_add";

    public static void main(String[] args) throws Exception {
        Loader.load();
        System.out.println("blocks: " + ForgeRegistries.BLOCKS.keySet().stream().filter(name -> name.startsWith(MODID + ":")).toList());
        System.out.println("items: " + ForgeRegistries.ITEMS.keySet().stream().filter(name -> name.startsWith(MODID + ":")).toList());
        String lang = new String(Example.class.getResourceAsStream("/assets/" + MODID + "/lang/en_us.json").readAllBytes(), StandardCharsets.UTF_8);
        for (Map.Entry<String, CreativeModeTab> entry : Registries.f_279569_.entrySet()) {
            CreativeModeTab tab = entry.getValue();
            Matcher text = Pattern.compile(Pattern.quote('"' + tab.title.key() + '"') + "\\s*:\\s*\"([^\"]*)\"").matcher(lang);
            System.out.println("tab " + entry.getKey() + ": title " + tab.title.key() + " = " + (text.find() ? text.group(1) : "(no text)")
                    + ", icon " + name(ForgeRegistries.ITEMS, tab.icon.get().item()));
            System.out.println("  contents: " + tab.contents.stream().map(item -> name(ForgeRegistries.ITEMS, item)).toList());
        }
        for (int i = 0; i < args.length; i += 6) {
            Block block = ForgeRegistries.BLOCKS.get(MODID + ":" + args[i]);
            if (block == null || i + 6 > args.length || !List.of("powered", "signal", "fire", "none").contains(args[i + 4])) {
                System.out.println("usage: Example [<tnt name> <x> <y> <z> powered|signal|fire|none <ticks>]...");
                return;
            }
            System.out.printf("%s at %s %s %s, %s, %s ticks:%n", args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]);
            setOff(block, new BlockPos(Integer.parseInt(args[i + 1]), Integer.parseInt(args[i + 2]), Integer.parseInt(args[i + 3])), args[i + 4], Integer.parseInt(args[i + 5]));
        }
    }

    /** A ground of 41 x 41 columns from the world's bottom at -8 up to -1: grass, gravel or sand on top, dirt, cobblestone, then stone. */
    public static ServerLevel world() {
        ServerLevel level = new ServerLevel(1, -8);
        for (BlockPos p : BlockPos.m_121990_(new BlockPos(-20, -8, -20), new BlockPos(20, -1, 20))) {
            Block ground = p.y() == -1 ? (p.x() < -6 ? Blocks.f_49992_ : p.x() < 0 ? Blocks.f_49994_ : Blocks.f_50440_)
                    : p.y() > -4 ? Blocks.f_50493_ : p.y() == -4 ? Blocks.f_50652_ : Blocks.f_50069_;
            level.blocks.put(p, ground.m_49966_());
        }
        return level;
    }

    /** Places the TNT: powered, beside a signal source set first; signal, one set after; fire, then set alight. */
    public static void place(Level level, Block block, BlockPos pos, String trigger) {
        BlockPos side = pos.m_7918_(1, 0, 0);
        if (trigger.equals("powered")) level.m_46597_(side, Blocks.REDSTONE_BLOCK.m_49966_());
        level.m_46597_(pos, block.m_49966_());
        if (trigger.equals("signal")) level.m_46597_(side, Blocks.REDSTONE_BLOCK.m_49966_());
        // Calls the TNT's onCaughtFire hook directly, with null face and igniter, where the game
        // reaches it through fire burning beside the block.
        if (trigger.equals("fire")) block.onCaughtFire(block.m_49966_(), level, pos, null, null);
    }

    private static void setOff(Block block, BlockPos pos, String trigger, int ticks) {
        ServerLevel level = world();
        Map<BlockPos, BlockState> before = new HashMap<>(level.blocks);
        place(level, block, pos, trigger);
        for (int t = 0; t < ticks; t++) level.tick();

        for (Level.Blast blast : level.blasts) {
            System.out.printf("  blast at (%s, %s, %s) power %s%n", blast.x(), blast.y(), blast.z(), blast.power());
        }
        Map<String, Integer> counts = new TreeMap<>();
        Set<BlockPos> changed = new HashSet<>(before.keySet());
        changed.addAll(level.blocks.keySet());
        for (BlockPos p : changed) {
            BlockState was = before.getOrDefault(p, Blocks.AIR.m_49966_()), now = level.m_8055_(p);
            if (was != now) counts.merge("  changed " + name(ForgeRegistries.BLOCKS, was.m_60734_()) + " -> " + name(ForgeRegistries.BLOCKS, now.m_60734_()), 1, Integer::sum);
        }
        level.particles.forEach(particle -> counts.merge("  particles " + particle.type().name, particle.count(), Integer::sum));
        counts.forEach((what, count) -> System.out.println(what + ": " + count));
        for (Entity entity : level.entities) {
            System.out.printf("  %s at (%s, %s, %s)%n", entity.type.name(), entity.x, entity.y, entity.z);
        }
        System.out.println("  the TNT still stands: " + level.m_8055_(pos).m_60713_(block));
    }

    private static String name(Map<String, ?> registry, Object value) {
        return registry.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse("?");
    }
}
