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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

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

        Host host = Host.openWorld();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KianisSpells.SPELL_BOOK.get()));
        KianisSpells.CHANNEL.sendToServer(new SaveSpellPacket(name, code, InteractionHand.MAIN_HAND, true, 0));
        host.useItem(InteractionHand.MAIN_HAND);
        int ticks = 0;
        while (ManaSystem.isCasting(host.player) && ticks < MAX_TICKS) {
            host.tick();
            ticks++;
        }

        System.out.println("== spell '" + name + "' after " + ticks + " tick(s)"
                + (ManaSystem.isCasting(host.player) ? " (still casting)" : ""));
        System.out.println("== messages");
        host.player.messages.forEach(m -> System.out.println(m));
        System.out.println("== entities added");
        for (Entity e : host.level.added)
            System.out.println(e.getClass().getSimpleName() + " at " + vec(e.m_20182_()) + (e.m_6084_() ? "" : " (removed)"));
        System.out.println("== particles");
        host.level.particles.forEach(p -> System.out.println(p));
        System.out.println("== sounds");
        host.level.sounds.forEach(s -> System.out.println(s));
        System.out.println("== player");
        System.out.println("mana " + String.format(Locale.ROOT, "%.3f", ManaSystem.getMana(host.player)));
        System.out.println("position " + vec(host.player.m_20182_()));
        System.out.println("motion " + vec(host.player.m_20184_()));
    }

    private static String vec(Vec3 v) {
        return String.format(Locale.ROOT, "(%.3f, %.3f, %.3f)", v.f_82479_, v.f_82480_, v.f_82481_);
    }
}
