package Commands;

import Configs.SpechConfig;

import TalvoLix.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /date opens the calendar for a player; /TheTime reload reads config.yml and language.yml again.
 */
public class CommandCaller implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		SpechConfig trans = main.getSpechReader();
		if (command.getName().equalsIgnoreCase("date")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				player.openInventory(main.getGuiCreator().createDefaultGui(player));
			} else sender.sendMessage(main.plugTag + trans.getCommandText("notPlayer"));
		} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			if (sender.hasPermission("thetime.reload")) {
				// The settings first: the language reader takes its name counts from them.
				main.getSettingReader().reloadConfig();
				trans.reloadConfig();
				sender.sendMessage(main.plugTag + trans.getCommandText("configReload"));
			} else sender.sendMessage(main.plugTag + trans.getCommandText("noPermissions"));
		} else sender.sendMessage(main.plugTag + trans.getCommandText("unknownCommand"));
		return true;
	}
}
