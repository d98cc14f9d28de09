package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Top-five score table. It also serves as the comparator that orders records by score.
 */
public class RankScreen implements RecordComparator,Screen 
{
	
	private  Screen previous;
	private String[][] content = null;
	private Image  back;
	public RankScreen(Screen previous) 
	{
		back = GameUtils.loadImage("/back.png");
		this.previous = previous;
		content = new String[5][3];
      	int index = 0;
		try 
		{
         	
          	// The store is created if it is absent. Each record is UTF-8 text of the form
          	// "name;score", split at the last ';' so that names may contain ';'. A record with no
          	// ';' throws in substring, which ends loading.
          	RecordStore store = RecordStore.openRecordStore("phoenixDancesOrder", true);
	      	RecordEnumeration records = store.enumerateRecords(null, this, false);
	      	
	      	while (records.hasNextElement()) 
	      	{
	          	int recordId = records.nextRecordId();
	          	String record = new String(store.getRecord(recordId), "UTF-8");
				int slash = record.lastIndexOf(';');
	        	String userName = record.substring(0, slash);
	          	String  uScore = record.substring(slash + 1);
	        	content[index][0] = "" + (index + 1);
	        	content[index][1] = userName;
	        	content[index][2] = uScore;
				index++;
				// Loading stops at five entries to fit the 5 rows of content.
				if(index > 4 )
				{
					break;
				}

			} // end while

	      	store.closeRecordStore();
         	
		}
		catch(Exception e)
		{
         	
		}
	}

	public void paint(Graphics g) 
	{
		int width = GameScreen.screenWidth;
		int height = GameScreen.screenHeight;
	  	g.setColor(0x55acde);	
	  	Font f = g.getFont();
		int lineHeight = f.getHeight();
		int i;
		String title = "Anh hùng";
		int sWidth = f.stringWidth(title);
		g.drawString(title, (width - sWidth) >> 1, (height >> 1) - (lineHeight * 3), 0);
		g.drawString("Xếp hạng", (width >> 1) - (sWidth << 1), (height >> 1) - (lineHeight * 3), 0);
		g.drawString("Kết quả", (width >> 1) + sWidth, (height >> 1) - (lineHeight * 3), 0);
		// The title width is the column unit. With width 240 and sWidth 40, rank is centred at 60,
		// the name at 120 and the score at 180.
		int offset = sWidth;
	  	if(content != null) 
	  	{
	    	int length = content.length;
			// Rows stop at the first null rank, which is just past the last record loaded.
			for (i = 0; i < length && content[i][0] != null; i++) 
			{
				int sWidth2 = f.stringWidth(content[i][0]);
				g.drawString(content[i][0],
				  (width >> 1) - (offset << 1) + (offset >> 1) - (sWidth2 >> 1), 
				  (height >> 1) + (i - 2) * lineHeight, 0);
				sWidth2 = f.stringWidth(content[i][1]);
				g.drawString(content[i][1], (width - sWidth2) >> 1, (height >> 1) + (i - 2) * lineHeight, 0);
				
				sWidth2 = f.stringWidth(content[i][2]);
				g.drawString(content[i][2],
				  (width >> 1) + offset + (offset >> 1) - (sWidth2 >> 1), 
				  (height >> 1) + (i - 2) * lineHeight, 0);
			}
	  }
	  else 
	  {
				String no = "Kh\u00f4ng co\u0301 h\u00f4\u0300s\u01a1 na\u0300o";
				g.drawString(no, (width - f.stringWidth(no)) >> 1,
				  (height >> 1) - (lineHeight << 1), 0);
	  }
	  g.drawImage(back, GameScreen.screenWidth - 17,GameScreen.screenHeight - 17,Graphics.TOP | Graphics.LEFT );
	}

	public void update() {
		// backward arrow (right soft key)
		if ((Engine.flags & 0x10000) != 0) 
		{
		  	// The table and the image are released before returning to the previous screen.
		  	content = null;
		  	back = null;
		  	Engine.setScreen(null);
		  	Engine.setScreen(previous);
		}
	}

	public int compare(byte[] first, byte[] second) {
		String s1 = new String(first), s2 = new String(second);
		int index = s1.lastIndexOf(';');
	
		String value1 = s1.substring(index + 1, s1.length());
		index = s2.lastIndexOf(';');
		String value2 = s2.substring(index + 1, s2.length());
		long l1 = Long.parseLong(value1.trim()),
		  l2 = Long.parseLong(value2.trim());
		// A higher score returns PRECEDES, so records are listed highest first. Equal scores have
		// no set order.
		if (l1 < l2) return RecordComparator.FOLLOWS;
		else if (l1 > l2) return RecordComparator.PRECEDES;
		else return RecordComparator.EQUIVALENT;
	}
}
