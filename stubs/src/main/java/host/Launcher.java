// Stand-in for the host (the block game / its loader), not the host: runs one spell from a source file and prints what happened.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.zallenix.kianisspells.KianisSpells;
import com.zallenix.kianisspells.mana.ManaSystem;
import com.zallenix.kianisspells.network.SaveSpellPacket;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public class Launcher {
    private static final int MAX_TICKS = 2400;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Launcher <spell source file>");
            System.exit(2);
        }
        Path file = Path.of(args[0]);
        String code = Files.readString(file);
        String name = file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
        if (name.length() > 64) name = name.substring(0, 64);

        Host host = withBook(name, code);
        int ticks = cast(host, MAX_TICKS);

        System.out.println("== spell '" + name + "' after " + ticks + " tick(s)"
                + (ManaSystem.isCasting(host.player) ? " (still casting)" : ""));
        System.out.println("== messages");
        host.player.messages.forEach(System.out::println);
        System.out.println("== entities added");
        for (Entity e : host.level.added)
            System.out.println(e.getClass().getSimpleName() + " at " + vec(e.m_20182_()) + (e.m_6084_() ? "" : " (removed)"));
        System.out.println("== particles");
        host.level.particles.forEach(System.out::println);
        System.out.println("== sounds");
        host.level.sounds.forEach(System.out::println);
        System.out.println("== player");
        System.out.println("mana " + String.format(Locale.ROOT, "%.3f", ManaSystem.getMana(host.player)));
        System.out.println("position " + vec(host.player.m_20182_()));
        System.out.println("motion " + vec(host.player.m_20184_()));
    }

    /** Opens a fresh world (booting the mod first if needed) with a new stack of {@code item} in the main hand. */
    public static Host holding(RegistryObject<Item> item) {
        Host host = Host.openWorld();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        return host;
    }

    /** Writes {@code code} as {@code name} into {@code slot} of the main-hand book, as the editor's save does. */
    public static void save(String name, String code, int slot) {
        KianisSpells.CHANNEL.sendToServer(new SaveSpellPacket(name, code, InteractionHand.MAIN_HAND, true, slot));
    }

    /** Opens a fresh world with a spell book in the main hand holding {@code code} as {@code name} in slot 0. */
    public static Host withBook(String name, String code) {
        Host host = holding(KianisSpells.SPELL_BOOK);
        save(name, code, 0);
        return host;
    }

    /** Uses the held book, then ticks until the cast ends (at most {@code maxTicks}); returns the ticks run. */
    public static int cast(Host host, int maxTicks) {
        host.useItem(InteractionHand.MAIN_HAND);
        int ticks = 0;
        while (ManaSystem.isCasting(host.player) && ticks < maxTicks) {
            host.tick();
            ticks++;
        }
        return ticks;
    }

    private static String vec(Vec3 v) {
        return String.format(Locale.ROOT, "(%.3f, %.3f, %.3f)", v.f_82479_, v.f_82480_, v.f_82481_);
    }
}
