// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

public enum InventoryType {
    ANVIL;

    public int getDefaultSize() { return 3; }

    public String getDefaultTitle() { return "Repairing"; }
}
