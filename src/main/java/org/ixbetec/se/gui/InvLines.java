package org.ixbetec.se.gui;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.ixbetec.se.Main;

/**
 * InvLines class.
 * Builds the main GUI.
 */
public class InvLines {

    private Inventory inv;

    /**
     * @param p Player
     * @param l Location
     */
    public InvLines(final Player p, final Location l) {
        final Block block = p.getWorld().getBlockAt(l);

        if (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN || block.getType() == Material.SIGN) {
            final Sign sign = (Sign) block.getState();
            final FileConfiguration cfg = Main.instance.getConfig();

            // This title has to match the one onInvClick compares against, since that comparison
            // is the only way clicks in this menu are recognized.
            inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', cfg.getString("gui.title")));
            final ItemStack is = bg(cfg);

            for (int i = 0; i < 9; i++) {
                inv.setItem(i, is);
            }

            inv.setItem(1, build(cfg, 1, sign.getLine(0)));
            inv.setItem(3, build(cfg, 2, sign.getLine(1)));
            inv.setItem(5, build(cfg, 3, sign.getLine(2)));
            inv.setItem(7, build(cfg, 4, sign.getLine(3)));
            p.openInventory(inv);
        }
    }

    /**
     * @param cfg FileConfiguration
     * @param l   line
     * @param old line
     * @return the item representing the line
     */
    private ItemStack build(final FileConfiguration cfg, final int l, final String old) {
        // Config values take the form MATERIAL or MATERIAL:data; for example
        // "stained_glass_pane:5" gives material STAINED_GLASS_PANE with data value 5, and without
        // a colon the data value is 0.
        String m = cfg.getString("gui.item").toUpperCase();
        final boolean data = m.contains(":");
        final byte b = data ? Byte.valueOf(m.split(":")[1]) : 0;
        m = data ? m.split(":")[0] : m;

        // An unknown material name makes Material.valueOf throw, and the catch falls back to
        // STAINED_GLASS_PANE.
        try {
            if (Material.valueOf(m) == null)
                m = "STAINED_GLASS_PANE";
        } catch (Exception e) {
            m = "STAINED_GLASS_PANE";
        }

        final ItemStack is = new ItemStack(Material.valueOf(m), l, b);
        final ItemMeta im = is.getItemMeta();
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', String.format(cfg.getString("gui.name"), l)));
        // The "&r" prefix resets formatting at the start of the lore, so the line's own color
        // codes decide how it looks.
        im.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&r" + old)));
        is.setItemMeta(im);
        return is;
    }

    /**
     * @param cfg FileConfiguration
     * @return the background filler item
     */
    private ItemStack bg(final FileConfiguration cfg) {
        String m = cfg.getString("gui.fill").toUpperCase();
        final boolean data = m.contains(":");
        final byte b = data ? Byte.valueOf(m.split(":")[1]) : 0;
        m = data ? m.split(":")[0] : m;

        try {
            if (Material.valueOf(m) == null)
                m = "STAINED_GLASS_PANE";
        } catch (Exception e) {
            m = "STAINED_GLASS_PANE";
        }

        final ItemStack is = new ItemStack(Material.valueOf(m), 1, b);
        final ItemMeta im = is.getItemMeta();
        // A single-space name keeps the labels of the filler items blank.
        im.setDisplayName(" ");
        is.setItemMeta(im);
        return is;
    }
}
