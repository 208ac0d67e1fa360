// Stand-in for the Bukkit API: a block, with the lines it holds as a sign.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};

    public Block(Location location) { this.location = location; }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Location getLocation() { return location; }

    /** A snapshot: its changes reach the block through update(). */
    public Sign getState() { return new Sign(this); }
}
