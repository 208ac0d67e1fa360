/*
 * Lets a permitted player edit a sign through menus. A sneaking, empty-handed right click on a
 * sign stores its location for that player in SIGN and opens the line menu. A click in that menu
 * then reads SIGN to open the editor for the chosen line, so it must follow a sign click by the
 * same player.
 */
package org.ixbetec.se.events;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.ixbetec.se.Main;
import org.ixbetec.se.gui.InvEdit;
import org.ixbetec.se.gui.InvLines;

/**
 * Events class.
 * Handles events related to signs.
 */
public class Events implements Listener {

    public static final Map<Player, Location> SIGN = new HashMap<>();

    /**
     * @param e PlayerInteractEvent
     */
    @EventHandler
    public void onSignClick(final PlayerInteractEvent e) {
        final Action action = e.getAction();
        final Player p = e.getPlayer();
        final Block block = e.getClickedBlock();

        // Any of the three sign materials is accepted, and only a right click on a block passes;
        // left clicks and clicks in the air do nothing.
        if (block != null && (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN || block.getType() == Material.SIGN) && action == Action.RIGHT_CLICK_BLOCK) {
            if (p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR) {
                if (p.isSneaking() && p.hasPermission("se.use")) {
                    SIGN.put(p, block.getLocation());
                    new InvLines(p, block.getLocation());
                }
            }
        }
    }

    /**
     * @param e InventoryClickEvent
     */
    @EventHandler
    public void onInvClick(final InventoryClickEvent e) {
        final FileConfiguration cfg = Main.instance.getConfig();
        final Inventory inv = e.getClickedInventory();
        final Player p = (Player) e.getWhoClicked();

        // The menu is recognized only by its title, compared case-insensitively with the same
        // color-translated gui.title that InvLines gives it.
        if (inv != null && inv.getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("gui.title")))) {
            e.setCancelled(true);
            final int i = e.getSlot();

            if (i == 1) {
                new InvEdit(p, SIGN.get(p), 1);
            } else if (i == 3) {
                new InvEdit(p, SIGN.get(p), 2);
            } else if (i == 5) {
                new InvEdit(p, SIGN.get(p), 3);
            } else if (i == 7) {
                new InvEdit(p, SIGN.get(p), 4);
            }
        }
    }
}
