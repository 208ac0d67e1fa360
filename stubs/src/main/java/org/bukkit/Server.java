// Stand-in Minecraft server: loads one plug-in, puts one player in one world and reads the
// player's actions from standard input, one a line (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.FutureTask;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server, which is an interface that the server software implements, this class
 * loads the plug-in itself and plays scripted actions.
 */
public class Server {
    private final World world = new World();
    private final Player player = new Player(world);

    /** Loads the plug-in jar or classes folder through its plugin.yml and enables it. */
    public Server(File plugin) throws Exception {
        Bukkit.pluginManager = new PluginManager();
        Bukkit.primaryThread = Thread.currentThread();
        ClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Server.class.getClassLoader());
        FileConfiguration yml = new FileConfiguration(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin main = (JavaPlugin) loader.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance();
        main.dataFolder = new File("plugins", yml.getString("name"));
        main.onEnable();
        System.out.println("[server] enabled " + yml.getString("name"));
    }

    public void run(String line) throws Exception {
        String[] w = line.trim().split(" ");
        String rest = line.trim().substring(w[0].length()).trim();
        Inventory open = player.getOpenInventory();
        if (open == null && (w[0].equals("click") || w[0].equals("rename"))) {
            System.out.println("[server] no inventory is open");
            return;
        }
        switch (w[0]) {
            case "place":
                Block placed = block(w);
                placed.setType(Material.valueOf(w[4]));
                String[] lines = w.length > 5 ? rest.split(" ", 5)[4].split("\\|", -1) : new String[0];
                Sign sign = placed.getState();
                for (int i = 0; i < 4; i++) {
                    sign.setLine(i, i < lines.length ? lines[i] : "");
                }
                sign.update();
                break;
            case "perm":
                if (rest.startsWith("-")) {
                    player.permissions.remove(rest.substring(1));
                } else {
                    player.permissions.add(rest);
                }
                break;
            case "sneak":
                player.setSneaking(rest.equals("on"));
                break;
            case "hold":
                player.setItemInHand(new ItemStack(Material.valueOf(rest), 1, (short) 0));
                break;
            case "right":
            case "left":
                call(new PlayerInteractEvent(player, w[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, block(w)));
                break;
            case "click":
                int slot = Integer.parseInt(rest);
                if (!call(new InventoryClickEvent(player, open, slot))) {
                    System.out.println("[server] took " + open.getItem(slot));
                    open.setItem(slot, null);
                }
                break;
            case "close":
                player.closeInventory();
                break;
            case "chat":
                FutureTask<Boolean> chat = new FutureTask<>(() -> call(new AsyncPlayerChatEvent(player, rest)));
                new Thread(chat).start();
                if (!chat.get()) {
                    System.out.println("<Steve> " + rest);
                }
                break;
            case "rename":
                ItemStack result = open.getItem(0).clone();
                ItemMeta meta = result.getItemMeta();
                meta.setDisplayName(rest);
                result.setItemMeta(meta);
                open.setItem(2, result);
                break;
            case "look":
                Block looked = block(w);
                Sign s = looked.getState();
                System.out.println("[block] " + looked.getType() + " " + s.getLine(0) + "|" + s.getLine(1) + "|" + s.getLine(2) + "|" + s.getLine(3));
                break;
            case "":
                break;
            default:
                System.out.println("[server] unknown action " + w[0]);
        }
        // Tasks passed to runTask run right after each action, whereas Bukkit runs them on a later
        // server tick.
        for (Runnable task; (task = Bukkit.getScheduler().poll()) != null;) {
            task.run();
        }
    }

    /** @return whether a handler cancelled the event */
    private static boolean call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private Block block(String[] w) {
        return world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("[server] cannot do that: " + e);
            }
        }
    }
}
