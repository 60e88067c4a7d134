/*
 * Steps through a list of answer entries and draws a large image for each one, with Previous and
 * Next buttons and a read-only position field. newAnswers stores the list, and
 * TablePanel.paintComponent reads the entry at currentKana. It splits that entry into a name and a
 * view, looks the name up as a Kana in the shared map from HiraganaCards2.kutil, and draws either
 * the kana or the romaji image. The buttons only move currentKana, wrapping at both ends, and then
 * repaint. Painting reads answers.get(currentKana), so the list needs at least one entry whenever
 * the panel is painted.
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
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

public class AnswersFrame extends JFrame
{	
	final JButton jbPrevious = new JButton("Previous");
	final JButton jbNext     = new JButton("Next");
	/**
	 * Shows the 1-based position of the displayed answer; the buttons write it as "#n", while
	 * newAnswers resets it to "Answer #1".
	 */
	final JTextField jtfNumber = new JTextField("Answer #1");
	
	
	BufferedImage instructionsImage = null;
	BufferedImage currentImage = null;
	
	/**
	 * Zero-based index into answers of the entry the table panel draws; the buttons and newAnswers
	 * keep it between 0 and size-1 for a non-empty list.
	 */
	int currentKana = 0;
	
	/**
	 * Each element is a String of the form "name:view", where name is a key of allKana and view
	 * selects which image is drawn.
	 */
	private Vector answers = new Vector();
	TablePanel tp = null;
	/**
	 * Shared map from name to Kana, captured once when the frame is built.
	 */
	HashMap allKana = HiraganaCards2.kutil.kanaHshMp;
	
	public AnswersFrame(String title)
	{
		super(title);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setLocation(200, 200);

		
		final JPanel contentPane = new GenericPanel(this);
		SpringLayout sp = new SpringLayout();
		contentPane.setLayout(sp);
		
		tp = new TablePanel(this);
		// The panel has no children to size it, so this preferred size alone fixes the drawing
		// area that SpringLayout and pack() use.
		tp.setPreferredSize(new Dimension(445,242));
		contentPane.add(tp);
		
		jbPrevious.setEnabled(true);
		jbNext.setEnabled(true);
		
		jbPrevious.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// With 3 entries, Previous from index 0 jumps to 2, and from 2 goes to 1.
				if((currentKana) > 0)
				{
					--currentKana;
				}
				else //must be 0, so wrap to end
				{
					currentKana = answers.size()-1;
				}
				jtfNumber.setText("#"+(currentKana+1));
				tp.repaint();
			}
		});
		
		jbNext.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// With 3 entries, Next from index 2 returns to 0.
				if(currentKana < (answers.size()-1))
				{
					++currentKana;
				}
				else //must be the end of the list, so wrap to beginning
				{
					currentKana = 0;
				}
				jtfNumber.setText("#"+(currentKana+1));
				tp.repaint();
			}
		});
		
		JPanel juButtons = new JPanel();
		juButtons.setLayout(new FlowLayout());
		
		juButtons.add(jbPrevious);
		juButtons.add(jbNext);
		
		jtfNumber.setEditable(false);
		juButtons.add(jtfNumber);
		
		contentPane.add(juButtons);
		
		sp.putConstraint(SpringLayout.WEST, tp, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, tp, 0, SpringLayout.NORTH, contentPane);

		sp.putConstraint(SpringLayout.WEST, juButtons, 0, SpringLayout.WEST, contentPane);
		sp.putConstraint(SpringLayout.NORTH, juButtons, 0, SpringLayout.SOUTH, tp);
		
		// Pinning the pane's bottom to the button row and its right edge to the table lets pack()
		// size the window to both.
		sp.putConstraint(SpringLayout.SOUTH, contentPane, 0, SpringLayout.SOUTH, juButtons);
		sp.putConstraint(SpringLayout.EAST, contentPane, 0, SpringLayout.EAST, tp);
		
		getContentPane().add(contentPane);		
		
		setResizable(false);
		pack();
	}

	private static class GenericPanel2 extends JPanel
	{
		private final AnswersFrame frame;
    	
    	private GenericPanel2(AnswersFrame frame)
    	{
    		this.frame = frame;
    	}
    	
		public Insets getInsets()
		{
			return new Insets(10,0,0,0);
		}
	}

	private static class GenericPanel extends JPanel
    {
    	private final AnswersFrame frame;
    	
    	private GenericPanel(AnswersFrame frame)
    	{
    		this.frame = frame;
    	}
    	
		public Insets getInsets()
		{
			return new Insets(10, 10, 10, 10);
		}
	}
	private static class GenericPanel3 extends JPanel
	{
		private final AnswersFrame frame;
    	
    	private GenericPanel3(AnswersFrame frame)
    	{
    		this.frame = frame;
    	}
    	
		public Insets getInsets()
		{
			return new Insets(0,0,0,0);
		}
	}

	/**
	 * The given Vector is stored as is, not copied, so later changes by the caller show up on the
	 * next repaint; the view restarts at the first entry.
	 */
	public void newAnswers(Vector answers)
	{
		this.answers = answers;
		currentKana = 0;
		jtfNumber.setText("Answer #1");
		tp.repaint();
	}
	
    	
	private static class TablePanel extends JPanel
	{
		private final AnswersFrame frame;
    	
    	private TablePanel(AnswersFrame frame)
    	{
    		this.frame = frame;
    	}
    	
 		protected void paintComponent(Graphics g)
 		{
 			super.paintComponent(g);
 			Graphics2D g2d = (Graphics2D)g;
 		
 			// The entry needs a colon, since parsed[1] is read; a second field equal to "kana" in
 			// any case picks the kana image, and anything else, such as "romaji", picks the romaji
 			// image.
 			String entry = (String)frame.answers.get(frame.currentKana);
 			String[] parsed = entry.split(":");
 			Kana current = (Kana)frame.allKana.get(parsed[0]);
 			
 			if(parsed[1].equalsIgnoreCase("kana"))
 			{
 				frame.currentImage = current.largeKanaImg();
 			}
 			else //must be romaji
 			{
 				frame.currentImage = current.largeRomajiImg();
 			}
 			
 			BufferedImage source = frame.currentImage;
 			
 			// The image is copied onto a new 3-byte BGR buffer, which starts black, so any
 			// transparent pixels in the source end up black when drawn at the panel's top-left
 			// corner.
 			BufferedImage buffer = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
 			Graphics2D bufferGraphics = buffer.createGraphics();
 			
 			bufferGraphics.drawImage(frame.currentImage, 0, 0, this);
 			bufferGraphics.dispose();
 			
 			g2d.drawImage(buffer, 0, 0, this);
 		}
	}
	
}
