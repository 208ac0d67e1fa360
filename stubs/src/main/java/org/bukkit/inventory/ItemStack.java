// Stand-in for the Bukkit API: a stack of items with its data value, name and lore.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.damage = damage; }

    public Material getType() { return type; }

    /** A copy: changes reach the stack through setItemMeta. */
    public ItemMeta getItemMeta() { return meta.clone(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.meta = meta;
        return copy;
    }

    /** MATERIAL[:data] xAMOUNT "name" [lore], as the server prints it. */
    @Override
    public String toString() {
        return type + (damage != 0 ? ":" + damage : "") + " x" + amount
                + (meta.getDisplayName() != null ? " \"" + meta.getDisplayName() + "\"" : "") + (meta.getLore() != null ? " " + meta.getLore() : "");
    }
}
