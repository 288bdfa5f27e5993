// Stand-in for the Bukkit API's options of a file configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults, copyHeader;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public FileConfigurationOptions copyHeader(boolean value) {
		copyHeader = value;
		return this;
	}
}
