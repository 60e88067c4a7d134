/*
 * Shows a fixed-size image on which the user picks kana, either by clicking one spot or by
 * dragging a rectangle. The frame holds the loaded image and the drag state: a dragging flag, two
 * corner points and the rectangle built from them. Its inner panel both listens to the mouse and
 * paints. Mouse events pass a point or the drag corners to HiraganaCards2.kutil. Each repaint
 * redraws the image with an outline for every kana, red if selected and grey if not, plus a
 * translucent drag rectangle. Drag fields are read and written under a lock on selectRect.
 */
package com.seldarex.japanese;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

public class SelectJFrame extends JFrame {

	Image selectionImage;
	boolean dragging;
	/**
	 * x1,y1 is where the current drag began and x2,y2 the latest drag point; all four are 0
	 * between drags.
	 */
	int x1, x2, y1, y2;
	/**
	 * Besides holding the rectangle to paint, this object is the lock that guards the drag fields.
	 */
	Rectangle selectRect;

	public SelectJFrame(String windowLabel) {
		super(windowLabel);
		selectionImage = null;
		dragging = false;
		x1 = 0;
		x2 = 0;
		y1 = 0;
		y2 = 0;
		selectRect = new Rectangle();

		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setLocation(150, 150);

		loadSelectionImage();

		GenericPanel ours = new GenericPanel(this);
		ours.setLayout(null); // allows absolute layout

		getContentPane().add(ours);
		setResizable(false);
		pack();
	}

	/**
	 * Loads at most once, since a set field makes it return early. If the read throws, the same
	 * read is made once more, and a second failure only prints the stack trace.
	 */
	private void loadSelectionImage() {
		if (selectionImage != null)
			return;

		URL url = ClassLoader.getSystemResource("images/choose_kana.gif");

		try {
			selectionImage = ImageIO.read(url);
		} catch (Exception e) {
			try {
				selectionImage = ImageIO.read(url);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

	}

	static class GenericPanel extends JPanel implements MouseInputListener {

		Point p;
		final SelectJFrame frame;

		public GenericPanel(SelectJFrame sjf) {
			this.frame = sjf;
			p = new Point();

			this.addMouseListener(this);
			this.addMouseMotionListener(this);
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			Graphics2D g2 = (Graphics2D) g;

			// copy original image into buffer
			BufferedImage source = (BufferedImage) frame.selectionImage;
			// The cast holds because ImageIO.read returns a BufferedImage; everything is drawn
			// into this scratch copy and shown with a single drawImage.
			BufferedImage scratch = new BufferedImage(source.getWidth(),
					source.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
			Graphics2D g3 = scratch.createGraphics();
			g3.drawImage(frame.selectionImage, 0, 0, this);
			g3.setColor(new Color(1.0f, 0.0f, 0.0f, 1.0f));
			g3.setStroke(new BasicStroke(1.0f));

			// draw out selected kana
			Vector vv[] = HiraganaCards2.kutil.getSelectedAndUnselected();
			// Index 0 of the returned array holds selected kana (drawn red) and index 1 unselected
			// kana (drawn grey); each Kana's selection shape is outlined.
			for (int i = 0; i < vv[0].size(); i++) {
				g3.draw(((Kana) (vv[0].get(i))).selection);
			}

			// draw out unselected kana
			g3.setColor(new Color(0.7f, 0.7f, 0.7f, 1.0f));
			for (int i = 0; i < vv[1].size(); i++) {
				g3.draw(((Kana) (vv[1].get(i))).selection);
			}

			// draw out selection drag rectangle
			synchronized (frame.selectRect) {
				// Corners are normalised to a non-negative size, e.g. x1=50, x2=20 gives x=20,
				// width=30; equal values give a zero-size rectangle at the origin.
				if (frame.x1 > frame.x2) {
					frame.selectRect.x = frame.x2;
					frame.selectRect.width = frame.x1 - frame.x2;
				} else if (frame.x1 < frame.x2) {
					frame.selectRect.x = frame.x1;
					frame.selectRect.width = frame.x2 - frame.x1;
				} else {
					frame.selectRect.x = 0;
					frame.selectRect.width = 0;
				}
				if (frame.y1 > frame.y2) {
					frame.selectRect.y = frame.y2;
					frame.selectRect.height = frame.y1 - frame.y2;
				} else if (frame.y1 < frame.y2) {
					frame.selectRect.y = frame.y1;
					frame.selectRect.height = frame.y2 - frame.y1;
				} else {
					frame.selectRect.y = 0;
					frame.selectRect.height = 0;
				}
			}

			g3.setColor(new Color(0.7f, 0.7f, 0.7f, 0.4f));
			g3.fill(frame.selectRect);
			g3.setColor(new Color(0.2f, 0.2f, 0.2f, 0.7f));
			g3.setStroke(new BasicStroke(1.0f));
			g3.draw(frame.selectRect);

			g3.dispose();

			// paint the buffer
			g2.drawImage(scratch, 0, 0, this);
		}

		public void mouseClicked(MouseEvent e) {
			// set the selection based on what was clicked.
			final Point p = new Point(0, 0);
			p.x = e.getX();
			p.y = e.getY();

			Runnable r1 = new Runnable() {
				public void run() {
					HiraganaCards2.kutil.pointSelected(p);
					repaint();
				}
			};
			Thread t = new Thread(r1);
			t.start();
		}

		/**
		 * The first drag event after a release sets both corners to the current point, so the
		 * rectangle starts at zero size; later events move only the second corner.
		 */
		public void mouseDragged(MouseEvent e) {
			final int x = e.getX();
			final int y = e.getY();
			Runnable r2 = new Runnable() {
				public void run() {
					synchronized (frame.selectRect) {
						if (frame.dragging == true) {
							frame.x2 = x;
							frame.y2 = y;
						} else {
							frame.dragging = true;
							frame.x1 = x;
							frame.y1 = y;
							frame.x2 = x;
							frame.y2 = y;
						}
					}
					repaint();
				}
			};
			SwingUtilities.invokeLater(r2);
		}

		public void mouseMoved(MouseEvent e) {
			// not used
		}

		public void mouseEntered(MouseEvent e) {
			// not used
		}

		public void mouseExited(MouseEvent e) {
			// not used
		}

		public void mousePressed(MouseEvent e) {
			// not used
		}

		/**
		 * Reports the corners in the order x1, x2, y1, y2 before resetting them, inside the lock
		 * so a paint never sees half-reset values; a release after a click with no drag reports
		 * all zeros.
		 */
		public void mouseReleased(MouseEvent e) {
			Runnable r3 = new Runnable() {
				public void run() {
					synchronized (frame.selectRect) {
						HiraganaCards2.kutil.areaSelected(frame.x1, frame.x2,
								frame.y1, frame.y2);
						frame.dragging = false;
						frame.x1 = 0;
						frame.x2 = 0;
						frame.y1 = 0;
						frame.y2 = 0;
					}
					repaint();
				}
			};
			SwingUtilities.invokeLater(r3);
		}
	}
}
