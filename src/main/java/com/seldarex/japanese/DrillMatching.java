/*
 * A Swing window for a matching game: 30 card slots on a table image, each slot holding a kana
 * shown either as its kana image or as its romaji image. shuffleDeck deals the kana selected in
 * HiraganaCards2.kutil into the slots in pairs and marks half of each kana's copies as romaji; the
 * constructor calls it, and so does the New Game button. TablePanel turns each click into a
 * checkPick call on the event thread and repaints. checkPick updates pick1, pick2 and matched,
 * which paintComponent reads to decide which cards to draw face up. The arrays cards, kanaDealt,
 * romaji and matched are all indexed by card slot and must keep the same length of 30.
 */
package com.seldarex.japanese;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;

public class DrillMatching extends JFrame {

	// Vector of kana
	Vector shuffled = new Vector();
	// Actual table image, cards are drawn over the top of it
	BufferedImage tableBI = null;
	// size of the rectangles
	static final int RECTW = 114;
	/**
	 * Card images are drawn 2 pixels inside these bounds, so the 4-pixel border drawn around a
	 * picked card frames the image.
	 */
	static final int RECTH = 65;
	// indices of cards that are "picked" and need red borders around them
	int pick1 = -1;
	/**
	 * Holds -1 when there is no second pick; pick1 is always filled before pick2.
	 */
	int pick2 = -1;
	// true if there are any hiragana selected for drilling, false otherwise
	boolean cardsExist = true; 
	// positions of the cards
	Rectangle[] cards = {
		new Rectangle(8,8,RECTW,RECTH),new Rectangle(131,8,RECTW,RECTH),new Rectangle(255,8,RECTW,RECTH),new Rectangle(377,8,RECTW,RECTH),new Rectangle(501,8,RECTW,RECTH),
		new Rectangle(8,81,RECTW,RECTH),new Rectangle(131,81,RECTW,RECTH),new Rectangle(255,81,RECTW,RECTH),new Rectangle(377,81,RECTW,RECTH),new Rectangle(501,81,RECTW,RECTH),
		new Rectangle(8,155,RECTW,RECTH),new Rectangle(131,155,RECTW,RECTH),new Rectangle(255,155,RECTW,RECTH),new Rectangle(377,155,RECTW,RECTH),new Rectangle(501,155,RECTW,RECTH),
		new Rectangle(8,230,RECTW,RECTH),new Rectangle(131,230,RECTW,RECTH),new Rectangle(255,230,RECTW,RECTH),new Rectangle(377,230,RECTW,RECTH),new Rectangle(501,230,RECTW,RECTH),
		new Rectangle(8,304,RECTW,RECTH),new Rectangle(131,304,RECTW,RECTH),new Rectangle(255,304,RECTW,RECTH),new Rectangle(377,304,RECTW,RECTH),new Rectangle(501,304,RECTW,RECTH),
		new Rectangle(8,377,RECTW,RECTH),new Rectangle(131,377,RECTW,RECTH),new Rectangle(255,377,RECTW,RECTH),new Rectangle(377,377,RECTW,RECTH),new Rectangle(501,377,RECTW,RECTH)
	};
	
