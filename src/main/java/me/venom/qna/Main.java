/*
 * Plugin entry point holding the shared state: three maps keyed by the same integer id for each
 * question's text, answer and reward command, a per-player editor phase, and the 54-slot menu
 * inventory. On enable it writes config defaults, registers the three commands and the listener,
 * and empties the question maps. On disable it empties them again and saves the config.
 */
package me.venom.qna;

import java.util.HashMap;
import java.util.UUID;

import me.venom.qna.Commands.AnswerCMD;
import me.venom.qna.Commands.QuestionGUI;
import me.venom.qna.Commands.ReloadCMD;
import me.venom.qna.Events.Events;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public HashMap<Integer, String> question = new HashMap<Integer, String>();
	public HashMap<Integer, String> answer = new HashMap<Integer, String>();
	public HashMap<Integer, String> reward = new HashMap<Integer, String>();
	
	public HashMap<UUID, Integer> phase = new HashMap<UUID, Integer>();
	
	private Inventory inv;
	
	public void onEnable() {
		// The title must stay equal to the one the click listener checks.
		inv = Bukkit.createInventory(null, 6*9, "Quizzy - Questions");
		
		setupConfig();
		registerCommands();
		registerEvents();
		setupMaps();
	}
	
	public void onDisable() {
		setupMaps();
		saveConfig();
	}
	
	private void setupMaps() {
		question.clear();
		answer.clear();
		reward.clear();
	}
	
	private void registerCommands() {
		getCommand("vq").setExecutor(new QuestionGUI());
		getCommand("a").setExecutor(new AnswerCMD());
		getCommand("vreload").setExecutor(new ReloadCMD());
	}
	
	private void registerEvents() {
		Bukkit.getServer().getPluginManager().registerEvents(new Events(), this);
	}
	
	private void setupConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	
	// getters
	
	public Inventory getInv() {
		return inv;
	}
	
	
}
