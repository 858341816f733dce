// Stand-in for the Bukkit server: loads the jars in plugins/, then reads console lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public final PrintStream out;
	private final CommandSender console = new CommandSender("console", true);
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); true; line = in.readLine()) {
			try {
				if (!server.line(line == null ? "stop" : line)) return;
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
	}

	// Reads plugin.yml from the loader, then creates and enables its main class.
	public void load(ClassLoader loader, File folder) throws ReflectiveOperationException {
		JavaPlugin plugin = JavaPlugin.load(loader, folder);
		plugins.add(plugin);
		plugin.onEnable();
	}

	// Runs one console line; false once the server has stopped.
	public boolean line(String line) {
		String[] words = line.split(" ");
		if (line.equals("stop")) {
			plugins.forEach(JavaPlugin::onDisable);
			return false;
		} else if (words[0].equals("join")) {
			// Joining fires no PlayerJoinEvent here, unlike Bukkit.
			players.add(new Player(words[1], words.length > 2 && words[2].equals("op")));
		} else if (words[0].equals("click")) {
			InventoryClickEvent e = new InventoryClickEvent(player(words[1]), Integer.parseInt(words[2]));
			pluginManager.callEvent(e);
			out.println("[" + words[1] + "] click " + words[2] + (e.isCancelled() ? " cancelled" : " allowed"));
		} else if (words[0].endsWith(":")) {
			Player p = player(words[0].substring(0, words[0].length() - 1));
			String text = line.substring(words[0].length() + 1);
			if (text.startsWith("/")) {
				// A slash line goes straight to the command here, with no
				// PlayerCommandPreprocessEvent first as Bukkit fires.
				dispatchCommand(p, text.substring(1));
				return true;
			}
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text, new LinkedHashSet<Player>(players));
			// The chat event runs on the calling thread here, whereas Bukkit fires it
			// asynchronously for chat from players.
			pluginManager.callEvent(e);
			if (!e.isCancelled()) {
				for (Player recipient : e.getRecipients()) recipient.sendMessage("<" + p.getName() + "> " + text);
			}
		} else {
			dispatchCommand(console, line);
		}
		return true;
	}

	private Player player(String name) {
		for (Player p : players) {
			if (p.getName().equals(name)) return p;
		}
		throw new IllegalArgumentException("No player " + name);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command: " + commandLine);
		return false;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
