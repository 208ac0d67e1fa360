// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
    final int x, y, z;

    public Location(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
}
