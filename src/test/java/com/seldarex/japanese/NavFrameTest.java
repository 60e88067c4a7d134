/*
 * Checks what start-up showed and that each Help menu item opens its frame. It relies on
 * RunningProgram, which starts the program once and records the trial notice's text and whether
 * the navigation window was up first.
 */
package com.seldarex.japanese;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

public class NavFrameTest extends RunningProgram {

	@Test
	public void startShowsTheTrialNoticeThenTheNavigationWindow() {
		assertTrue(trialNotice, trialNotice.contains("TRIAL version"));
		assertFalse(navShownBeforeNotice);
		assertTrue(nav.isShowing());
	}

	@Test
	public void helpMenuItemsOpenTheirWindows() throws Exception {
		open("Quick Start", HiraganaCards2.qs);
		open("Support and Suggestions", HiraganaCards2.jfSupport);
		open("About This Program", HiraganaCards2.jfAbout);
	}

	private void open(String item, final JFrame frame) throws Exception {
		// press only queues the click, so the frame is waited for and then painted off screen.
		press((JMenuItem) find(nav.getJMenuBar(), JMenuItem.class, item));
		waitFor(new Callable() {
			public Object call() {
				return frame.isShowing();
			}
		});
		paint(frame);
	}
}
