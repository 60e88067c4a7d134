/*
 * Drives the selection window's first content component with mouse events sent on the event
 * thread: a click toggles one kana, and a drag toggles the kana whose hot spots lie in the dragged
 * area. The kutil hit tests are also called directly. @Before shows the window and selects every
 * kana, so the number of unselected kana is the number toggled.
 */
package com.seldarex.japanese;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

public class SelectJFrameTest extends RunningProgram {
	Component panel;

	@Before
	public void showAllSelected() throws Exception {
		show(HiraganaCards2.jfSelect);
		// Mouse events go to this panel, so the coordinates are the panel's own.
		panel = HiraganaCards2.jfSelect.getContentPane().getComponent(0);
		select((String[]) HiraganaCards2.kutil.kanaHshMp.keySet().toArray(new String[0]));
	}

	@Test
	public void clickInsideABoxTogglesJustThatKana() throws Exception {
		// "kya" has a 32-wide box around its hot spot at 366,48.
		mouse(MouseEvent.MOUSE_CLICKED, 380, 55);
		waitForUnselected(1);
		assertEquals(false, kana("kya").selected);
		paint(HiraganaCards2.jfSelect);
	}

	@Test
	public void dragTogglesTheKanaWhoseHotSpotsLieInTheArea() throws Exception {
		// The hot spots of the first two rows, a..o and ka..ko, lie inside 5,30 - 140,100.
		drag(300, 300, 5, 30, 140, 100);
		// Ten kana are toggled, five in each of the two rows.
		waitForUnselected(10);
		assertEquals(false, kana("ko").selected);
		assertEquals(true, kana("sa").selected);
		// The same area dragged from its other corner toggles them back.
		drag(0, 0, 140, 100, 5, 30);
		waitForUnselected(0);
	}

	@Test
	public void clickBetweenBoxesOrZeroSizeDragTogglesNothing() {
		// The ya row has no kana in its second column.
		HiraganaCards2.kutil.pointSelected(new Point(49, 284));
		HiraganaCards2.kutil.areaSelected(20, 20, 40, 90);
		HiraganaCards2.kutil.areaSelected(10, 140, 48, 48);
		// Index 1 of getSelectedAndUnselected() holds the unselected kana, so 0 means none of the
		// calls toggled anything.
		assertEquals(0, HiraganaCards2.kutil.getSelectedAndUnselected()[1].size());
	}

	private void drag(int pressX, int pressY, final int fromX, final int fromY, final int toX, final int toY) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, pressX, pressY);
		mouse(MouseEvent.MOUSE_DRAGGED, fromX, fromY);
		waitFor(new Callable() {
			public Object call() {
				return HiraganaCards2.jfSelect.dragging && HiraganaCards2.jfSelect.x1 == fromX && HiraganaCards2.jfSelect.y1 == fromY;
			}
		});
		mouse(MouseEvent.MOUSE_DRAGGED, toX, toY);
		waitFor(new Callable() {
			public Object call() {
				return HiraganaCards2.jfSelect.x2 == toX && HiraganaCards2.jfSelect.y2 == toY;
			}
		});
		mouse(MouseEvent.MOUSE_RELEASED, toX, toY);
		waitFor(new Callable() {
			public Object call() {
				return !HiraganaCards2.jfSelect.dragging;
			}
		});
	}

	private void mouse(final int id, final int x, final int y) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Every event, even a click or a release, carries BUTTON1_DOWN_MASK and button 1.
				panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	private void waitForUnselected(final int count) throws Exception {
		waitFor(new Callable() {
			public Object call() {
				return HiraganaCards2.kutil.getSelectedAndUnselected()[1].size() == count;
			}
		});
	}
}
