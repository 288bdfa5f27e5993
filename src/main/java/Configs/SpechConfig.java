/*
 * Loads language.yml, copying the bundled one into the data folder when it is absent, and turns
 * its messages and calendar labels into colour-translated strings that callers fetch by key. The
 * month, weekday and era name lists are sized from SettingConfig's counts, so that object must
 * exist before this one is built and must have read its config before readerString runs. As in
 * SettingConfig, the constructor only loads and saves the file, and reloadConfig is what fills the
 * fields. Missing names are written back to the file as placeholders while reading.
 */
package Configs;

import TalvoLix.main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SpechConfig {
    File langFile;
    FileConfiguration config=new YamlConfiguration();
    /**
     * Captured at construction, so the month and weekday counts come from the SettingConfig that
     * existed then. The era count is instead read from main.getSettingReader() on each call.
     */
    SettingConfig settingReader= main.getSettingReader();
    String unknownCommand, noPermissions, notPlayer, configReload, DGuiName, weekName, dayName, todayName;
    ArrayList<String> monthNames=new ArrayList<>(), dayNames=new ArrayList<>(), eraNames=new ArrayList<>();

    public SpechConfig() {
        loadConfig();
    }

    public void readerString(){
        // An '&' followed by a colour code becomes the form chat displays, so the file can write
        // &c for red.
        unknownCommand = ChatColor.translateAlternateColorCodes('&', config.getString("Commands.Errors.unknownCommand"));
        noPermissions = ChatColor.translateAlternateColorCodes('&', config.getString("Commands.Errors.noPermissions"));
        notPlayer = ChatColor.translateAlternateColorCodes('&', config.getString("Commands.Errors.notPlayer"));
        configReload = ChatColor.translateAlternateColorCodes('&', config.getString("Commands.Successes.configReload"));
 
        DGuiName = ChatColor.translateAlternateColorCodes('&', config.getString("GuiTexts.GuiName"));
        todayName = ChatColor.translateAlternateColorCodes('&', config.getString("GuiTexts.calendar.todayName"));
        dayName = ChatColor.translateAlternateColorCodes('&', config.getString("GuiTexts.calendar.dayName"));
        weekName = ChatColor.translateAlternateColorCodes('&', config.getString("GuiTexts.calendar.weekName"));

        // Missing name entries are written as "null" placeholders, then the names are read again
        boolean sectionMissing=true;
        while (sectionMissing){
            sectionMissing=false;
            monthNames=new ArrayList<>();
            // The count is read on every iteration, and with monthsPerYear 0 the list stays empty.
            // A missing month 5 is written as the text null and is shown that way until edited.
            for (int i=1; i<= settingReader.getDateData("monthsPerYear"); i++){
                if (config.contains("GuiTexts.calendar.monthNames."+i)){
                    monthNames.add(config.getString("GuiTexts.calendar.monthNames."+i));
                }else {
                    System.out.println("[TheTime] [Error] Couldn't find config section for month name! Missing month: "+i);
                    config.createSection("GuiTexts.calendar.monthNames."+i);
                    config.set("GuiTexts.calendar.monthNames."+i, "null");
                    saveConfig();
                    sectionMissing=true;
                }
            }
        }
        sectionMissing=true;
        while (sectionMissing){
            sectionMissing=false;
            dayNames=new ArrayList<>();
            for (int i=1; i<= settingReader.getDateData("daysPerWeek"); i++){
                if (config.contains("GuiTexts.calendar.dayNames."+i)){
                    dayNames.add(config.getString("GuiTexts.calendar.dayNames."+i));
                }else {
                    System.out.println("[TheTime] [Error] Couldn't find config section for day name! Missing day: "+i);
                    config.createSection("GuiTexts.calendar.dayNames."+i);
                    config.set("GuiTexts.calendar.dayNames."+i, "null");
                    saveConfig();
                    sectionMissing=true;
                }
            }
        }

        // Era names are only read when at least one era was stored. The count is the number of
        // stored eras, so with eras 1 and 3 accepted, two names are read, numbered 1 and 2.
        if (main.getSettingReader().getEraBegin().size()>0) sectionMissing=true;
        while (sectionMissing){
            sectionMissing=false;
            eraNames=new ArrayList<>();
            for (int i=1; i<=main.getSettingReader().getEraBegin().size(); i++){
                if (config.contains("GuiTexts.calendar.eraNames."+i)){
                    eraNames.add(config.getString("GuiTexts.calendar.eraNames."+i));
                }else {
                    System.out.println("[TheTime] [Error] Couldn't find config section for era name! Missing era: "+i);
                    config.createSection("GuiTexts.calendar.eraNames."+i);
                    config.set("GuiTexts.calendar.eraNames."+i, "null");
                    saveConfig();
                    sectionMissing=true;
                }
            }
        }
    }

    private void loadConfig(){
        langFile = new File(main.instance.getDataFolder(), "language.yml");
        // saveResource with false writes the bundled copy only when the file is absent, and mkdirs
        // covers a first start with no data folder.
        if (!langFile.exists()) {
            langFile.getParentFile().mkdirs();
            main.instance.saveResource("language.yml", false);
        }

        try {
            config.load(langFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
            // Without langFile saveConfig writes nothing, so the unreadable file is not saved over
            // before a reload reads it again; the bundled texts stand in for what config lacks.
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(main.instance.getResource("language.yml"), StandardCharsets.UTF_8)));
            langFile = null;
        }

        // Once setDefaults has supplied bundled values, copyDefaults makes their keys part of what
        // saveConfig writes.
        config.options().copyDefaults(true);
        config.options().copyHeader(true);

        saveConfig();
    }

    /**
     * Clears the name lists, loads the file again and reads every field. Its name counts are
     * whatever SettingConfig last read, so a new month or era count shows up only after that
     * object has reloaded.
     */
    public void reloadConfig(){
        monthNames=new ArrayList<>();
        dayNames=new ArrayList<>();
        eraNames=new ArrayList<>();
        loadConfig();
        readerString();
    }

    /**
     * Every placeholder written by readerString goes straight to language.yml through this method,
     * except after a failed load, when nothing is written.
     */
    private void saveConfig(){
        if (langFile == null) return;
        try {
            config.save(langFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getMonthNames(){
        return monthNames;
    }

    public ArrayList<String> getDayNames(){
        return dayNames;
    }

    public ArrayList<String> getEraNames(){
        return eraNames;
    }

    /**
     * An unknown key prints a message and returns null, so callers receive null rather than text.
     */
    public String getGuiTexts(String neededText){
        String text = null;
        switch (neededText){
            case "DGuiName":
                text=DGuiName;
                break;
            case "todayName":
                text=todayName;
                break;
            case "dayName":
                text=dayName;
                break;
            case "weekName":
                text=weekName;
                break;
            default:
                System.out.println("[TheTime] Error in getGuitTexts by "+neededText);
                break;
        }
        return text;
    }

    /**
     * Like getGuiTexts, an unknown key prints a message and returns null.
     */
    public String getCommandText(String neededText){
        String text = null;
        switch (neededText){
            case "unknownCommand":
                text=unknownCommand;
                break;
            case "noPermissions":
                text=noPermissions;
                break;
            case "notPlayer":
                text=notPlayer;
                break;
            case "configReload":
                text=configReload;
                break;
            default:
                System.out.println("[TheTime] Error in getCommandText by "+neededText);
                break;
        }
        return text;
    }
}
