package com.seldarex.util;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Reads the newest version number from a web page and tells the user whether it is newer than the
 * running one.
 */
public class VersionChecker {

    /**
     * Shows the result in a message dialog; a page that cannot be read or holds no version number
     * gives an error dialog. Nothing is thrown to the caller.
     */
    public void check(String currentVersion, String url) {
        String newest = null;
        try {
            InputStream in = new URL(url).openStream();
            try {
                // The first number of the form digits(.digits)* on the page is the newest version.
                Matcher m = Pattern.compile("\\d+(\\.\\d+)*").matcher(new String(in.readAllBytes(), "UTF-8"));
                if (m.find()) {
                    newest = m.group();
                }
            }
            finally {
                in.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (newest == null) {
            JOptionPane.showMessageDialog(null,
                    "Could not check for a newer version.\n" +
                            "Please try again later or visit www.kana-software.example",
                    "Version Check Failed",
                    JOptionPane.ERROR_MESSAGE);
        }
        else if (compare(newest, currentVersion) > 0) {
            JOptionPane.showMessageDialog(null,
                    "A newer version, " + newest + ", is available from:\n" +
                            "www.kana-software.example",
                    "Newer Version Available",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        else {
            JOptionPane.showMessageDialog(null,
                    "You have the newest version, " + currentVersion + ".",
                    "No Newer Version",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Compares part by part as numbers, a missing part counting as 0, so 2.10 is newer than 2.9.
     */
    private int compare(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            BigInteger x = new BigInteger(i < as.length ? as[i] : "0");
            BigInteger y = new BigInteger(i < bs.length ? bs[i] : "0");
            if (x.compareTo(y) != 0) {
                return x.compareTo(y);
            }
        }
        return 0;
    }
}
