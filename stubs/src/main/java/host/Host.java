// Stand-in for the host (the block game / its loader), not the host: boots the mod as the loader does and drives one world.
package host;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** One open world: the server, its level, the client level, the one player and the client. */
public final class Host {
    private static final String MOD_PACKAGE = "com/zallenix";
    private static boolean booted;
    private static Path modRoot;

    public final MinecraftServer server;
    public final ServerLevel level;
    public final Level clientLevel;
    public final ServerPlayer player;
    public final Zombie zombie;
    public final Minecraft mc;

    private Host() {
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        level = server.level();
        clientLevel = new Level(true);
        player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        player.m_146922_(0f);
        player.m_146926_(0f);
        level.entities.add(player);
        zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(0.5, 64, 10.5);
        level.entities.add(zombie);
        mc = new Minecraft();
        mc.f_91074_ = player;
        server.m_6846_().add(player);
    }

    /** Loads the mod once per JVM: constructs the @Mod class, registers the scanned subscribers,
     *  fires registration and the client setup events. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (Path root : modRoots()) {
                List<Class<?>> classes = scan(root);
                for (Class<?> c : classes) {
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod == null) continue;
                    ModList.get().addMod(mod.value(), root);
                    modRoot = root;
                    c.getDeclaredConstructor().newInstance();
                }
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub == null) continue;
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        for (var key : RegisterEvent.ORDER) modBus.post(new RegisterEvent(key));
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiOverlaysEvent());
        modBus.post(new RegisterColorHandlersEvent.Item());
        modBus.post(new FMLClientSetupEvent());
    }

    /** Class-path roots (directories, or jar file systems) holding the mod's package. */
    private static List<Path> modRoots() throws IOException, URISyntaxException {
        List<Path> roots = new ArrayList<>();
        Enumeration<URL> urls = Host.class.getClassLoader().getResources(MOD_PACKAGE);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (url.getProtocol().equals("jar")) {
                Path jar = Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                roots.add(FileSystems.newFileSystem(jar).getPath("/"));
            } else {
                roots.add(Path.of(url.toURI()).getParent().getParent());
            }
        }
        return roots;
    }

    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve(MOD_PACKAGE))) {
            names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class")).sorted().toList();
        }
        for (String n : names)
            out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, Host.class.getClassLoader()));
        return out;
    }

    /** Boots if needed and opens a fresh world with a fresh player; the server start loads the
     *  mod's global loot modifiers, if it ships any. */
    public static Host openWorld() {
        boot();
        if (modRoot != null && Files.exists(modRoot.resolve("data/forge/loot_modifiers/global_loot_modifiers.json")))
            LootModifierManager.load(modRoot);
        return new Host();
    }

    /** One game tick: server START, level time, living ticks, player ticks, server END, client ticks. */
    public void tick() {
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        level.tickTime();
        clientLevel.tickTime();
        for (Entity e : List.copyOf(level.entities))
            if (e instanceof LivingEntity le && le.m_6084_()) bus.post(new LivingEvent.LivingTickEvent(le));
        for (ServerPlayer p : List.copyOf(server.m_6846_().m_11314_())) {
            bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Uses the held item on the client level, then on the server level; the server's result
     *  replaces the held stack if it is another one. */
    public void useItem(InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return;
        stack.m_41720_().m_7203_(clientLevel, player, hand);
        stack = player.m_21120_(hand);
        if (stack.m_41619_()) return;
        ItemStack result = stack.m_41720_().m_7203_(level, player, hand).getObject();
        if (result != stack) player.m_21008_(hand, result);
    }

    /** Right-click on an entity; false if a listener cancelled it. */
    public boolean interact(Entity target, InteractionHand hand) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
    }

    /** The player leaves: server and client logout events, then the player is gone. */
    public void logout() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.m_6846_().remove(player);
        level.removeEntity(player);
        mc.f_91074_ = null;
    }

    public void stopServer() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
