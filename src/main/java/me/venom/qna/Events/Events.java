/*
 * Drives the in-game question editor: a click on slot 49 of the plugin's question menu puts the
 * player into phase 1. Their next chat lines are taken as question, answer, reward and a yes
 * confirmation, one per phase. Drafts live per player in the four UUID maps here, while the phase
 * sits in the plugin's shared map. On confirmation the draft is stored under key size + 1 and
 * announced to everyone online.
 */
package me.venom.qna.Events;

import java.util.HashMap;
import java.util.UUID;

import me.venom.qna.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener {

	// Question stuff
	public HashMap<UUID, String> q = new HashMap<UUID, String>();
	public HashMap<UUID, String> a = new HashMap<UUID, String>();
	public HashMap<UUID, String> r = new HashMap<UUID, String>();
	public HashMap<UUID, String> c = new HashMap<UUID, String>();
	
	private Main pl = Main.getPlugin(Main.class);
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		
		// GUI
		if(e.getView().getTitle().equals("Quizzy - Questions") && e.getView().getTopInventory().equals(pl.getInv())) {
			
			// Reached only when both the title and the inventory instance match; cancelling keeps
			// items from being taken out of the menu.
			e.setCancelled(true);
			
			// Create new question
			if(e.getRawSlot() == 49) {
				// At 36 questions the menu's slots up to 44 are all used, so no new draft is
				// started.
				if(pl.question.size() == 36) {
					// too much questions
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.tooMuchQuestions")));
					return;
				}
				
				pl.phase.remove(p.getUniqueId());
				pl.phase.put(p.getUniqueId(), 1);
				q.remove(p.getUniqueId());
				a.remove(p.getUniqueId());
				r.remove(p.getUniqueId());
				c.remove(p.getUniqueId());
				
				p.closeInventory();
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.setQuestion")));
				
			}
			
		}
		
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		// Players who are setting up a question don't receive chat
		for(Player all : Bukkit.getServer().getOnlinePlayers()) {
			// Players with no phase yet are recorded as 0; anyone above 0 is removed as a
			// recipient, so editors do not see others' chat while setting up.
			if(pl.phase.get(all.getUniqueId()) == null) pl.phase.put(all.getUniqueId(), 0);
			
			if(pl.phase.get(all.getUniqueId()) > 0) {
				
				e.getRecipients().remove(all);
				
			}
			
		}
		
		if(pl.phase.get(p.getUniqueId()) == null) pl.phase.put(p.getUniqueId(), 0);
		
		if(pl.phase.get(p.getUniqueId()) > 0) {
			
			// The editor's own message is cancelled and sent to no one, so draft text such as an
			// answer never appears in public chat.
			e.setCancelled(true);
			
			for(Player all : Bukkit.getServer().getOnlinePlayers()) {
				e.getRecipients().remove(all);
			}
			
			
			// stop
			if(e.getMessage().equalsIgnoreCase("cancel")) {
				// Typing cancel, in any letter case, ends the draft at any phase; the phase entry
				// is removed, and the next chat sets it back to 0.
				q.remove(p.getUniqueId());
				r.remove(p.getUniqueId());
				a.remove(p.getUniqueId());
				c.remove(p.getUniqueId());
				pl.phase.remove(p.getUniqueId());
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.youStopped")));
				
				return;
				
			}
			
			// its running process
			int value = pl.phase.get(p.getUniqueId());
			
			// Phases 1 to 3 store the message and advance by one; phase 4 stores the confirmation
			// and either saves or discards the draft.
			switch(value) {
			
			case 1:
				
				q.put(p.getUniqueId(), e.getMessage());
				pl.phase.replace(p.getUniqueId(), 2);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.setAnswer")));
				
				break;
				
			case 2:
				
				a.put(p.getUniqueId(), e.getMessage());
				pl.phase.replace(p.getUniqueId(), 3);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.setReward")));
				
				break;
				
			case 3:
				
				r.put(p.getUniqueId(), e.getMessage());
				pl.phase.replace(p.getUniqueId(), 4);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.questionConfirm")));
				
				break;
				
			case 4:
				
				c.put(p.getUniqueId(), e.getMessage());
				if(c.get(p.getUniqueId()).equalsIgnoreCase("yes")) {
					
					// Keys run contiguously from 1, so size + 1 is the next free key; with three
					// questions stored the new one gets key 4.
					int id = pl.question.size() + 1;
					
					pl.question.put(id, q.get(p.getUniqueId()));
					pl.answer.put(id, a.get(p.getUniqueId()));
					pl.reward.put(id, r.get(p.getUniqueId()));
					
					pl.phase.remove(p.getUniqueId());
					q.remove(p.getUniqueId());
					a.remove(p.getUniqueId());
					r.remove(p.getUniqueId());
					c.remove(p.getUniqueId());
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.everythingFinished")));
					
					for(Player all : Bukkit.getServer().getOnlinePlayers()) {
						// %newline% in the announcement becomes a line break before the question
						// is inserted.
						all.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.newQuestion")).replaceAll("%newline%", "\n").replace("%question%", pl.question.get(id)));
					}
					
				} else {
					
					// No confirmation
					q.remove(p.getUniqueId());
					a.remove(p.getUniqueId());
					r.remove(p.getUniqueId());
					c.remove(p.getUniqueId());
					pl.phase.remove(p.getUniqueId());
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noConfirmation")));
					
				}
				
				break;
				
			}
			
		}
		
	}
	
}