	/**
	 * Every slot starts as the "a" entry and is overwritten by shuffleDeck; the length of this
	 * array sets how many cards are dealt.
	 */
	Kana[] kanaDealt = {
		(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),
		(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),
		(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),
		(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),
		(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a"),(Kana)HiraganaCards2.kutil.kanaHshMp.get("a")
	};
	/**
	 * The pattern here is replaced on every deal. A true slot shows the romaji image, and a false
	 * slot shows the kana image.
	 */
	boolean[] romaji = {
		false, true, false, true, false, true,
		false, true, false, true, false, true,
		false, true, false, true, false, true,
		false, true, false, true, false, true,
		false, true, false, true, false, true
	};
	/**
	 * Once a slot is set true, it stays face up until the next deal clears it.
	 */
	boolean[] matched = {
		false,false,false,false,false,false,
		false,false,false,false,false,false,
		false,false,false,false,false,false,
		false,false,false,false,false,false,
		false,false,false,false,false,false
	};
	/**
	 * Outer panel whose 10-pixel insets give the frame its margin.
	 */
	private static class GenericPanel extends JPanel {
		private final DrillMatching owner;

		private GenericPanel(final DrillMatching owner) {
			super();
			this.owner = owner;
		}

		public Insets getInsets() {
			return new Insets(10, 10, 10, 10);
		}
	}
	/**
	 * Panel with a 10-pixel top inset only.
	 */
	private static class GenericPanel2 extends JPanel {
		private final DrillMatching owner;

		private GenericPanel2(final DrillMatching owner) {
			super();
			this.owner = owner;
		}

		public Insets getInsets() {
			return new Insets(10, 0, 0, 0);
		}
	}
	/**
	 * Panel with no insets.
	 */
	private static class GenericPanel3 extends JPanel {
		private final DrillMatching owner;

		private GenericPanel3(final DrillMatching owner) {
			super();
			this.owner = owner;
		}

		public Insets getInsets() {
			return new Insets(0, 0, 0, 0);
		}
	}

	/**
	 * Draws the table and the face-up cards, and maps clicks to card slots.
	 */
	static class TablePanel extends JPanel implements MouseListener {
		Point p;
		final DrillMatching owner;
		public TablePanel(DrillMatching ptMe) {
			super();
			owner = ptMe;
			p = new Point();
			addMouseListener(this);
		}
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D)g;
			// With no kana selected, only the background is cleared and no table is drawn.
			if(!owner.cardsExist) {
				return;
			}
			BufferedImage bi = owner.tableBI;
			// The table and cards are composed in an off-screen image of the table's size, then
			// copied to the screen in a single draw.
			BufferedImage toDraw = new BufferedImage(bi.getWidth(), bi.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
			Graphics2D drawG2d = toDraw.createGraphics();
			drawG2d.drawImage(owner.tableBI, 0, 0, this);
			BufferedImage whichImg = null;
			for(int i=0; i<owner.matched.length; i++) {
				if(owner.matched[i]) {
					if(owner.romaji[i])
						whichImg = owner.kanaDealt[i].smallRomajiImg();
					else
						whichImg = owner.kanaDealt[i].smallKanaImg();
					drawG2d.drawImage(whichImg, owner.cards[i].x + 2, owner.cards[i].y + 2, this);
				}
				// A picked card is drawn face up even when it is unmatched, so a wrong pair stays
				// visible until the next click. A matched pair keeps its red borders until another
				// card is picked.
				if(i==owner.pick1 || i==owner.pick2) {
					if(owner.romaji[i])
						whichImg = owner.kanaDealt[i].smallRomajiImg();
					else
						whichImg = owner.kanaDealt[i].smallKanaImg();
					drawG2d.drawImage(whichImg, owner.cards[i].x + 2, owner.cards[i].y + 2, this);
					drawG2d.setColor(new Color(1.0f, 0.0f, 0.0f, 1.0f));
					drawG2d.setStroke(new BasicStroke(4.0f));
					drawG2d.draw(owner.cards[i]);
				}
			}
			drawG2d.dispose();
			g2d.drawImage(toDraw, 0, 0, this);
		}
		public void mouseClicked(final MouseEvent e) {
			// Copies the coordinates into a new final Point so the deferred Runnable sees this
			// click's position.
			final Point p = new Point(0,0);
			p.x = e.getX();
			p.y = e.getY();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The slots do not overlap, so at most one slot matches; a click in a gap
					// between cards picks nothing.
					for(int i=0; i<owner.cards.length; i++) {
						if(owner.cards[i].contains(p))
							owner.checkPick(i);
					}
					repaint();
				}
			});
		}
		/**
		 * These handlers are empty because only full clicks are used.
		 */
		public void mouseReleased(final MouseEvent e) {
		}
		public void mouseEntered(final MouseEvent e) {
		}
		public void mouseExited(final MouseEvent e) {
		}
		public void mousePressed(final MouseEvent e) {
		}
	}
	
	public DrillMatching(String title) {
		super(title);
		// The frame is hidden, not disposed, when closed, so it can be shown again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setLocation(150,150);
		// Deals before the image loads. If no kana are selected, the user sees the error dialog
		// here and cardsExist becomes false.
		shuffleDeck();
		// getSystemResource returns null when the file is missing. The read is tried a second time
		// with the same URL; if that also fails, the stack trace is printed and tableBI stays
		// null.
		URL url = ClassLoader.getSystemResource("images/table.gif");
		try {
			tableBI = ImageIO.read(url);
		}
		catch(Exception e) {
			try {
				tableBI = ImageIO.read(url);
			}
			catch(Exception e1) {
				e1.printStackTrace();
			}
		}
		JPanel mainPnl = new GenericPanel(this);
		SpringLayout layout = new SpringLayout();
		mainPnl.setLayout(layout);
		final TablePanel tablePnl = new TablePanel(this);
		// Sized to the table: the lowest, rightmost card ends at 615 by 442.
		tablePnl.setPreferredSize(new Dimension(623,449));
		mainPnl.add(tablePnl);
		JButton newBtn  = new JButton("New Game");
		newBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shuffleDeck();
				repaint();
			}
		});
		mainPnl.add(newBtn);
		
		// Table at the top left, button directly below, and the panel's right and bottom edges
		// pinned to the table and the button.
		layout.putConstraint(SpringLayout.WEST, tablePnl, 0, SpringLayout.WEST, mainPnl);
		layout.putConstraint(SpringLayout.NORTH, tablePnl, 0, SpringLayout.NORTH, mainPnl);
		layout.putConstraint(SpringLayout.WEST, newBtn, 0, SpringLayout.WEST, mainPnl);
		layout.putConstraint(SpringLayout.NORTH, newBtn, 0, SpringLayout.SOUTH, tablePnl);
		layout.putConstraint(SpringLayout.SOUTH, mainPnl, 0, SpringLayout.SOUTH, newBtn);
		layout.putConstraint(SpringLayout.EAST, mainPnl, 0, SpringLayout.EAST, tablePnl);
		getContentPane().add(mainPnl);
		setResizable(false);
		pack();
	}
	
	/**
	 * Shuffle the deck. Shuffles the selected kana, deals them out in pairs at random
	 * positions, and marks half of the cards of each kana to be shown as romaji.
	 */
	public void shuffleDeck() {
		// A clone is taken because the loop below removes entries, and the selection list itself
		// must not change.
		Vector selectedKana = (Vector)HiraganaCards2.kutil.getSelectedAndUnselected()[0].clone();
		shuffled.clear();
		if(selectedKana.size()==0) {
			cardsExist = false;
			JOptionPane.showMessageDialog(null, "No hiragana are selected. Please select some hiragana to study.",
										"No Hiragana Selected", JOptionPane.ERROR_MESSAGE);
			return;
		}
		else {
			cardsExist = true;
		}
		// Draws without replacement, so shuffled ends up holding the selected kana in random
		// order.
		while(selectedKana.size()>0) {
			int randNum = (int)(Math.random()*selectedKana.size());
			shuffled.add(selectedKana.remove(randNum));
		}
		Vector tempVec = new Vector();
		int i=0; int randNum=0; Kana tempKana = null;
		// Each pass inserts two copies of one kana, so the 30 slots fill in exactly 15 passes. The
		// index wraps to 0 when it runs out of kana. For example, with 4 kana the order runs
		// 0,1,2,3 three times and then 0,1,2, giving 8, 8, 8 and 6 copies. With more than 15 kana,
		// only the first 15 in shuffled are dealt.
		while(tempVec.size()<kanaDealt.length) {
			if(i<shuffled.size()) {
				tempKana = (Kana)shuffled.get(i);
			}
			else {
				i=0;
				tempKana = (Kana)shuffled.get(i);
			}
			// Each insert index lies between 0 and the current size inclusive. The second index is
			// taken after the first insert, so the two copies land at independent random
			// positions.
			randNum = (int)(tempVec.size()*Math.random());
			tempVec.add(randNum, tempKana);
			randNum = (int)(tempVec.size()*Math.random());
			tempVec.add(randNum, tempKana);
			i++;
		}
		for(i=0; i<kanaDealt.length; i++)
			kanaDealt[i] = (Kana)tempVec.get(i);
		for(i=0; i<romaji.length; i++) {
			romaji[i] = false;
		}
		// collect the distinct kana that were dealt
		HashMap hsh = new HashMap();
		// Keyed by name, so each distinct kana appears once in the map.
		for(i=0; i<kanaDealt.length; i++) {
			hsh.put(kanaDealt[i].name, kanaDealt[i]);
		}
		for(Iterator iter = hsh.values().iterator(); iter.hasNext();) {
			Kana k = (Kana)iter.next();
			int numOccurances = 0;
			for(int index=0; index<kanaDealt.length; index++) {
				if(k.equals(kanaDealt[index])) {
					numOccurances++;
				}
			}
			int[] positionArr = new int[numOccurances];
			i=0;
			for(int index=0; index<kanaDealt.length; index++) {
				if(k.equals(kanaDealt[index])) {
					positionArr[i] = index;
					i++;
				}
			}
			// Each kana has an even number of copies, and exactly half of them are flagged romaji,
			// so every kana card has a romaji partner. For example, 6 copies give 3 romaji cards
			// and 3 kana cards. The retry loop always ends because fewer than half of the copies
			// are flagged when it runs.
			for(i=0; i<positionArr.length/2; i++) {
				boolean b = false;
				while(!b) {
					randNum = (int)(positionArr.length*Math.random());
					if(romaji[positionArr[randNum]]==false) {
						romaji[positionArr[randNum]] = true;
						b = true;
					}
				}
			}
		}
		pick1 = -1;
		pick2 = -1;
		for(i=0; i<matched.length; i++)
			matched[i]=false;
	}
	
	/**
	 * pick1 and pick2 contain card indices of picked cards
	 */
	public void checkPick(int which) {
		// A click is ignored if it repeats the lone first pick or lands on a matched card. When
		// both picks are already set, the click starts a new pair.
		if(pick2>=0 || pick1!=which)
			if(!matched[which])
				if(pick1<0)
					pick1 = which;
				else {
					if(pick2<0) { 
						pick2 = which;
						// A pair matches only when one card shows romaji and the other shows kana.
						// The cards must also hold the same kana, or one of the du/zu or di/zi
						// pairs, which count as equal.
						if(romaji[pick1]!=romaji[pick2])
							if(kanaDealt[pick1].equals(kanaDealt[pick2]) 
								|| (kanaDealt[pick1].name.equals("du")&&kanaDealt[pick2].name.equals("zu"))
								|| (kanaDealt[pick2].name.equals("du")&&kanaDealt[pick1].name.equals("zu"))
								|| (kanaDealt[pick1].name.equals("di")&&kanaDealt[pick2].name.equals("zi"))
								|| (kanaDealt[pick2].name.equals("di")&&kanaDealt[pick1].name.equals("zi"))) {
								matched[pick1] = true;
								matched[pick2] = true;
								repaint();
							}
					}
					else {
						pick1 = which;
						pick2 = -1;
					}
				}
	}
}
