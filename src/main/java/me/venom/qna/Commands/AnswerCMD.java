/*
 * Handles /a, where a player guesses the answer to any stored question. The joined arguments are
 * compared case-insensitively against every answer in the plugin's numbered maps. On a match the
 * reward, unless it is "none", runs as a console command, and both the guesser and all online
 * players are told. The entry is then removed and later entries shift down one key, so keys stay
 * contiguous from 1. With no arguments, no stored questions or no match, a configured message is
 * sent instead.
 */
package me.venom.qna.Commands;

import me.venom.qna.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AnswerCMD implements CommandExecutor {

	private Main pl = Main.getPlugin(Main.class);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("a")) {
			
			// Console or another CommandSender cant use /a!
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.notPlayer")));
				return true;
				
			}
			
			Player p = (Player) sender;
			
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noArguments")));
				return true;
			}
			
			// Join arguments into the answer
			String message = args[0] + " ";
			// Arguments are joined with single spaces, so /a blue sky gives "blue sky " before the
			// trailing space is cut below.
			for(int i = 1; i < args.length; i++) {
				
				message += (args[i] + " ");
				
			}
			
			// Remove last space
			message = message.substring(0, message.length() - 1);
			
			int status = 0;
			
			if(pl.question.size() == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noQuestions")));
				return true;
			} else {
				
				// Keys run from 1 to size, matching how new questions are numbered size + 1 when
				// created; the first matching key wins and the command returns there.
				for(int i = 1; i <= pl.question.size(); i++) {
					if(pl.answer.get(i).equalsIgnoreCase(message)) {
						// guessed
						if(!pl.reward.get(i).equalsIgnoreCase("none")) {
							// %player% is replaced with the guesser's name before the reward runs
							// with console rights.
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), pl.reward.get(i).replaceAll("%player%", p.getName()));
						}
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.youGuessed")).replace("%question%", pl.question.get(i)));
						
						for(Player all : Bukkit.getServer().getOnlinePlayers()) {
							all.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.someoneGuessed")).replaceAll("%player%", p.getName()).replace("%question%", pl.question.get(i)).replace("%answer%", pl.answer.get(i)));
						}
						
						// Remove from list
						pl.question.remove(i);
						pl.answer.remove(i);
						pl.reward.remove(i);
						
						// Move questions
						for(int y = i + 1; y <= pl.question.size() + 1; y++) {
							// Get string
							String[] s = new String[3];
							// Each pass moves the entry at y down to y - 1: with keys 1, 2 and 3
							// and key 2 guessed, size drops to 2, so y runs only at 3 and entry 3
							// becomes key 2.
							s[0] = pl.question.get(y);
							s[1] = pl.answer.get(y);
							s[2] = pl.reward.get(y);
							
							// Move
							// Remove old entry
							pl.question.remove(y);
							pl.answer.remove(y);
							pl.reward.remove(y);
							
							pl.question.put(y - 1, s[0]);
							pl.answer.put(y - 1, s[1]);
							pl.reward.put(y - 1, s[2]);
							
							
						}
						
						status = 1;
						return true;
						
					}
					
				}
				
				if(status == 0) {
					// Wrong answer
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noAnswer")));
				}
				
			}
			
		}
		return true;
	}

}
