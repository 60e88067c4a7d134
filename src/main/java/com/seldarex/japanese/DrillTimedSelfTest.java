/*
 * Runs a timed flash-card drill. The Start button launches a worker thread that shuffles the
 * selected kana and shows one card every `pause` seconds in the table panel. For each card it
 * records which side the learner should answer with, and at the end it hands that list to a
 * separate answers window. The buttons and the worker share state only through the volatile
 * `paused` and `stopRequested` flags and through the fields the panel reads when it repaints:
 * `currentKana`, `showRomaji` and `shuffled`. The worker checks the flags once a second, so Pause
 * and Stop take effect at the next tick.
 */
package com.seldarex.japanese;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;

public class DrillTimedSelfTest extends JFrame {
    /**
     * Filled and shown by the worker's closing task, and hidden again whenever a new deck is
     * shuffled.
     */
    final AnswersFrame answersDisplay = new AnswersFrame("Self Test Answers Display");
    final JButton jbStart = new JButton("Start");
    final JButton jbPause = new JButton("Pause");
    final JButton jbResume = new JButton("Resume");
    final JButton jbStop = new JButton("Stop");
    BufferedImage instructionsImage = null;
    BufferedImage currentImage = null;
    public static final int DEFAULT_PAUSE = 5;
    /**
     * Seconds each card stays on screen; the worker reads it on every tick, so a change also
     * applies to a drill that is already running.
     */
    public int pause = DEFAULT_PAUSE;
    public String kanaView = "Hiragana"; //or Romaji, anything else mixes both
    /**
     * Index into shuffled of the card on screen; -1 before the first card and after a run, which
     * makes the panel draw the instructions image.
     */
    int currentKana = -1;
    /**
     * Set by the worker for each card; true means the romaji side is shown and the kana is the
     * expected answer.
     */
    boolean showRomaji = false;
    boolean cardsExist = false;
    boolean threadRunning = false;
    /**
     * Written by the button handlers on the event thread and polled by the worker thread, hence
     * volatile.
     */
    volatile boolean paused = false;
    volatile boolean stopRequested = false;
    /**
     * One entry per card shown, in order, as "name:kana" or "name:romaji", naming the side the
     * learner should answer with.
     */
    private Vector answers = new Vector();
    Vector shuffled = new Vector();
    TablePanel tp = null;

