/*
 * Plugin entry point: onEnable loads the settings and language configs, then builds the shared
 * helpers and registers listeners and commands, and static getters hand those single instances to
 * the rest of the plugin.
 */
package TalvoLix;

import Commands.CommandCaller;

import Configs.SettingConfig;
import Configs.SpechConfig;

import GuiUtils.GuiCreator;

import Listener.GuiListener;
import Listener.OnPlayerJoin;

import TimeCalculation.TimeCalculator;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	public static  main instance;
	
	/**
	 * Maps each player to the last calendar inventory built for them; GuiCreator replaces the
	 * entry on every build.
	 */
	public static HashMap inventorys = new HashMap<>();
	
	static SettingConfig settingConfig;
	static SpechConfig spechConfig;
	static TimeCalculator timeCalc;
	static GuiCreator guiCreator;
	
	public static String plugTag = "{§4§lTheTime§f} ";
	
	public void onEnable() {
		instance = this;
		
		settingConfig = new SettingConfig();
		spechConfig = new SpechConfig();
		
		// Configs are read before registerObjects because GuiCreator reads these readers, and the
		// time calculator, in its field initializers.
		settingConfig.updateConfig();
		settingConfig.readerInt();
		settingConfig.readerBoolean();
		
		spechConfig.readerString();
		
		registerObjects();
		registerEvents();
		registerCommands();
	}
	
	public void onDisable() {
		
	}
	
	private void registerObjects() {
		// Must come before GuiCreator, whose constructor fetches timeCalc.
		timeCalc = new TimeCalculator();
		guiCreator = new GuiCreator();
		
        
	}
	
	private void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new GuiListener(), this);
		
		if(settingConfig.onPlayerJoin()) Bukkit.getPluginManager().registerEvents(new OnPlayerJoin(), this);
	}
	
	private void registerCommands() {
		CommandCaller caller = new CommandCaller();
		
		// Both commands share one executor.
		getCommand("date").setExecutor(caller);
		getCommand("TheTime").setExecutor(caller);
	} 
	
	//getters
	public static SettingConfig getSettingReader() {
		return settingConfig;
	}
	public static SpechConfig getSpechReader() {
		return spechConfig;
	}
	public static TimeCalculator getTimeCalc() {
		return timeCalc;
	}
	public static GuiCreator getGuiCreator() {
		return guiCreator;
	}

}
