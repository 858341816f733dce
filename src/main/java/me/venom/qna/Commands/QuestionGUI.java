/*
 * Handles /vq for players holding quizzy.admin by refilling the plugin's shared 54-slot inventory
 * and opening it. The top and bottom rows are border panes around a sample book in slot 4 and a
 * create-new paper button in slot 49, which the click listener acts on. Stored questions fill the
 * slots between as enchanted books showing ID, question, answer and reward. The inventory is
 * rebuilt on every call, so it reflects the maps at the moment of opening.
 */
package me.venom.qna.Commands;

import java.util.ArrayList;

import me.venom.qna.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class QuestionGUI implements CommandExecutor {

	private Main pl = Main.getPlugin(Main.class);
	
	/**
	 * Scratch list shared by every item built below; each build clears it first so lines from the
	 * previous item never carry over.
	 */
	private ArrayList<String> lore = new ArrayList<String>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("vq")) {
			
			// Console or another CommandSender cant use /vq!
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.notPlayer")));
				return true;
				
			}
			
			Player p = (Player) sender;
			
			// Player is allowed to run /vq
			if(!p.hasPermission("quizzy.admin")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.noPermission")));
				return true;
			}
			
			// open gui
			
			itemsInGUI(pl.getInv());
			
			// Opens the same inventory instance that the click listener compares against to
			// recognise this menu.
			p.openInventory(pl.getInv());
			
		}
		
		return true;
	}
	
	private void itemsInGUI(Inventory inv) {
		// Clears the shared inventory first so books for removed questions do not stay in their
		// old slots.
		pl.getInv().clear();
		
		String q = "", a = "", r = "";
		
		// get a item meta
		ItemStack item = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta itemMeta = item.getItemMeta();
		
		// Sample book
		lore.clear();
		lore.add("§fQuestion: §6Who is ExampleUser");
		lore.add("§fAnswer: §6ExampleUser is the best");
		lore.add("§fReward: §6op ExampleUser");
		
		ItemStack venomBook = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta vBM = venomBook.getItemMeta();
		
		vBM.setDisplayName("§fID: §60");
		vBM.setLore(lore);
		
		// Create new
		lore.clear();
		lore.add("§fPress §6LEFT CLICK §fto create new question");
		
		ItemStack createNew = new ItemStack(Material.PAPER);
		ItemMeta cNM = createNew.getItemMeta();
		
		cNM.setDisplayName("§6Create new question");
		cNM.setLore(lore);
		
		venomBook.setItemMeta(vBM);
		createNew.setItemMeta(cNM);
		
		// Items
		inv.setItem(0, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(1, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(2, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(3, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(4, venomBook);
		inv.setItem(5, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(6, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(7, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(8, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		
		inv.setItem(45, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(46, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(47, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(48, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		
		inv.setItem(49, createNew);
		
		inv.setItem(50, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(51, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(52, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		inv.setItem(53, new ItemStack(Material.WHITE_STAINED_GLASS_PANE));
		
		// Run through all questions
		for(int i = 8; i < 45; i++) {
			// Slots 8 through 44 are scanned with key = slot - 8, so the question with key 1 lands
			// in slot 9, the first middle-row slot, and key 36 in slot 44, the last slot before
			// the bottom border.
			if(pl.question.get(i - 8) != null) {
				// When the question is not null
				
				lore.clear();
				
				// add parts
				q = pl.question.get(i - 8);
				a = pl.answer.get(i - 8);
				r = pl.reward.get(i - 8);
				
				// A reward stored as "none" is shown as No Reward; any other reward appears as its
				// raw command text.
				if(r.equalsIgnoreCase("none")) {
					r = "No Reward";
				}
				
				itemMeta.setDisplayName("§fID: §6" + (i - 8));
				
				lore.add("§fQuestion: §6" + q);
				lore.add("§fAnswer: §6" + a);
				lore.add("§fReward: §6" + r);
				
				itemMeta.setLore(lore);
				
				item.setItemMeta(itemMeta);
				
				inv.setItem(i, item);
				
			}
			
		}
		
		
	}

}