    public DrillTimedSelfTest(String title) {
        super(title);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setLocation(150, 150);

        // If both reads below fail, `instructionsImage` stays null.
        URL instructionsUrl = ClassLoader.getSystemResource("images/self_test.gif");
        try {
            instructionsImage = ImageIO.read(instructionsUrl);
        }
        catch (Exception e) {
            try {
                instructionsImage = ImageIO.read(instructionsUrl);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // GenericPanel pads its contents by 10 pixels on every side.
        GenericPanel panel = new GenericPanel(this);
        SpringLayout layout = new SpringLayout();
        panel.setLayout(layout);
        tp = new TablePanel(this);
        tp.setPreferredSize(new Dimension(445, 242));
        panel.add(tp);
        // Only Start is enabled until a run begins; the other buttons then follow the run's state.
        jbStart.setEnabled(true);
        jbPause.setEnabled(false);
        jbResume.setEnabled(false);
        jbStop.setEnabled(false);
        // Start resets both flags and the answer list, then launches a new worker. Start stays
        // disabled until the worker's closing task enables it again, so this button can only run
        // one drill at a time.
        jbStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jbStart.setEnabled(false);
                jbStop.setEnabled(true);
                jbResume.setEnabled(false);
                jbPause.setEnabled(true);
                paused = false;
                stopRequested = false;
                answers.clear();
                new Thread(new DrillTimedSelfTest.quizzRunnable()).start();
            }
        });
        jbPause.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jbResume.setEnabled(true);
                jbPause.setEnabled(false);
                // The worker sees this within a second and stops counting, so on Resume the
                // current card keeps the time it had left.
                paused = true;
                stopRequested = false;
            }
        });
        jbResume.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jbResume.setEnabled(false);
                jbPause.setEnabled(true);
                paused = false;
                stopRequested = false;
            }
        });
        // Stop only sets the flag; Start and Stop are reset by the worker once it leaves its loop,
        // up to a second later.
        jbStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                paused = false;
                stopRequested = true;
                jbPause.setEnabled(false);
                jbResume.setEnabled(false);
            }
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        buttonPanel.add(jbStart);
        buttonPanel.add(jbPause);
        buttonPanel.add(jbResume);
        buttonPanel.add(jbStop);
        panel.add(buttonPanel);
        // The table sits at the top-left with the button row directly beneath it. The panel's
        // south and east edges are tied to the button row and the table, so pack() sizes the
        // window to wrap both.
        layout.putConstraint(SpringLayout.WEST, tp, 0, SpringLayout.WEST, panel);
        layout.putConstraint(SpringLayout.NORTH, tp, 0, SpringLayout.NORTH, panel);
        layout.putConstraint(SpringLayout.WEST, buttonPanel, 0, SpringLayout.WEST, panel);
        layout.putConstraint(SpringLayout.NORTH, buttonPanel, 0, SpringLayout.SOUTH, tp);
        layout.putConstraint(SpringLayout.SOUTH, panel, 0, SpringLayout.SOUTH, buttonPanel);
        layout.putConstraint(SpringLayout.EAST, panel, 0, SpringLayout.EAST, tp);
        getContentPane().add(panel);
        setResizable(false);
        pack();
        answersDisplay.setVisible(false);
    }

    /**
     * Builds a random order by repeatedly removing a uniformly chosen card from a copy of the
     * list, so each card appears exactly once; with 3 cards the first draw picks from 3, the next
     * from 2, and the last takes what remains.
     */
    public void shuffleDeck() {
        // The copy keeps the removals below from touching KanaUtil's own list.
        Vector cards = (Vector) HiraganaCards2.kutil.getSelectedAndUnselected()[0].clone();
        shuffled.clear();
        // With nothing selected, the deck stays empty and cardsExist is false; the worker then
        // stops on its first check and the panel shows the instructions.
        if (cards.size() == 0) {
            cardsExist = false;
            answersDisplay.setVisible(false);
            JOptionPane.showMessageDialog(null,
                    "No hiragana are selected. Please select some hiragana to study.",
                    "No Hiragana Selected",
                    JOptionPane.ERROR_MESSAGE);
        }
        else {
            cardsExist = true;
            answers.clear();
            answersDisplay.setVisible(false);
            while (cards.size() > 0) {
                int i = (int) (Math.random() * cards.size());
                shuffled.add(cards.remove(i));
            }
        }
    }

    private static class GenericPanel extends JPanel {
        private final DrillTimedSelfTest owner;

        private GenericPanel(DrillTimedSelfTest test) {
            owner = test;
        }

        public Insets getInsets() {
            return new Insets(10, 10, 10, 10);
        }
    }

    private static class GenericPanel2 extends JPanel {
        private final DrillTimedSelfTest owner;

        private GenericPanel2(DrillTimedSelfTest test) {
            owner = test;
        }

        public Insets getInsets() {
            return new Insets(10, 0, 0, 0);
        }
    }

    private static class GenericPanel3 extends JPanel {
        private final DrillTimedSelfTest owner;

        private GenericPanel3(DrillTimedSelfTest test) {
            owner = test;
        }

        public Insets getInsets() {
            return new Insets(0, 0, 0, 0);
        }
    }

    private static class TablePanel extends JPanel {
        private final DrillTimedSelfTest owner;

        private TablePanel(DrillTimedSelfTest test) {
            owner = test;
        }

        /**
         * On every repaint, picks the image from the owner's state and records it in currentImage:
         * the instructions image when no card is current, otherwise the large kana or romaji image
         * of the current card.
         */
        protected void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
            Graphics2D g2 = (Graphics2D) graphics;
            if (!owner.cardsExist) {
                owner.currentKana = -1;
            }
            int index = owner.currentKana;
            // Covers both -1 and the one-past-the-end index the worker reaches when the deck runs
            // out.
            if (index < 0 || index >= owner.shuffled.size()) {
                owner.currentImage = owner.instructionsImage;
            }
            else if (!owner.showRomaji) {
                Kana kana = (Kana) owner.shuffled.get(index);
                owner.currentImage = kana.largeKanaImg();
            }
            else {
                Kana kana = (Kana) owner.shuffled.get(index);
                owner.currentImage = kana.largeRomajiImg();
            }
            BufferedImage source = owner.currentImage;
            // The image is copied into an opaque buffer of the same size before being drawn.
            BufferedImage buffer = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_3BYTE_BGR);

            // A new BufferedImage starts filled with black, so any transparent pixels in the GIF
            // are drawn as black.
            Graphics2D bufferGraphics = buffer.createGraphics();
            bufferGraphics.drawImage(owner.currentImage, 0, 0, this);
            bufferGraphics.dispose();
            g2.drawImage(buffer, 0, 0, this);
        }
    }

    /**
     * Drives one run: shuffle the deck, then loop once a second, moving to the next card after
     * `pause` seconds, and finally queue a task on the event thread that restores the buttons and
     * shows the answers.
     */
    public class quizzRunnable implements Runnable {
        public void run() {
            currentKana = -1;
            shuffleDeck();
            // seconds since the current card was shown
            int i = pause;
            // Because i starts at pause, the first card appears on the first pass with no wait;
            // with pause 5, card 0 shows at once and each later card follows after five one-second
            // sleeps.
            while (true) {
                // Ends the run once the index has passed the last card or the deck is empty.
                if ((currentKana >= shuffled.size()) || (shuffled.size() == 0)) {
                    stopRequested = true;
                }
                if (stopRequested) {
                    break;
                }
                // While paused, the counter i is not advanced, so no time is used up for the
                // current card.
                if (paused) {
                    paused = true;
                    jbStart.setEnabled(false);
                    jbStop.setEnabled(true);
                    jbResume.setEnabled(true);
                    jbPause.setEnabled(false);
                    try {
                        Thread.sleep(1000L);
                    }
                    catch (Exception e) {
                    }
                }
                else {
                    if (pause <= i) {
                        currentKana += 1;
                        i = 0;
                        // After the last card has had its time, the index equals shuffled.size();
                        // continue sends control to the check at the top of the loop, which ends
                        // the run.
                        if (currentKana >= shuffled.size()) {
                            continue;
                        }
                        // Any kanaView other than these two names picks a side at random, each
                        // about half the time.
                        if (kanaView.equals("Hiragana")) {
                            showRomaji = false;
                        }
                        else if (kanaView.equals("Romaji")) {
                            showRomaji = true;
                        }
                        else if ((int) (Math.random() * 2.0D) == 1) {
                            showRomaji = true;
                        }
                        else {
                            showRomaji = false;
                        }
                        tp.repaint();
                        Kana kana = (Kana) shuffled.get(currentKana);
                        if (showRomaji) {
                            // The side recorded is the one not shown: a card named "ka" shown as
                            // romaji is logged as "ka:kana".
                            answers.add(kana.name + ":kana");
                        }
                        else {
                            answers.add(kana.name + ":romaji");
                        }
                    }
                    try {
                        Thread.sleep(1000L);
                    }
                    catch (Exception e) {
                    }
                    i++;
                }
            }
            // Clears the flags so the next Start begins unpaused.
            stopRequested = false;
            paused = false;
            threadRunning = false;
            // Button and display changes are handed to the event thread; resetting currentKana to
            // -1 there makes the repaint show the instructions again.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    jbStart.setEnabled(true);
                    jbStop.setEnabled(false);
                    jbResume.setEnabled(false);
                    jbPause.setEnabled(false);
                    currentKana = -1;
                    tp.repaint();
                    // If a run is stopped before any card was shown, answers is empty and no
                    // answers window opens.
                    if (answers.size() > 0) {
                        answersDisplay.newAnswers(answers);
                        answersDisplay.setVisible(true);
                    }
                }
            });
        }
    }
}
