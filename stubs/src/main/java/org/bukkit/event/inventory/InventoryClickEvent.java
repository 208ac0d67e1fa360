// Stand-in for the Bukkit API: a click on a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player player, Inventory inventory, int slot) {
        this.player = player;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() { return player; }

    public Inventory getInventory() { return inventory; }

    public Inventory getClickedInventory() { return inventory; }

    public int getSlot() { return slot; }

    /** getSlot, as only the top inventory is shown. */
    public int getRawSlot() { return slot; }
}
