/*
 * Main navigation window. setupNav lays out an Options menu, a Help menu and a column of three
 * drill buttons, and each handler shows a frame already stored in one of HiraganaCards2's static
 * fields. The constructor sets only the title and close action. setupNav adds the contents and
 * calls pack(), so it must run after the constructor and before the window is shown. The handlers
 * rely on those static fields being set, which the startup code does in the same event-thread
 * task, before it creates this window.
 */
package com.seldarex.japanese;

import com.seldarex.util.VersionChecker;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Main navigation window. Closing this window ends the program.
 */
public class NavFrame extends JFrame {
    public NavFrame() {
        setTitle("Hiragana Cards v2 ** TRIAL VERSION **");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    public void setupNav() {
        // A GridLayout with zero rows and one column stacks components in a single column of any
        // length.
        getContentPane().setLayout(new GridLayout(0, 1));
        JMenuBar menuBar = new JMenuBar();
        JMenu optionsMenu = new JMenu("Options");
        optionsMenu.setMnemonic(KeyEvent.VK_O);
        menuBar.add(optionsMenu);
        // The second argument is the item's mnemonic key.
        JMenuItem selectItem = new JMenuItem("Select Hiragana", KeyEvent.VK_S);
        selectItem.addActionListener(new SelectedHiraganaJMenuItem());
        optionsMenu.add(selectItem);
        JMenuItem testOptionsItem = new JMenuItem("Timed Self Test Options", KeyEvent.VK_T);
        testOptionsItem.addActionListener(new TimeForTestJMenuItem());
        optionsMenu.add(testOptionsItem);
        JMenu helpMenu = new JMenu("Help");
        helpMenu.setMnemonic(KeyEvent.VK_H);
        menuBar.add(helpMenu);
        JMenuItem quickStartItem = new JMenuItem("Quick Start", KeyEvent.VK_Q);
        quickStartItem.addActionListener(new QuickStartJMenuItem());
        helpMenu.add(quickStartItem);
        JMenuItem versionItem = new JMenuItem("Check For Newer Version", KeyEvent.VK_C);
        versionItem.addActionListener(new CheckVersionJMenuItem());
        helpMenu.add(versionItem);
        JMenuItem supportItem = new JMenuItem("Support and Suggestions", KeyEvent.VK_P);
        supportItem.addActionListener(new SupportJMenuItem());
        helpMenu.add(supportItem);
        JMenuItem aboutItem = new JMenuItem("About This Program", KeyEvent.VK_A);
        aboutItem.addActionListener(new AboutJMenuItem());
        helpMenu.add(aboutItem);
        setJMenuBar(menuBar);

        // OurPanel gives 10 pixels of padding on each side.
        OurPanel panel = new OurPanel(this);
        // The label and the three buttons each get one row of equal height.
        panel.setLayout(new GridLayout(0, 1));
        panel.add(new JLabel("Please choose a drill below ..."));
        JButton selfTestButton = new JButton("Timed Self Test");
        selfTestButton.addActionListener(new TimedSelfTestJButton());
        JButton eliminationButton = new JButton("Elimination");
        eliminationButton.addActionListener(new EliminationJButton());
        JButton matchingButton = new JButton("Matching");
        matchingButton.addActionListener(new MatchingJButton());
        panel.add(selfTestButton);
        panel.add(eliminationButton);
        panel.add(matchingButton);
        getContentPane().add(panel);
        setResizable(false);
        // pack() sizes the window to the panel's preferred size before the window is placed at
        // (50, 50).
        pack();
        setLocation(50, 50);
    }

    private static class OurPanel extends JPanel {
        private final NavFrame owner;

        private OurPanel(NavFrame frame) {
            owner = frame;
        }

        public Insets getInsets() {
            return new Insets(10, 10, 10, 10);
        }
    }

    /**
     * Each button handler reuses the single frame created at startup and only makes it visible,
     * rather than building a new one.
     */
    public class TimedSelfTestJButton implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            HiraganaCards2.drillTST.setVisible(true);
        }
    }

    public class EliminationJButton implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            HiraganaCards2.drillElim.setVisible(true);
        }
    }

    public class MatchingJButton implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            HiraganaCards2.drillMatch.setVisible(true);
        }
    }

    public class SelectedHiraganaJMenuItem implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            HiraganaCards2.jfSelect.setVisible(true);
        }
    }

    public class TimeForTestJMenuItem implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            HiraganaCards2.optionsTST.setVisible(true);
        }
    }

    public class QuickStartJMenuItem implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            HiraganaCards2.qs.setVisible(true);
        }
    }

    /**
     * The check runs on a new thread so the event thread is not held while it works; it receives
     * the version string "2.0" and a page address.
     */
    public class CheckVersionJMenuItem implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            new Thread(new Runnable() {
                public void run() {
                    new VersionChecker().check("2.0", "http://www.kana-software.example/versions/hiragana.html");
                }
            }).start();
        }
    }

    /**
     * invokeLater defers showing the frame until after the current menu event has finished.
     */
    public class SupportJMenuItem implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    HiraganaCards2.jfSupport.setVisible(true);
                }
            });
        }
    }

    public class AboutJMenuItem implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    HiraganaCards2.jfAbout.setVisible(true);
                }
            });
        }
    }

}
