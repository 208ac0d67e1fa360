package org.ixbetec.se.gui;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * AnvilGUI class.
 * Opens an anvil holding a named paper and hands the name of the result the player takes to a
 * handler.
 */
public class AnvilGUI implements Listener {

    /**
     * Receives the text the player typed into the anvil.
     */
    public interface AnvilClickHandler {

        /**
         * @param menu the anvil
         * @param text name of the result
         * @return true to close the anvil
         */
        boolean onClick(AnvilGUI menu, String text);
    }

    private final Plugin plugin;
    private final Player player;
    private final AnvilClickHandler handler;
    private final Inventory inv = Bukkit.createInventory(null, InventoryType.ANVIL);

    /**
     * @param plugin  Plugin
     * @param player  Player
     * @param handler AnvilClickHandler
     */
    public AnvilGUI(final Plugin plugin, final Player player, final AnvilClickHandler handler) {
        this.plugin = plugin;
        this.player = player;
        this.handler = handler;
    }

    /**
     * @return the player the anvil is for
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * @param name text the anvil starts with
     * @return this anvil
     */
    public AnvilGUI setInputName(final String name) {
        final ItemStack is = new ItemStack(Material.PAPER, 1, (short) 0);
        final ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        is.setItemMeta(im);
        inv.setItem(0, is);
        return this;
    }

    /**
     * Listens from now until the anvil closes, and opens it.
     */
    public void open() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        player.openInventory(inv);
    }

    /**
     * @param e InventoryClickEvent
     */
    @EventHandler
    public void onInvClick(final InventoryClickEvent e) {
        if (e.getInventory() != inv) {
            return;
        }
        // Nothing is taken out of the anvil; slot 2 holds the result.
        e.setCancelled(true);
        final ItemStack result = inv.getItem(2);
        if (e.getSlot() == 2 && result != null && handler.onClick(this, result.getItemMeta().getDisplayName())) {
            player.closeInventory();
        }
    }

    /**
     * @param e InventoryCloseEvent
     */
    @EventHandler
    public void onInvClose(final InventoryCloseEvent e) {
        if (e.getInventory() == inv) {
            HandlerList.unregisterAll(this);
        }
    }
}
