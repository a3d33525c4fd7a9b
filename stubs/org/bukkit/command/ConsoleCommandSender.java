// Stand-in (Bukkit API): the console
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {}
