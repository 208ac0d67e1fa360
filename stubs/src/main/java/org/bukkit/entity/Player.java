// Stand-in for the Bukkit API: the one player, who sees messages and inventories on standard output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player {
    public final Set<String> permissions = new HashSet<>();
    private final World world;
    private boolean sneaking;
    private ItemStack itemInHand;
    private Inventory open;

    public Player(World world) { this.world = world; }

    public World getWorld() { return world; }

    public boolean hasPermission(String node) { return permissions.contains(node); }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public ItemStack getItemInHand() { return itemInHand; }

    public void setItemInHand(ItemStack item) { itemInHand = item; }

    public void sendMessage(String message) { System.out.println("[message] " + message); }

    /**
     * Gives the Inventory itself, or null when none is open. Bukkit instead returns an
     * InventoryView, the player's own crafting view when nothing is open.
     */
    public Inventory getOpenInventory() { return open; }

    public void openInventory(Inventory inv) {
        closeInventory();
        open = inv;
        System.out.println("[inventory] " + inv.getTitle());
        for (int i = 0; i < inv.getSize(); i++) {
            System.out.println("  " + i + ": " + inv.getItem(i));
        }
    }

    public void closeInventory() {
        Inventory inv = open;
        if (inv != null) {
            open = null;
            System.out.println("[closed] " + inv.getTitle());
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, inv));
        }
    }
}
