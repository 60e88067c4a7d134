/*
 * Runs an elimination drill over the selected kana. Start Drill copies the selected cards from
 * HiraganaCards2.kutil into a random order in shuffled and sets currentKana to 0. TablePanel draws
 * the instructions image while currentKana is -1; otherwise it draws the current card's kana
 * image, or its romaji image during a reveal. Each guess from Enter or Submit goes to guess(): a
 * correct answer removes the card, while a wrong one shows the romaji for two seconds before
 * moving on. When the last card is removed, currentKana returns to -1. A background thread posts
 * its changes to currentKana and showRomaji back to the event thread through invokeLater.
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;

public class DrillElimination extends JFrame
{	
	final JTextField jfGuess = new JTextField("");
	final TablePanel tp = new TablePanel(this);
	
	/**
	 * Cards still left in the drill, in random order; guess removes each card answered correctly.
	 */
	Vector shuffled = new Vector();

	/**
	 * Index in shuffled of the card being shown; -1 means no drill is running, so the instructions
	 * are drawn and guesses are ignored.
	 */
	int currentKana = -1;
	/**
	 * True during the two-second reveal after a wrong guess; the delayed step checks it, so a
	 * Start Drill pressed in between cancels that advance.
	 */
	boolean showRomaji = false;
	
	//	while showing romaji, no input is accepted.
	boolean cardsExist = true; //are there cards to show?
	
	BufferedImage currentImage = null;

	BufferedImage instructionsImage = null;
	
	public DrillElimination(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setLocation(150, 150);
		
		// If the first read throws, it is retried once; if the retry also fails, the trace is
		// printed and instructionsImage stays null.
		URL pic = ClassLoader.getSystemResource("images/elimination.gif");
		try
		{
				instructionsImage = ImageIO.read(pic);
		}
		catch (Exception e) 
		{
			try
			{
				// just try once more...
				instructionsImage = ImageIO.read(pic);
			}
			catch(Exception e2)
			{
				e2.printStackTrace();
			}
		}
		
		final JPanel contentPane = new GenericPanel(this);
		SpringLayout sp = new SpringLayout();
		contentPane.setLayout(sp);
		
		tp.setPreferredSize(new Dimension(445, 242));
		contentPane.add(tp);
		
		final JLabel jlGuess = new JLabel("Romaji: ");
		
		jfGuess.setColumns(7);
		jfGuess.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				JTextField source = (JTextField)ae.getSource();
				// Input counts only while a drill runs and no answer is being revealed; the field
				// is cleared in every case.
				if((currentKana != -1) && (showRomaji == false))
				{	
					guess(source.getText().trim());
				}
				source.setText("");
			}		
		});
		
		JButton jbGuess = new JButton("Submit");
		
		jbGuess.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				if((currentKana != -1) && (showRomaji == false))
				{	
					guess(jfGuess.getText().trim());
				}
				jfGuess.setText("");
				// Focus goes back to the text field so the next guess can be typed right after
				// clicking Submit.
				jfGuess.requestFocus();
			}
		});
		
		final JPanel jpGuess = new JPanel();
		jpGuess.setMinimumSize(new Dimension(445,50));
		jpGuess.setPreferredSize(new Dimension(445,50));
		jpGuess.setLayout(new FlowLayout(FlowLayout.CENTER));

		jpGuess.add(jlGuess);
		jpGuess.add(jfGuess);
		jpGuess.add(jbGuess);

		contentPane.add(jpGuess);
		
		final JButton jbStart = new JButton("Start Drill");
		jbStart.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				jfGuess.setText("");
				// Index 0 is set before shuffling, and shuffleDeck puts it back to -1 if nothing
				// is selected; clearing showRomaji makes a pending reveal skip its advance.
				currentKana = 0;
				showRomaji = false;
				
				shuffleDeck();
				tp.repaint();
				jfGuess.requestFocus();
			}
		});

		JPanel startPanel = new JPanel();
		startPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		startPanel.add(jbStart);
		
		contentPane.add(startPanel);
				
		sp.putConstraint(SpringLayout.WEST, tp, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, tp, 0, SpringLayout.NORTH, contentPane);
		
		sp.putConstraint(SpringLayout.WEST, jpGuess, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, jpGuess, 0, SpringLayout.SOUTH, tp);

		sp.putConstraint(SpringLayout.WEST, startPanel, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, startPanel, 0, SpringLayout.SOUTH, jpGuess);
				
		sp.putConstraint(SpringLayout.SOUTH, contentPane, 0, SpringLayout.SOUTH, startPanel);
		sp.putConstraint(SpringLayout.EAST, contentPane, 0, SpringLayout.EAST, tp);
	
		getContentPane().add(contentPane);		
		
		setResizable(false);
		pack();
	
	}
	
	private static class GenericPanel3 extends JPanel
	{
		private final DrillElimination elimination;
    	
    	private GenericPanel3(DrillElimination elimination)
    	{
			this.elimination = elimination;
		}
		
		public Insets getInsets()
		{
			return new Insets(0,0,0,0);
		}
	}
	
	private static class GenericPanel2 extends JPanel
	{
		private final DrillElimination elimination;
    	
    	private GenericPanel2(DrillElimination elimination)
    	{
			this.elimination = elimination;
		}
		
		public Insets getInsets()
		{
			return new Insets(10,0,0,0);
		}
	}
	
	private static class GenericPanel extends JPanel
    {
		private final DrillElimination elimination;
    	
    	private GenericPanel(DrillElimination elimination)
    	{
			this.elimination = elimination;
		}
		
		public Insets getInsets()
		{
			return new Insets(10, 10, 10, 10);
		}
	}
		
	private static class TablePanel extends JPanel
	{
		private final DrillElimination elimination;
    	
    	private TablePanel(DrillElimination elimination)
    	{
			this.elimination = elimination;
		}
		
 		protected void paintComponent(Graphics g)
 		{
 			super.paintComponent(g);
 			Graphics2D g2d = (Graphics2D)g;

 			// After a shuffle with no cards, only the cleared background is painted.
 			if(elimination.cardsExist == false)
 			{
 				return;
 			}
 			if(elimination.currentKana < 0) //no card selected yet,so use instructions
 			{
 				elimination.currentImage = elimination.instructionsImage;
 			}
 			else if(elimination.showRomaji == false) //show the kana
 			{
 				Kana current = (Kana)elimination.shuffled.get(elimination.currentKana);
 			
 				elimination.currentImage = current.largeKanaImg();
 			}
 			else //show the romaji
 			{
 				Kana current = (Kana)elimination.shuffled.get(elimination.currentKana);
 				
 				elimination.currentImage = current.largeRomajiImg();
 			}
 			
 			BufferedImage source = elimination.currentImage;
 			
 			// The current image is copied onto a new black 3-byte BGR buffer, which is then drawn
 			// at the panel's top-left corner.
 			BufferedImage buffer = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
 			Graphics2D bufferGraphics = buffer.createGraphics();
 			
 			bufferGraphics.drawImage(elimination.currentImage, 0, 0, this);
 			bufferGraphics.dispose();
 			
 			g2d.drawImage(buffer, 0, 0, this);
 		}
	}
	
	public void shuffleDeck()
	{
		// Element 0 of the returned array is taken as the selected kana; the Vector is cloned so
		// the removals below leave the shared list untouched.
		Vector cards = (Vector)(HiraganaCards2.kutil.getSelectedAndUnselected()[0].clone());
		shuffled.clear();
		
		if(cards.size() == 0) // no cards have been selected, so inform the user
		{
			cardsExist = false;
			currentKana = -1;
			JOptionPane.showMessageDialog(null, "No hiragana are selected. Please select some hiragana to study.", "No Hiragana Selected", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		cardsExist = true;	
		// Draws without replacement: with 3 cards the index is picked from 0..2, then 0..1, then
		// 0, so every card lands in shuffled exactly once.
		while(cards.size() > 0)
		{
			int index = (int)(Math.random()*cards.size());
			shuffled.add(cards.remove(index));
		}
	}
	
	/**
	 * Before comparing ignoring case, the names du, di and zi are mapped to zu, ji and ji, so for
	 * a card named "di" the guess "ji" counts and "di" does not.
	 */
	public boolean checkEqual(String kanaName, String guessed)
	{
		boolean rv = false; // return value
		
		String actual = kanaName;
		if(actual.equalsIgnoreCase("du"))
		{
			actual = "zu";
		}
		if(actual.equalsIgnoreCase("di"))
		{
			actual = "ji";
		}
		if(actual.equalsIgnoreCase("zi"))
		{
			actual = "ji";
		}
		
		if(guessed.equalsIgnoreCase(actual))
		{
			rv = true;
		}
		return rv;
	}
	
	public void guess(String guessed)
	{
		boolean correct = false;
		
		Kana k = (Kana)shuffled.get(currentKana);
		String actual = k.name;
		correct = checkEqual(actual,guessed);	
		
		if(correct == true)
		{
			// After the removal the same index points at the following card. With 4 cards at index
			// 3, a correct answer leaves 3 cards, and since 3 <= 3 the index wraps to 0. Removing
			// the last card sets -1, which ends the drill.
			shuffled.remove(currentKana);
			if(shuffled.size() == 0)
			{
				currentKana = -1;
			}
			else if(shuffled.size() <= currentKana)
			{
				currentKana = 0;
			}

			
		}
		else
		{
			// The answer stays up for 2000 ms on a separate thread, which then advances with
			// wrap-around and clears showRomaji on the event thread, unless Start Drill has already
			// cleared it. Input is ignored in the meantime.
			showRomaji = true;
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						Thread.sleep(2000);
					}
					catch(Exception e)
					{
						;
					}
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							if(showRomaji == true)
							{
								++currentKana;
								// A wrong answer on the last of 3 cards (index 2) moves the index
								// to 3, which wraps to 0.
								if(shuffled.size() <= currentKana)
								{
									currentKana = 0;
								}
								showRomaji = false;
								tp.repaint();
							}
						}
					});
				}				
			}).start();
		}
		// Repaints at once, so the next card or the revealed romaji shows without waiting for the
		// delayed step.
		tp.repaint();
	}	
}
