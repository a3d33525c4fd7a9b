// Stand-in (Bukkit API): the server's start: world "world", the plug-in, 20 ticks a second, console commands
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        JavaPlugin plugin = start(new File("plugins"));
        ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
        server.scheduleAtFixedRate(Bukkit.getScheduler()::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            String command = line;
            server.submit(() -> dispatch(plugin, new ConsoleCommandSender(), command)).get();
        }
        server.submit(plugin::onDisable).get();
        server.shutdown();
    }

    public static JavaPlugin start(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(new Server());
        // Only this world is made; a server normally also loads nether and end.
        Bukkit.getServer().createWorld(new WorldCreator("world"));
        PluginDescriptionFile description = new PluginDescriptionFile(Main.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
        return plugin;
    }

    public static void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        // Aliases are not matched and a false return sends no usage, unlike Bukkit.
        if (plugin.getDescription().getCommands().containsKey(words[0])) plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        else sender.sendMessage("Unknown command: " + words[0]);
    }
}
