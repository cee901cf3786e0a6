package sudoku.game;

public class Generator { // One entry point for the input/output of the (sub)program;
  Solver solver = new Solver();
  // --- CONSTRAINTS on the output
  private boolean rotationalsymmetric = true; // Whether generated puzzles are rotationally symmetric
  private int maxNumberOfGivens = 30; // Maximum number of givens in a generated puzzle
  public static Thread collector;
  private static boolean collecting = false;

  private static boolean collectionSuccess=false;
  
  private static PuzzleDifficulty ourpd;

  /**
   * This is one shared instance with a null difficulty. Emptied slots and unknown slot numbers all
   * hand out this same object.
   */
  private static final Puzzle blankPuzzle = new Puzzle(null);
  
  private static Puzzle generatedFinal= new Puzzle(PuzzleDifficulty.NOT_RATED);
  
  private static Puzzle easyPuzzleHolder= new Puzzle(PuzzleDifficulty.EASY);

  private static Puzzle mildPuzzleHolder= new Puzzle(PuzzleDifficulty.MILD);

  private static Puzzle trickyPuzzleHolder= new Puzzle(PuzzleDifficulty.TRICKY);
  
  private static Puzzle difficultPuzzleHolder= new Puzzle(PuzzleDifficulty.DIFFICULT);
  
  private static Puzzle insanePuzzleHolder= new Puzzle(PuzzleDifficulty.INSANE);
  
  private static boolean existEasy=false;
  
  private static boolean existMild=false;
  
  private static boolean existTricky=false;
  
  private static boolean existDifficult=false;
  
  private static boolean existInsane=false;
  
  /**
   * The slot numbers 1 to 5 stand for EASY to INSANE, the same as PuzzleDifficulty ordinals, where
   * NOT_RATED is 0. Any other number is ignored.
   */
  private static void foundPuzzle(int input){
	  switch (input) {
	  case 1  : existEasy=true;     
	     break;
	  case 2  : existMild=true; 
	     break;
	  case 3  : existTricky=true;
	     break;
	  case 4  : existDifficult=true;   
	     break;
	  case 5  : existInsane= true;             
	     break;
	  default : break;
	   }
	  
  }
  
  private static void puzzleUsed(int input){
	  switch (input) {
	  case 1  : existEasy=false;     
	     break;
	  case 2  : existMild=false; 
	     break;
	  case 3  : existTricky=false;
	     break;
	  case 4  : existDifficult=false;   
	     break;
	  case 5  : existInsane= false;             
	     break;
	  default : break;
	   }
	  
  }
  
  private static Puzzle returnPuzzle(int input){
	  switch (input) {
	  case 1  : return easyPuzzleHolder;     
	  case 2  : return mildPuzzleHolder;
	  case 3  : return trickyPuzzleHolder;
	  case 4  : return difficultPuzzleHolder;   
	  case 5  : return insanePuzzleHolder;             
	  default : break;
	   }
	  return blankPuzzle;
  }
  
  private static void puzzleTransfer(int input, Puzzle p){
	  switch (input) {
	  case 1  : easyPuzzleHolder=p;     
	     break;
	  case 2  : mildPuzzleHolder=p;
	     break;
	  case 3  : trickyPuzzleHolder=p;
	     break;
	  case 4  : difficultPuzzleHolder=p;   
	     break;
	  case 5  : insanePuzzleHolder=p;             
	     break;
	  default : break;
	  
	   }
	  
  }
  private static void puzzleReset(int input){
	  switch (input) {
	  case 1  : easyPuzzleHolder=blankPuzzle;     
	     break;
	  case 2  : mildPuzzleHolder=blankPuzzle;
	     break;
	  case 3  : trickyPuzzleHolder=blankPuzzle;
	     break;
	  case 4  : difficultPuzzleHolder=blankPuzzle;   
	     break;
	  case 5  : insanePuzzleHolder=blankPuzzle;             
	     break;
	  default : break;
	  
	   }
	  
  }
  
  private static boolean checkPuzzleExist(int input){
	  switch (input) {
	  case 1  : return existEasy;     
	  case 2  : return existMild;
	  case 3  : return existTricky;
	  case 4  : return existDifficult;   
	  case 5  : return existInsane;             
	  default : break;
	  
	   }
	  return false;
  }

  /**
   * Stores the reference itself and marks the slot as filled, replacing whatever was there.
   */
  public static void exportPuzzle(int input,Puzzle p){
	  foundPuzzle(input);
	  puzzleTransfer(input,p);
	  
  }
  
