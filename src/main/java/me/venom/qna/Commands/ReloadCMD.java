/*
 * Handles /vreload for senders with quizzy.admin, re-reading the plugin config from disk, writing
 * it back and reporting success or the configured error message.
 */
package me.venom.qna.Commands;

import me.venom.qna.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCMD implements CommandExecutor {

    private Main pl = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("vreload")) {

            // Is player allowed?
            if (!(sender.hasPermission("quizzy.admin"))) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noPermission")));
                return true;
            }

            // Reload config
            try {
                // Reload runs before save, so edits made to the file are loaded first and then
                // written out again rather than replaced by the old in-memory copy.
                pl.reloadConfig();
                pl.saveConfig();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.configReloaded")));
            } catch (Exception e) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.reloadError")));
            }

        }
        return true;
    }
}
