/*
 * Starts the program by showing a splash window. Then, on the event thread, it builds every drill,
 * option and help frame and stores each in a public static field that the navigation window's
 * handlers read, and finally shows the navigation window. Tasks passed to invokeLater run in the
 * order they are queued, so the frames and the navigation window exist before showNav runs. When
 * VERSION equals TRIAL_VERSION, a background thread ends the program after four minutes.
 */
package com.seldarex.japanese;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class HiraganaCards2 {
    //Constants
    public static final int TRIAL_VERSION = 0;
    public static final int FULL_VERSION = 1;
    /**
     * Sets the build type; main compares it with TRIAL_VERSION to decide whether to start the
     * shutdown thread.
     */
    public static final int VERSION = TRIAL_VERSION;
    private static NavFrame nav = null;
    private static JWindow jw = null;
    public static JFrame jfAbout = null;
    public static JFrame jfSupport = null;
    public static SelectJFrame jfSelect = null;
    public static KanaUtil kutil = null;
    public static QuickStart qs = null;
    public static DrillTimedSelfTest drillTST = null;
    public static DrillElimination drillElim = null;
    public static DrillMatching drillMatch = null;
    public static DTSTOptions optionsTST = null;


    public static void main(String[] args) {
        final HiraganaCards2 cards = new HiraganaCards2();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                cards.createSplash();
            }
        });
        // The main thread waits about four seconds, keeping the splash on screen before the frames
        // are built.
        try {
            Thread.sleep(4000L);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                kutil = new KanaUtil();
                jfAbout = new AboutJFrame("About This Program");
                jfSupport = new SupportJFrame("Support and Suggestions");
                jfSelect = new SelectJFrame("Customize Practice");
                Insets insets = jfSelect.getInsets();
                // Adds the frame's insets so that the area inside the borders is 477 by 400
                // pixels.
                jfSelect.setSize(477 + insets.left + insets.right, 400 + insets.top + insets.bottom);
                qs = new QuickStart("Quick Start");
                qs.setSize(500, 450);
                drillTST = new DrillTimedSelfTest("Timed Self Test Drill");
                drillElim = new DrillElimination("Elimination Drill");
                drillMatch = new DrillMatching("Matching Drill");
                optionsTST = new DTSTOptions("Timed Self Test Options");
                cards.createNav();
            }
        });
        // The body runs once, since cards is never null, which gives a further two-second wait.
        do {
            try {
                Thread.sleep(2000L);
            }
            catch (Exception e) {
            }
        } while (cards == null);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                cards.showNav();
            }
        });
        if (VERSION == TRIAL_VERSION) {  //trial version shuts down after four minutes
            try {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // 4 * 60 * 1000 is 240000 ms. After that sleep the thread shows a
                            // notice and, once it is closed, calls System.exit(0), which ends the
                            // whole program.
                            Thread.sleep(4 * 60 * 1000);
                        }
                        catch (Exception e) {
                        }
                        JOptionPane.showMessageDialog(null,
                                "This Trial Version of Hiragana Cards only runs for\n" +
                                        "four minutes before quiting. You may restart the\n" +
                                        "program or purchase a full version from:\n" +
                                        "www.kana-software.example\n\n" +
                                        "Thank you.",
                                "Trial Version Shutting Down",
                                JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    }
                }).start();
            }
            catch (Exception e) {
            }
        }
    }


    /**
     * Centers a borderless 400 by 400 window on the screen; on a 1920 by 1080 screen it is placed
     * at (760, 340).
     */
    public void createSplash() {
        jw = new JWindow();
        jw.setSize(400, 400);


        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int xPos = (screenSize.width - 400) / 2;
        int yPos = (screenSize.height - 400) / 2;
        jw.setLocation(xPos, yPos);
        JLabel label = new JLabel(new ImageIcon(ClassLoader.getSystemResource("images/splash.gif")));
        jw.getContentPane().add(label, BorderLayout.CENTER);
        jw.setVisible(true);
    }

    public void createNav() {
        nav = new NavFrame();
        nav.setupNav();
    }


    /**
     * The modal notice blocks until it is dismissed, so the splash stays up and the navigation
     * window appears only after the user closes the notice.
     */
    public void showNav() {
        JOptionPane.showMessageDialog(null,
                "This is a TRIAL version and will only run for four minute intervals. \n" +
                        "Purchase the full version at www.kana-software.example",
                "Trial Version Only",
                JOptionPane.ERROR_MESSAGE);
        jw.setVisible(false);
        jw = null;
        nav.setVisible(true);
    }


}