  /**
   * Returns the stored puzzle and empties the slot. Check checkPuzzleExist first, because an empty
   * slot yields either its initial empty puzzle or blankPuzzle.
   */
  public static Puzzle importPuzzle(int input){
	  puzzleUsed(input);
	  Puzzle p=returnPuzzle(input);
	  puzzleReset(input);
	  return p;
	  
  }
  
  public static void setCollector() {
    collecting = true;
  }

  
  public static void setCollectionSuccess() {
    collectionSuccess = true;
  }
  /**
   * checks if the puzzle is valid for proper use in game
   * 
   * @param p, puzzle to be checked
   * @return true if puzzle has a solution and a unique one
   * */
  public static boolean checkValid(Puzzle p) {

		Generator gener=new Generator();
		gener.solver.convertFromPuzzle(p);
	
		gener.solver.solve();// solve the puzzle
	
		boolean uniqueFlag =gener.solver.checkIfUnique();
		boolean solutionFlag =gener.solver.checkIfHasSolution();
			
    return uniqueFlag&&solutionFlag;

  }

  /*
  * generates puzzle for the MainFrame based on its suggested difficulty level
  * pre: pd not null
  * @param pd , input the difficulty level suggested by user
  * @return  puzzle that fits the suggested difficulty level
  * */
  public static Puzzle generate(PuzzleDifficulty pd) {
    System.out.println("generator called");
    Generator gener = new Generator();
    
    // A puzzle of this difficulty saved during an earlier search is handed out without generating.
    // The holder is read before importPuzzle resets it.
    if(pd==PuzzleDifficulty.EASY&&checkPuzzleExist(1)){
    	System.out.println("Easyout");
    	Puzzle p=easyPuzzleHolder;
    	importPuzzle(1);
    	return p;
    	
    	
    }else if(pd==PuzzleDifficulty.MILD&&checkPuzzleExist(2)){
    	System.out.println("mildout");
    	Puzzle p=mildPuzzleHolder;
    	importPuzzle(2);
    	return p;
    	
    	
    }else if(pd==PuzzleDifficulty.TRICKY&&checkPuzzleExist(3)){
    	System.out.println("trickyout");
    	Puzzle p=trickyPuzzleHolder;
    	importPuzzle(3);
    	return p;
    	
    }else if(pd==PuzzleDifficulty.DIFFICULT&&checkPuzzleExist(4)){
    	System.out.println("difficultout");
    	Puzzle p=difficultPuzzleHolder;
    	importPuzzle(4);
    	return p;
    	
    }else if(pd==PuzzleDifficulty.INSANE&&checkPuzzleExist(5)){
    	System.out.println("insaneout");
    	Puzzle p=insanePuzzleHolder;
    	importPuzzle(5);
    	return p;
    }
    
    
    boolean isSymmetric = gener.rotationalsymmetric;
    int numberOfGiven = 0;
    int tries = 1;
    // The loop never ends through its condition. It breaks on a match or returns when tries
    // reaches 498, after 497 candidates.
    while (tries < 499) {
      tries++; // attempt to generate a puzzle
      if (isSymmetric) {
        gener.solver.produceSymmetric(); // generate a symmetric puzzle
      }
      else {
        gener.solver.produce(); // generate a non-symmetric puzzle
      }
      Puzzle candadate = gener.solver.convertToPuzzle(); // retrieve results from the solver
      numberOfGiven = gener.solver.getNumberOfGivens();
      // Candidates with more than 30 givens are skipped without being rated.
      if (numberOfGiven <= gener.maxNumberOfGivens){
    	 
    	PuzzleDifficulty difficulty=Hint.rateDifficulty(candadate);
    	candadate.setDifficulty(difficulty);
        if (difficulty==pd&&numberOfGiven <= gener.maxNumberOfGivens) { // candidate has the requested difficulty
          generatedFinal = candadate;
          System.out.println("Puzzle Generated");
          break;	
        }else if(difficulty==PuzzleDifficulty.EASY&&!checkPuzzleExist(1)){
        	exportPuzzle(1,candadate);
        	System.out.println("EasyRecorded");
        	
        }else if(difficulty==PuzzleDifficulty.MILD&&!checkPuzzleExist(2)){
        	exportPuzzle(2,candadate);
        	System.out.println("MildRecorded");
    
        }else if(difficulty==PuzzleDifficulty.TRICKY&&!checkPuzzleExist(3)){
        	exportPuzzle(3,candadate);
        	System.out.println("TrickyRecorded");
        	
        }else if(difficulty==PuzzleDifficulty.DIFFICULT&&!checkPuzzleExist(4)){
        	exportPuzzle(4,candadate);
        	System.out.println("DifficultRecorded");
        	
        	
        }else if(difficulty==PuzzleDifficulty.INSANE&&!checkPuzzleExist(5)){
        	exportPuzzle(5,candadate);
        	System.out.println("InsaneRecorded");
        	
        }
        
      }
      if(tries==498){
      	// The fallback takes a cached puzzle one level easier. Otherwise, including when EASY was
      	// requested, it starts a whole new search for EASY.
      	if (pd==PuzzleDifficulty.MILD&&checkPuzzleExist(1)){
        	System.out.println("Easyout");
        	Puzzle p=easyPuzzleHolder;
        	importPuzzle(1);
        	return p;
        	
        	
        }else if (pd==PuzzleDifficulty.TRICKY&&checkPuzzleExist(2)){
        	System.out.println("mildout");
        	Puzzle p=mildPuzzleHolder;
        	importPuzzle(2);
        	return p;
        	
        }else if (pd==PuzzleDifficulty.DIFFICULT&&checkPuzzleExist(3)){
        	System.out.println("trickyout");
        	Puzzle p=trickyPuzzleHolder;
        	importPuzzle(3);
        	return p;
        	
        }else if (pd==PuzzleDifficulty.INSANE&&checkPuzzleExist(4)){
        	System.out.println("difficultout");
        	Puzzle p=difficultPuzzleHolder;
        	importPuzzle(4);
        	return p;
        	
        }else{
        	System.out.println("regenerate easy");
        	return generate(PuzzleDifficulty.EASY);
        	
        	
        }
      }
        
      System.out.println("Try "+tries);
      numberOfGiven = 0;
    }
    // This is reached only through the break, so the difficulty already equals pd.
    generatedFinal.setDifficulty(pd);// if finish, then generatedFinal need not to be rated
    return generatedFinal;
  }


