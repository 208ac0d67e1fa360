/*
 * Replaces one sign line through an anvil text field. The open menu is closed, the current line is
 * loaded with its color codes shown as '&' codes, and the text the player confirms is written back
 * to the sign and echoed in a gui.edit message.
 */
package org.ixbetec.se.gui;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.ixbetec.se.Main;

/**
 * InvEdit class.
 * Opens Anvil GUI based on player and sign line.
 */
public class InvEdit {

    /**
     * @param p    Player
     * @param l    Location
     * @param line line
     */
    public InvEdit(final Player p, final Location l, final int line) {
        p.closeInventory();
        final Block block = p.getWorld().getBlockAt(l);

        if (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN || block.getType() == Material.SIGN) {
            final Sign sign = (Sign) block.getState();
            // The line argument runs from 1 to 4 while Sign lines are indexed 0 to 3, hence line -
            // 1 here and when writing.
            final String old = sign.getLine(line - 1);

            AnvilGUI gui = new AnvilGUI(Main.instance, p, new AnvilGUI.AnvilClickHandler() {

                @Override
                public boolean onClick(AnvilGUI menu, String text) {
                    menu.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', String.format(Main.instance.getConfig().getString("gui.edit"), line, text)));
                    // Only players with se.color get '&' codes turned into colors; for others the
                    // text is stored as typed.
                    sign.setLine(line - 1, p.hasPermission("se.color") ? ChatColor.translateAlternateColorCodes('&', text) : text);
                    sign.update();
                    return true;
                }
            });
            String input = old.replace('§', '&');

            if (input.length() == 0)
                input = " ";

            gui.setInputName(input).open();
        }
    }

}
