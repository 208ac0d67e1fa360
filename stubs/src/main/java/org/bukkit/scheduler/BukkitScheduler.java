// Stand-in for the Bukkit API: the tasks that the server's main thread runs after each action.
package org.bukkit.scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler extends ConcurrentLinkedQueue<Runnable> {
    public void runTask(Plugin plugin, Runnable task) { add(task); }
}