  public static Puzzle testgenerate(PuzzleDifficulty pd){
    Puzzle generated=new Puzzle(pd);
    int tries = 1;
    
    while (tries < 99999) { 
      tries++; 
      Generator gener = new Generator();
     
      gener.create("");
      Puzzle candadate = gener.solver.convertToPuzzle(); 

      // The loop always stops here, so the 99th random puzzle is returned and the Puzzle(pd) built
      // above is discarded.
      if(tries==100){
	      generated=candadate;
	      break;
      }
    }

     
    return generated;
    
  }

  /*
   * pre: input puzzle is valid
   * @param the Puzzle that the solver needs to solve
   * @return the solution to the input puzzle
   * */
  public static Puzzle solve(Puzzle p) {
    System.out.println("Solver Called");
    Generator gener = new Generator();
    gener.solver.convertFromPuzzle(p);
    gener.solver.solve();
    return gener.solver.convertSolutionToPuzzle();
  }

  /*
   * Simple converter that checks if a cell has a value, set the value if it has a value has a value
   */
  public Puzzle convertToPuzzle() {

    // Every nonzero digit becomes a given, and [i][j] maps to cell (i, j).
    int[][] puzzleArrays = this.getPuzzle();

    Puzzle converted = new Puzzle(PuzzleDifficulty.NOT_RATED);

    byte currentDigit=0;
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {
        currentDigit = (byte) puzzleArrays[i][j];
        //if the coordinate of the array has non-zero value          
        if (currentDigit != 0) {
          //set the value of that cell in puzzle as a given
          converted.setGiven(i, j, currentDigit);
        }
      }
    }
    return converted;
  }


  /**
   * creates a computer generated puzzle
   * @param stringPuzzle is an 81-character String of a puzzle to load into the solver
   * pre: if the string is not 81 characters long, a randomly generated puzzle is produced
   */
  public void create(String stringPuzzle) {
    // An empty string, or any length other than 81, produces a random puzzle.
    if (stringPuzzle.length() == 81) {
      solver.toArraysOfCells(stringPuzzle); // convert to array
    }
    // generate a random puzzle
    else if (rotationalsymmetric) {
      solver.produceSymmetric();
    }
    else {
      solver.produce();
    }

  }

  public static void print(Puzzle p){
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {
   
        boolean isGiven=p.getCell(i, j).getGiven();
        byte currentDigit = p.getCell(i, j).getValue();
        // Only givens are printed. Digits the user entered print as 0.
        if(isGiven) System.out.print(currentDigit);
        else System.out.print(0);
      }
      System.out.println();
    }

  }

  int[][] solveInArrays() {
    solver.solve();


    return solver.getSolution();
  }

  public String getPuzzleString() {
    return toStrings2(getPuzzle());
  }

  public int[][] getPuzzle() {
    return solver.getPuzzle();
  }


  String combineResult() {
    return toStrings2(solveInArrays());

  }

  String toStrings2(int[][] array) { // returns the whole puzzle as a string that is 81
                                    // characters long representing every cell
    String result = "";
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {

        // Reads array[j][i], so the string runs down the first index fastest. For example,
        // array[1][0] becomes character 1. Zero is written as ".".
        if (array[j][i] == 0) {
          result = result.concat(".");
        }
        else
          result = result.concat(Integer.valueOf(array[j][i]).toString());
      }

    }

    return result;
  }

  /*
   * Converts the input string of 81 characters representing a puzzle into the solver's
   * arrays; could be partial or complete
   */
  public void toArraysOfCells(String input){  //converts to array
  	if (input.length() != 81)
        return; 
     int[][] converted = new int[9][9];
  	
     for (int i = 0; i < 9; i++) {
         for (int j = 0; j < 9; j++) {
       
           // Character j*9+i goes to converted[i][j], the same order toStrings2 writes. Anything
           // other than 1 to 9 becomes 0. A wrong length returns early without touching the
           // solver.
           char c = input.charAt(j * 9 + i); 
     	  if(c>='1'&&c<='9'){ 
     		  converted[i][j] = c - '0';
     	  }else{
     		  converted[i][j]=0;	  
     	  }
         
   
         }
       }
     
     solver.toArraysOfCells(converted);
  }
  
  public int[][] toArrays(String input) {

    // A wrong length gives an all-zero grid.
    if (input.length() != 81) {
    	int[][] blank = new int[9][9];
        return blank;
    }
    int[][] converted = new int[9][9];
    
    for (int i = 0; i < 9; i++) {
        for (int j = 0; j < 9; j++) {
      
          char c = input.charAt(j * 9 + i);
    	  if(c>='1'&&c<='9'){ //string to int converting
    		  converted[i][j] = c - '0';
    	  }else{
    		  converted[i][j]=0;	  
    	  }
        
  
        }
      }

    return converted;
  }

  int[][] toArray(String puzzle) {

    int[][] result = new int[9][9];

    for (int currentIndex = 0; currentIndex < puzzle.length(); currentIndex++) {

      // This is row-major, unlike toArrays: character k goes to [k/9][k%9]. Characters other than
      // "." are stored as c - '0' unchecked. Strings longer than 81 throw at index 81.
      int currentRow = currentIndex / 9;
      int currentColumn = currentIndex % 9;

      char currentChar = puzzle.charAt(currentIndex);
      int currentDigit;
      if (currentChar == '.') {
        currentDigit = 0;
      }
      else
        currentDigit = currentChar - '0';

      result[currentRow][currentColumn] = currentDigit;
    }

    return result;

  }

  void printArray(int[][] a) {
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++)
        System.out.print(a[i][j]);
      System.out.println();
    }
  }

  String toStrings(int[][] array) {
    String result = "";
    for (int i = 0; i < 9; i++) {
      for (int j = 0; j < 9; j++) {

        if (array[i][j] == 0) {
          result = result.concat(".");
        }
        else
          result = result.concat(Integer.valueOf(array[i][j]).toString());
      }

    }

    return result;
  }

  static String toStrings(int[] array) {
    String result = "";
    for (int i = 0; i < 81; i++) {

      if (array[i] == 0) {
        result = result.concat(".");
      }
      else
        result = result.concat(Integer.valueOf(array[i]).toString());
    }

    return result;
  }

  /**
   * True only for a 9-by-9 array. A null row throws NullPointerException.
   */
  boolean typeChecker(int[][] array) {
    boolean flag = false;
    if (array.length == 9) {
      flag = true;
      for (int i = 0; i < 9; i++) {
        if (array[i].length != 9)
          flag =
              false;
      }
    }
    return flag;
  }

  boolean typeChecker(String string) {
    return false;
  }

}
