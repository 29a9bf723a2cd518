/*
 * Stores note charts as lists of short strings keyed by song name, and turns one chart into a
 * queue of timed, coloured note spawns. The constructor fills SongNoteCharts with the "Tribute"
 * and "Tutorial" charts. Nothing converts a chart until a caller passes it to CreateSong along
 * with a BPS value. CreateSong empties infoQueue, resets Time and walks the strings in order: each
 * string is one beat later than the one before, and digits add extra beats. getNoteQueue returns
 * that same queue object, so it is read after CreateSong, and a later CreateSong call clears what
 * it returned.
 */
package com.JallaLor.SpinItUpDemo;

import android.graphics.Color;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;

public class SongCharts {

	/**
	 * Running time stamp given to each note. CreateSong sets it back to 0, then only adds to it.
	 */
	float Time = 0;
	/**
	 * FIFO of SpawnInfo entries in the order CreateSong offers them. Each entry carries a time
	 * stamp, an android.graphics.Color value and a line number starting at 1. Times never decrease
	 * from one entry to the next as long as every wait digit is 1 or more.
	 */
	Queue<SpawnInfo> infoQueue = new LinkedList<SpawnInfo>();
	
	
	//COLOR KEY
	// B Blue
	// R Red
	// G Green
	// Y Yellow
	// #  A number represents x amount of blank space inbetween notes
	// Any other letter leaves its line empty and moves on to the next line
	HashMap<String, List<String>> SongNoteCharts = new HashMap<String, List<String>>();
	
	/**
	 * Builds every stored chart up front, so SongNoteCharts is filled as soon as the object
	 * exists, while infoQueue stays empty until CreateSong runs.
	 */
	SongCharts()
	{
		CreateAllSongCharts();
	}
	/*
	 * Assumes side to side
	 * 
	 */
	public void CreateSong(float BPS, List<String> NoteLegend)
	{
		// Clearing first means a second call replaces the previous song's notes instead of
		// appending to them, and because getNoteQueue hands out this same object, a queue obtained
		// earlier is emptied too.
		infoQueue.clear();
		Time = 0;
		// The iterator only moves forward, so strings are read in list order; an empty list leaves
		// the queue empty and Time at 0.
		ListIterator<String> iter = NoteLegend.listIterator();
		int line = 1;
		//Iterates though the lines, saving them into temp
		//Also, INCREASES the time by the beats per second amount. 
		//We will subtract the extra one to compensate for extra increase in counting 
		//(Each string should have a very one in it, otherwise beats will be double-counted)
		while(iter.hasNext())
		{
			String temp = iter.next();
			line = 1; //All notes in the same string must be on the same line
			// Each string costs one beat before any of its characters are read, so with BPS = b
			// the first string is stamped b rather than 0, and every later string lands b further
			// on.
			Time += BPS;
			
			
			//Iterates through the characters of a line
			for(int i = 0; i < temp.length(); i++)
			{
				//If it is a letter, spawn a note on the current line;
				//if it is a number, wait that amount of additional beats
				if( (temp.charAt(i) - 48 ) > 9 )
				{

					// Reached for any character whose code is above '9' (48 is the code of '0'),
					// which covers all upper and lower case letters; only the four colour letters
					// below produce a note.
					char color = temp.charAt(i);
					
			        // Matching is case-sensitive, so a lowercase 'b' falls to default and spawns
			        // nothing.
			        switch(color)
			        {
			            case 'B':
			            	infoQueue.offer(new SpawnInfo(Time, Color.BLUE, line));
			            	line++;
			            	
			                break;
			            case 'G':
			            	infoQueue.offer(new SpawnInfo(Time, Color.GREEN, line));
			            	line++;
			                break;
			            case 'R':
			            	infoQueue.offer(new SpawnInfo(Time, Color.RED, line));
			            	line++;
			            	
			                break;
			            case 'Y':
			            	infoQueue.offer(new SpawnInfo(Time, Color.YELLOW, line));
			            	line++;
			                break;
			            // Any other letter, such as the 'O' the charts use as filler, spawns
			            // nothing but still uses up a lane, pushing later letters in the same
			            // string one line further.
			            default:
			            	line++;
			                break;
			        }
				} 		
				else
				{
					int beatsSkipped = temp.charAt(i);
					//Turn it into it's proper int value 
					//(it's originally a ascii character)
					beatsSkipped -= 48; 
					//Greater than zero, if it's not, something is wrong
					Time += (beatsSkipped * BPS) - BPS;
				}	   
			}

		}
	}
	
	//Returns the information of our notequeue for out game to render
	public Queue<SpawnInfo> getNoteQueue()
	{
		// Returns the field itself rather than a copy, so polling it removes entries held here,
		// and a later CreateSong clears it.
		return infoQueue;
	}
	//Inserts the songdata into this class's list of songs that can be played
	private void CreateAllSongCharts()
	{
		// Each chart is a new LinkedList with one string per beat, stored in SongNoteCharts under
		// a song name; CreateSong reads the strings in insertion order, which is the order notes
		// are spawned.
		List<String> tempNoteChart = new LinkedList<String>();
		// Tribute uses only colour letters and the filler 'O', so every entry comes exactly one
		// beat after the previous one, and lanes range from 1 to 3 ("R", "OR", "OOR").
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OB");
		tempNoteChart.add("OB");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("Y");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("B");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OR");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OY");
		tempNoteChart.add("G");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOG");
		tempNoteChart.add("B");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOB");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOY");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOG");
		tempNoteChart.add("B");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOB");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOR");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("Y");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OR");
		tempNoteChart.add("R");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("B");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("G");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("Y");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OR");
		tempNoteChart.add("R");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("B");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("G");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("B");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OR");
		tempNoteChart.add("Y");
		tempNoteChart.add("OY");
		tempNoteChart.add("OOG");
		tempNoteChart.add("OG");
		tempNoteChart.add("B");
		tempNoteChart.add("OB");
		tempNoteChart.add("OOR");
		tempNoteChart.add("OR");
		tempNoteChart.add("R");
		tempNoteChart.add("OR");
		tempNoteChart.add("OOB");
		tempNoteChart.add("OB");
		tempNoteChart.add("G");
		tempNoteChart.add("OG");
		tempNoteChart.add("OOY");
		tempNoteChart.add("OY");
		// HashMap.put replaces any chart already stored under the same key, so each song name maps
		// to one chart.
		SongNoteCharts.put("Tribute", tempNoteChart);
		
		List<String> tempNoteChart1 = new LinkedList<String>();
		tempNoteChart1.add("992");
		tempNoteChart1.add("OR");
		// With BPS = b this entry starts at 20b and ends at 20b + 8b + 8b + 8b + 2b = 46b, so the
		// first "OY" spawns at 47b.
		tempNoteChart1.add("9993");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY");
		tempNoteChart1.add("OY"); 
		tempNoteChart1.add("OY"); 	
		// This method stores just these two keys; looking up any other name with HashMap.get
		// returns null.
		SongNoteCharts.put("Tutorial", tempNoteChart1);
		
		
	}
	
}
