// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static PluginManager pluginManager;
    static Thread primaryThread;
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static PluginManager getPluginManager() { return pluginManager; }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static boolean isPrimaryThread() { return Thread.currentThread() == primaryThread; }

    /**
     * Ignores holder and accepts any size, unlike Bukkit, which rejects a size that is not a
     * multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }

    public static Inventory createInventory(InventoryHolder holder, InventoryType type) {
        return new Inventory(type.getDefaultSize(), type.getDefaultTitle());
    }
}
