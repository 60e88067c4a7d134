/*
 * Holds one card's name and flags and loads its pictures from classpath images named after it. All
 * four loaders follow one pattern: build a path from a k_ or r_ prefix, the name and an optional
 * _sm suffix, try ImageIO.read twice, and return null if both attempts fail.
 */
package com.seldarex.japanese;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

public class Kana {
    String name = "";
    Rectangle matching = new Rectangle(0, 0, 0, 0);
    Point matchingRectPosition = new Point(0, 0);
    /**
     * New cards start selected.
     */
    boolean selected = true;
    Point hotSpot = new Point(0, 0);
    Rectangle selection = new Rectangle(0, 0, 0, 0);

    /**
     * For the name "ka" this reads images/k_ka.gif. A missing resource gives a null URL, so
     * ImageIO.read throws and the method prints the trace and returns null.
     */
    public BufferedImage largeKanaImg() {
        BufferedImage image = null;
        URL url = ClassLoader.getSystemResource("images/k_" + this.name + ".gif");
        try {
            image = ImageIO.read(url);
        }
        catch (Exception e) {
            try {
                image = ImageIO.read(url);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return image;
    }


    public BufferedImage largeRomajiImg() {
        BufferedImage image = null;
        URL url = ClassLoader.getSystemResource("images/r_" + this.name + ".gif");
        try {
            image = ImageIO.read(url);
        }
        catch (Exception e) {
            try {
                image = ImageIO.read(url);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return image;
    }


    public BufferedImage smallKanaImg() {
        BufferedImage image = null;
        URL url = ClassLoader.getSystemResource("images/k_" + this.name + "_sm.gif");
        try {
            image = ImageIO.read(url);
        }
        catch (Exception e) {
            try {
                image = ImageIO.read(url);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return image;
    }


    /**
     * For the name "ka" this reads images/r_ka_sm.gif.
     */
    public BufferedImage smallRomajiImg() {
        BufferedImage image = null;
        URL url = ClassLoader.getSystemResource("images/r_" + this.name + "_sm.gif");
        try {
            image = ImageIO.read(url);
        }
        catch (Exception e) {
            try {
                image = ImageIO.read(url);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return image;
    }


    public Kana(String name) {
        this.name = name;
    }

    /**
     * Compares names without regard to case, so cards named "KA" and "ka" are equal; the argument
     * is cast straight to Kana.
     */
    public boolean equals(Object other) {
        Kana kana = (Kana) other;
        return this.name.equalsIgnoreCase(kana.name);
    }
}
