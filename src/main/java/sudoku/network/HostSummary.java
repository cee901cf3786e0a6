/*
 * Pairs a host's address with the puzzle difficulty it advertised, so the host can be shown in a
 * list. toString gives a padded difficulty label followed by the host name.
 */
package sudoku.network;

import java.net.InetAddress;

import sudoku.game.PuzzleDifficulty;

public class HostSummary {

  private InetAddress ip;
  private PuzzleDifficulty diff;
  
  public HostSummary(InetAddress ip, PuzzleDifficulty diff)
  {
	 this.ip = ip;
	 this.diff = diff;
  }
  public InetAddress getIP()
  {
     return ip;
  }
  
  public PuzzleDifficulty getDifficulty()
  {
	 return diff;
  }
  
  // Get a description of this host
  public String toString()
  {
     // getHostName may perform a reverse name lookup.
     String ipAddress = ip.getHostName();
     String difficultyText = "";
     // A difficulty not tested below leaves the label empty; NOT_RATED is shown as "Test".
     if( getDifficulty() == PuzzleDifficulty.EASY )
    	 difficultyText = "Easy      ";
     if( getDifficulty() == PuzzleDifficulty.MILD )
    	 difficultyText = "Mild      ";
     if( getDifficulty() == PuzzleDifficulty.TRICKY )
    	 difficultyText = "Tricky    ";
     if( getDifficulty() == PuzzleDifficulty.DIFFICULT )
    	 difficultyText = "Difficult ";
     if( getDifficulty() == PuzzleDifficulty.INSANE )
    	 difficultyText = "Insane    ";
     if( getDifficulty() == PuzzleDifficulty.NOT_RATED )
    	 difficultyText = "Test      ";
     
     return difficultyText + ipAddress;
  }

}
