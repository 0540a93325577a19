// Stand-in for the Bukkit 1.8 API (not the real one): only what Guilt calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    RED('c'), AQUA('b'), GREEN('a'), DARK_PURPLE('5');

    /** The sign that starts a colour or format code in chat. */
    private static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns altColorChar into the colour sign wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Keeps the code letter's case here, where Bukkit lowercases it.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])",
                String.valueOf(COLOR_CHAR));
    }
}
