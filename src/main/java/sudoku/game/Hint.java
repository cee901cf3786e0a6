package sudoku.game;

import sudoku.ui.UIFrame;

/**
 * The Hint class provides methods that give hints to the user on what their
 * next move should be, if they ask for help.
 * The Hint class contains methods that assess a given puzzle and initialise
 * Hint.HintCells[][] to contain the relevant information, and display to the
 * user a textual hint.
 * The hint system can also deduce what values cells in the grid contain,
 * using increasingly advanced solving strategies. The Hint class has several
 * methods that use these strategies. If these fail, the Generator.solve
 * function is used to reveal a cell.
 * It gets the level of the hint from the UIFrame.
 * Methods that take a 'level' parameter may do additional work (such as
 * highlighting the cells a deduction is based on) depending on the level.
 * 
 * Note the difference between HintDifficulty and HintCategory.
 * HintDifficulty is the hardest group of strategies needed so far.
 * HintCategory is the category of method which produced the last hint.
 * e.g. MasterNakedSingle uses HintDifficulty of 1 and HintCategory of 1.
 */
public class Hint {

	/** Cells to be highlighted as the result of a hint calculation */
	private static Boolean[][] HintCells = new Boolean[9][9];

	/**Row of the cell the hint applies to */
	private static int HintRow;
	/**Column of the cell the hint applies to */
	private static int HintColumn;
	/**The value the hint cell has been found to contain, 0 if none */
	private static int HintValue;
	/**The scribble index to be removed from the hint cell */
	private static int HintScribble;
	/** Used in rating difficulty to count the cells remaining in the grid */
	private static int RemainingCells;
	/** Specifies the category of the hint found */
	private static int HintCategory;
	/** Hardest group of strategies used so far */
	private static int HintDifficulty = 0;
	/**Number of errors in current solution, set by CountErrors */
	private static int ErrorCount = 0;

	/** Working copy of a puzzle, used for rating, solving and undo copies */
	private static Puzzle workPuzzle = new Puzzle(PuzzleDifficulty.NOT_RATED);
	/** Basic candidate values for every cell, filled by setPossibilities */
	private static boolean[][][] possibilities = new boolean[9][9][9];
	/** Candidate values being trimmed by the solving strategies */
	private static boolean[][][] MasterPossibilities = new boolean[9][9][9];

	/** Whether the hint removes a scribble rather than setting a value */
	private static boolean HintScribbleChange = false;


	/**Cannot instantiate class */
	private Hint() {
		//Do nothing
	}

	/**
	 * Provide the user with the next appropriate hint.
	 * The method textually explains what the hint is. 
	 * Depending on the hint level this hint will only name a technique,
	 * point to the hint cells the hint is based on,
	 * or will apply the next step to the puzzle.
	 * A call will also be made to highlight the hint cells for higher hint levels.
	 *
	 * Note that if there is an error in the current solution, the hint method
	 * will identify the first error found as the next hint.
	 *
	 * @param p The current Puzzle object we are to hint about
	 * @param uiframe The UIFrame being used can specify the level of hint
	 * @return The textual explanation of the Hint given
	 */
	public static String getHint(Puzzle p, UIFrame uiframe) {
		// Level 1 only names a technique, level 2 also marks the cells, and level 3 or more
		// applies the step to the puzzle.
		int level = uiframe.getHintLevel();
		/** Hint string which will be returned to the player */
		String ReturnHint = "";
		// This must run first, because Error and the checks below mark HintCells. The array also
		// starts filled with null rather than false, and SetHintCells unboxes every entry, so it
		// must not run before a clear.
		ClearHintCells(p);

		//See if there is an error
		if (Error(p)) {
			//There is an error in the current solution
			//The hint cell and error number will have been set
			ReturnHint = HintMessage(0, level);

			//else if the user has scribbled any incorrect values
		} else if (ScribbleErrors(p)) {
			// ScribbleErrors has already set the cell and scribble. Category 5 chooses only the
			// message; HintCategory is not changed.
			ReturnHint = HintMessage(5, level); //Incorrect scribble

			//else if the user is using no scribbles
		} else if (NotUsingScribbles(p, level, uiframe)) {
			// At levels 2 and 3, NotUsingScribbles has already filled in scribbles before this
			// message is chosen.
			ReturnHint = HintMessage(7, level);

		//No simple user errors for hintSystem to fix so solve one cell using better methods 
		} else {
			setPossibilities(p);
			// This assigns the same array, not a copy, so every elimination the strategies make is
			// written into possibilities as well. The next setPossibilities call rebuilds both
			// from the grid and drops those eliminations.
			MasterPossibilities = possibilities;

			// 99 is the sentinel for no strategy succeeding. Every strategy that returns true
			// overwrites it with its own category.
			HintCategory = 99;

			//Keep trimming possibilities while the changes found don't affect the user's grid
			while (TrimMasterPossibilities(level) && !ChangeHelpsUser(p)) {
				// The step just found only removed a candidate the user has not scribbled, so its
				// markers are dropped. The elimination stays in MasterPossibilities and lets the
				// next round reach a further step.
				ClearHintCells(p);
				// Reset to 99 so that, if the next round finds nothing, the check below falls
				// through to FinalResortHint.
				HintCategory = 99;
			}
			//If we ran out of methods, do a final resort hint that tells the generator solution
			if (HintCategory == 99) {
				// Reached only after Error(p) found no wrong entries, so the generator's solution
				// agrees with every value the user has entered.
				FinalResortHint(p, level);
			}

			// HintCategory is now either the successful strategy's own category or 99 from
			// FinalResortHint.
			ReturnHint = HintMessage(HintCategory, level);
		}

		//If a hint was given, set HintCells appropriately
		if (level > 1) SetHintCells(p);

		//if the level is high enough, change the puzzle for the user
		if (level >= 3) RevealValue(p, uiframe);

		return ReturnHint;
	}

	/** Trim available scribbles using the solving strategies. <br>
	 * This method is used by getHint() and rateDifficulty() to find the next
	 * step, trying the strategies from easiest to hardest and stopping at the
	 * first one that finds something.
	 * 
	 * @param level The hint level, passed on to the strategies to decide how
	 * many cells they highlight.
	 * @return true if we found anything, false if exhausted all possibilities.
	 */
	private static boolean TrimMasterPossibilities(int level) {
		// Each group raises HintDifficulty before it is tried, not after it succeeds. A call in
		// which every strategy fails therefore still leaves HintDifficulty at 5.
		SetHintDifficulty(1);
		// The order runs from easiest to hardest, so the first strategy that succeeds is the
		// simplest one available and its group is the difficulty recorded.
		if (MasterNakedSingle()) return true;
		SetHintDifficulty(2);
		if (MasterHiddenSingle()) return true;
		SetHintDifficulty(3);
		if (MasterBlockRow(level)) return true;
		if (MasterBlockColumn(level)) return true;
		if (MasterBlockBlock(level)) return true;
		// Naked pairs and triples count as group 3, while larger subsets count as group 4.
		if (MasterNakedSubset(2, level)) return true;
		if (MasterNakedSubset(3, level)) return true;
		SetHintDifficulty(4);
		if (MasterNakedSubset(4, level)) return true;
		if (MasterNakedSubset(5, level)) return true;
		if (MasterNakedSubset(6, level)) return true;
		if (MasterNakedSubset(7, level)) return true;
		if (MasterNakedSubset(8, level)) return true;
		if (XWing(level)) return true;
		if (XYWing(level)) return true;
		SetHintDifficulty(5);
		if (MasterForcingChains(level)) return true;
		if (MasterColouring(level)) return true;

		//We have exhausted all our possibilities if we get this far
		return false;
	}

	/**Used only internally to identify whether we should repeat the solution strategies or not */
	private static boolean ChangeHelpsUser(Puzzle p) {
		//If a cell solution has been found, it helps the user
		if (HintValue != 0) return true;

		//Otherwise, only count scribble changes that need to be made to the user grid scribbles
		if (p.getCell(HintRow, HintColumn).getScribble(HintScribble)) return true;

		// An elimination of a candidate the user never scribbled changes nothing on the user's
		// grid, so getHint keeps searching.
		return false;
	}

	/**
	 * Searches for a cell which contains only one possible value.
	 * If one is found, the method sets Hint.HintCells[a][b] = true so that the
	 * cell can be highlighted on the grid for the user.
	 * If no singles are found, the method returns false.
	 * 
	 * @return The function returns false if no naked singles found, otherwise true
	 */
	private static boolean MasterNakedSingle() {
		/** Variable used to count the number of possible values for a cell */
		int count = 0;
		/** Variable used to store the single value if one is found */
		int value = 0;

		//loop through grid looking for cell with only 1 possible value
		for (int a = 0; a < 9; a++) {
			for (int b = 0; b < 9; b++) {
				// Filled cells have no candidates at all, so their count stays 0 and they are
				// never taken for a single.
				count = 0;
				for (int c = 0; c < 9; c++) {
					if (MasterPossibilities[a][b][c]) {
						// When count ends at 1, this is the only candidate index.
						value = c;
						count++;
					}
				}
				if (count == 1) {
					HintCells[a][b] = true;
					// Candidate indexes are 0-8 and values 1-9, so index 4 becomes value 5.
					HintValue = value + 1;
					HintRow = a;
					HintColumn = b;
					HintCategory = 1;
					HintScribbleChange = false;
					// Nothing is removed from MasterPossibilities here. The hint is a value, and
					// HintValue != 0 is what tells getHint and rateDifficulty to use it.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The method searches for a hidden single in the Grid.
	 * If one is found, the method returns true, stores the cell containing 
	 * the single in Hint.HintCells[][], stores the value in Hint.HintValue,
	 * stores the cell's row/col in Hint.HintRow/Column.
	 * If no hidden singles are found, the method returns false.
	 * 
	 * @return The function returns true if a hidden single was found, otherwise false
	 */
	private static boolean MasterHiddenSingle() {
		int count = 0; // count of cells where the value can occur
		int column = 0; // last cell found that can hold the value
		int row = 0;

		//loop through rows to find hidden single
		for (int a = 0; a < 9; a++) {
			//loop through all possible values to see what occurs only once in this row
			for (int c = 0; c < 9; c++) {
				count = 0; //count is 0 for this value
				for (int b = 0; b < 9; b++) {
					//check each cell to see if value can occur
					if (MasterPossibilities[a][b][c]) {
						count++;
						// Only the last match is kept. It is used only when count is 1, when it is
						// the sole cell.
						column = b;
					}

				}
				//check to see if there is a single
				if (count == 1) {
					// A value already placed in this row has no candidates left in the row, so its
					// count is 0 and it is never taken.
					HintCells[a][column] = true;
					HintRow = a;
					HintColumn = column;
					HintValue = c + 1;
					HintCategory = 2;
					HintScribbleChange = false;
					return true;
				}
			}
		}
		//loop through columns to find hidden single
		for (int b = 0; b < 9; b++) {
			//loop through all possible values
			for (int c = 0; c < 9; c++) {
				count = 0; //count is 0 for this value
				for (int a = 0; a < 9; a++) {
					//check each cell to see if value can occur
					if (MasterPossibilities[a][b][c]) {
						count++;
						row = a;
					}

				}
				//check to see if there is a single
				if (count == 1) {
					HintCells[row][b] = true;
					HintRow = row;
					HintColumn = b;
					HintValue = c + 1;
					HintCategory = 2;
					HintScribbleChange = false;
					return true;
				}
			}
		}

		//loop through blocks to find hidden single
		for (int a = 0; a < 3; a++) {
			// i is the top row and j the left column of the block being searched.
			int i = 3 * a;
			for (int b = 0; b < 3; b++) {
				int j = 3 * b;
				//loop through all possible values
				for (int c = 0; c < 9; c++) {
					count = 0; //count is 0 for this value
					//loop through the 9 cells of this block
					for (int d = i; d < i + 3; d++) {
						for (int e = j; e < j + 3; e++) {
							//check each cell to see if value can occur
							if (MasterPossibilities[d][e][c]) {
								count++;
								row = d;
								column = e;
							}
						}
					}
					//check to see if there is a single
					if (count == 1) {
						HintCells[row][column] = true;
						HintRow = row;
						HintColumn = column;
						HintValue = c + 1;
						HintCategory = 2;
						HintScribbleChange = false;
						return true;
					}
				}
			}
		}
		//if we get this far, hidden single was not found
		return false;
	}

	/**
	 * The function attempts to find block-row eliminations and eliminate the
	 * scribble appropriately, if such eliminations exist. <br>
	 * If a scribble value within a block can only occur in one row, the scribble
	 * can be eliminated from the cells of that row outside the block.
	 * When an elimination is found, the affected cell is highlighted, and for
	 * levels below 3 the block is highlighted too.
	 * 
	 * @param level The hint level
	 * @return The function returns false if no eliminations found, otherwise true.
	 */
	private static boolean MasterBlockRow(int level) {
		//number of rows of the block in which the scribble occurs
		int RowCount = 0;
		//keeps track of the last row found with value in a block
		int row = 0;
		boolean InRow = false;

		//loop through blocks to find block eliminations
		for (int a = 0; a < 3; a++) {
			int i = 3 * a;
			for (int b = 0; b < 3; b++) {
				int j = 3 * b;

				//loop through all possible values
				for (int c = 0; c < 9; c++) {
					RowCount = 0; //0 rows now have scribble for this value
					//loop through the rows of this block
					for (int d = i; d < i + 3; d++) {
						// InRow marks whether row d of the block holds the candidate in any of its
						// three cells, so each row counts once however many cells hold it.
						InRow = false;
						for (int e = j; e < j + 3; e++) {
							//check each cell to see if scribble can occur
							if (MasterPossibilities[d][e][c]) {
								InRow = true;
								row = d;
							}
						}
						// After the three rows, a RowCount of 1 means every cell of the block that
						// can hold c lies in that row. The block needs c there, so c cannot go
						// elsewhere in the row.
						if (InRow) RowCount++;
					}
					//check to see if there is a block elimination
					if (RowCount == 1) {
						//find the affected cell in the row
						for (int f = 0; f < 9; f++) {
							//See if the row cell is not in this block
							if (MasterPossibilities[row][f][c] && !(f >= j && f < j + 3)) {
								//Highlight the elimination cell first
								HintCells[row][f] = true;
								// At level 3 or more only the changed cell is marked. The block is
								// the reason, needed only while the user still has to find the
								// step.
								if (level < 3) {
									//If searching a hint, highlight the block too
									for (int d = i; d < i + 3; d++) {
										for (int e = j; e < j + 3; e++) {
											HintCells[d][e] = true;
										}
									}
								}
								HintRow = row;
								HintColumn = f;
								// HintValue 0 marks this as a scribble change. HintScribble is the
								// 0-based index, so index 2 is the scribble for value 3.
								HintValue = 0;
								HintScribble = c;
								HintScribbleChange = true;
								HintCategory = 6;
								//Eliminate scribble
								MasterPossibilities[row][f][c] = false;
								// Only one elimination is made per call. The candidate was removed
								// above, so a later call moves on to the next cell.
								return true;
							}
						}
					}
				}
			}
		}
		//if we get this far, block row elimination was not found
		return false;
	}

	/**
	 * The function attempts to find block-column eliminations and eliminate the
	 * scribble appropriately, if such eliminations exist. <br>
	 * If a scribble value within a block can only occur in one column, the
	 * scribble can be eliminated from the cells of that column outside the block.
	 * When an elimination is found, the affected cell is highlighted, and for
	 * levels below 3 the block is highlighted too.
	 * 
	 * @param level The hint level
	 * @return The function returns false if no eliminations found, otherwise true.
	 */
	private static boolean MasterBlockColumn(int level) {
		//number of columns of the block in which the scribble occurs
		int ColumnCount = 0;
		//keeps track of the last column found with value in a block
		int Column = 0;
		boolean InColumn = false;

		//loop through blocks to find block eliminations
		for (int a = 0; a < 3; a++) {
			// Here i is the block's left column and j its top row, as MasterPossibilities[e][d][c]
			// below shows; MasterBlockRow uses them the other way round. The exclusion test below
			// therefore compares the row f with j.
			int i = 3 * a;
			for (int b = 0; b < 3; b++) {
				int j = 3 * b;

				//loop through all possible values
				for (int c = 0; c < 9; c++) {
					ColumnCount = 0; //no columns now have possibility for this value
					//loop through the columns of this block
					for (int d = i; d < i + 3; d++) {
						InColumn = false;
						for (int e = j; e < j + 3; e++) {
							//check each cell to see if possibility can occur
							if (MasterPossibilities[e][d][c]) {
								InColumn = true;
								Column = d;
							}
						}
						// A ColumnCount of 1 means every cell of the block holding c lies in
						// column Column.
						if (InColumn) ColumnCount++;
					}
					//check to see if there is a block elimination
					if (ColumnCount == 1) {
						//find the affected cell in the column
						for (int f = 0; f < 9; f++) {
							//See if the cell is not in this block
							if (MasterPossibilities[f][Column][c] && !(f >= j && f < j + 3)) {
								//Highlight the elimination cell first
								HintCells[f][Column] = true;
								if (level < 3) {
									//If searching a hint, highlight the block too
									for (int d = i; d < i + 3; d++) {
										for (int e = j; e < j + 3; e++) {
											HintCells[e][d] = true;
										}
									}
								}
								HintRow = f;
								HintColumn = Column;
								HintValue = 0;
								HintScribble = c;
								HintScribbleChange = true;
								HintCategory = 6;
								MasterPossibilities[f][Column][c] = false;
								return true;
							}
						}
					}
				}
			}
		}
		//if we get this far, block column elimination was not found
		return false;
	}

	/**
	 * This function attempts to find block-block eliminations.
	 * The first check looks at blocks side by side in a band of rows, the
	 * second at blocks above each other in a band of columns. <br>
	 * For rows:
	 * If a scribble value occurs in exactly the same two rows in two blocks of
	 * a band, it must take those two rows in those blocks, so it can be
	 * eliminated from those two rows in the third block of the band.
	 * 
	 * @param level The hint level, below 3 the two blocks are highlighted too
	 * @return The function returns false if no eliminations found, otherwise true.
	 */
	private static boolean MasterBlockBlock(int level) {
		//two different block-block methods
		//return true if either succeed
		if (MasterBlockBlockRows(level)) return true;
		if (MasterBlockBlockCols(level)) return true;

		return false;
	}

	/** 
	 * See MasterBlockBlock() header comments
	 */
	private static boolean MasterBlockBlockRows(int level) {
		//i and k are the first columns of the two blocks compared, j is the first row of their band
		int i, j, k;

		//rows holding the scribble in the first block (row1_1, row2_1) and in the second block (row1_2, row2_2)
		int row1_1, row1_2, row2_1, row2_2;

		//flags for the first, second and any further row found holding the scribble
		boolean found1, found2, found3;

		// a stops at 1 because the first block needs another block to its right, and c runs over
		// those blocks. Each pair in a band is tried once: columns 0 and 3, 0 and 6, 3 and 6.
		for (int a = 0; a < 2; a++) {
			i = 3 * a;

			for (int b = 0; b < 3; b++) {
				j = 3 * b;

				//compare with the blocks to the right of the first block
				for (int c = a + 1; c < 3; c++) {
					k = 3 * c;

					//Now we check each scribble to see if can elim
					for (int z = 0; z < 9; z++) {
						// These are reset for each value and are read only once found2 has been
						// set for the block.
						row1_1 = 0;
						row1_2 = 0;
						row2_1 = 0;
						row2_2 = 0;

						found1 = false;
						found2 = false;
						found3 = false;

						//Find the rows of the first block holding the scribble
						for (int d = j; d < j + 3; d++) {
							for (int e = i; e < i + 3; e++) {
								// found1 takes the first row holding z, found2 the first later row
								// different from it, and found3 any row after that, which rules
								// the block out.
								if (!found1 && MasterPossibilities[d][e][z]) {
									found1 = true;
									row1_1 = d;
								}

								if (found1 && !found2 && (row1_1 != d) && MasterPossibilities[d][e][z]) {
									found2 = true;
									row2_1 = d;
								}

								//scribble occurs in a third row, ignore this block
								if (found1 && found2 && (row2_1 != d) && MasterPossibilities[d][e][z]) {
									found3 = true;
								}
							}
						}

						//The scribble is in exactly two rows of the first block, so check the second block
						if (!found3 && found2) {
							// The second block is scanned with the same flags, but its rows are
							// compared with the first block's rows. The match test below needs
							// both of its rows to equal row1_1 and row2_1.
							found1 = false;
							found2 = false;
							found3 = false;
							for (int d = j; d < j + 3; d++) {
								for (int e = k; e < k + 3; e++) {
									if (!found1 && MasterPossibilities[d][e][z]) {
										found1 = true;
										row1_2 = d;
									}

									if (found1 && !found2 && (row1_1 != d) && MasterPossibilities[d][e][z]) {
										found2 = true;
										row2_2 = d;
									}

									if (found1 && found2 && (row2_1 != d) && MasterPossibilities[d][e][z]) {
										found3 = true;
									}
								}
							}

							//Both blocks hold the scribble in the same two rows
							if (!found3 && found2 && (row1_1 == row1_2) && (row2_1 == row2_2)) {

								// z fills these two rows within the first two blocks, so neither
								// row can hold z in the third block of the band. Row1_1 is checked
								// before row2_1, and the first cell found is returned.
								int f = row1_1;

								//Any occurrence in this row outside both blocks can be eliminated
								for (int g = 0; g < 9; g++) {
									// g outside both column ranges means g lies in the third block
									// of the band.
									if (MasterPossibilities[f][g][z] && !(g >= i && g < i + 3) && !(g >= k && g < k + 3)) {
										//highlight the elimination cell first
										HintCells[f][g] = true;
										if (level < 3) {
											//now highlight the two blocks that give the reason
											for (int h = j; h < j + 3; h++) {
												for (int r = i; r < i + 3; r++) {
													HintCells[h][r] = true;
												}
											}
											for (int s = j; s < j + 3; s++) {
												for (int t = k; t < k + 3; t++) {
													HintCells[s][t] = true;
												}
											}
										}
										HintValue = 0;
										HintRow = f; //the row we are eliminating from
										HintColumn = g; //the column of the cell we eliminate from
										HintScribble = z; //the scribble to eliminate
										HintScribbleChange = true;
										// Category 8 is shared by the row and column versions.
										HintCategory = 8;
										MasterPossibilities[f][g][z] = false;
										return true;
									}
								}

								f = row2_1;

								//Any occurrence in this row outside both blocks can be eliminated
								for (int g = 0; g < 9; g++) {
									if (MasterPossibilities[f][g][z] && !(g >= i && g < i + 3) && !(g >= k && g < k + 3)) {
										//highlight the elimination cell first
										HintCells[f][g] = true;
										if (level < 3) {
											//now highlight the two blocks that give the reason
											for (int h = j; h < j + 3; h++) {
												for (int r = i; r < i + 3; r++) {
													HintCells[h][r] = true;
												}
											}
											for (int s = j; s < j + 3; s++) {
												for (int t = k; t < k + 3; t++) {
													HintCells[s][t] = true;
												}
											}
										}
										HintValue = 0;
										HintRow = f; //the row we are eliminating from
										HintColumn = g; //the column of the cell we eliminate from
										HintScribble = z; //the scribble to eliminate
										HintScribbleChange = true;
										HintCategory = 8;
										MasterPossibilities[f][g][z] = false;
										return true;
									}
								}
							}
						}
					} //end scribble for
				}

			}
		}
		//if we get this far, block-block row elimination was not found
		return false;
	}

	/**
	 * Looks for forcing chains starting from every cell with exactly two
	 * candidates. For each of the two values a chain of implied values is
	 * built through cells with two candidates. If a chain contradicts itself,
	 * its starting value is eliminated. If both chains imply the same value for
	 * a cell, that value is the hint.
	 * 
	 * @param level The level of hint, below 3 the starting cell is highlighted too.
	 * @return true if the method has found an elimination or a value, otherwise false.
	 */
	private static boolean MasterForcingChains(int level) {
		int count = 0;
		int value1 = 0;
		int value2 = 0;

		//Loop through the grid, setting up a new chain array each time
		for (int a = 0; a < 9; a++) {
			for (int b = 0; b < 9; b++) {
				//get the 2 driver values of the cell

				count = 0;
				for (int c = 0; c < 9; c++) {
					if (MasterPossibilities[a][b][c]) {
						count++;
						// value1 is the lower candidate index and value2 the higher.
						if (count == 1) value1 = c;
						if (count == 2) value2 = c;
					}
				}
				// A cell with exactly two candidates must hold one of them. So whatever both
				// chains agree on is true, and a value whose chain contradicts itself leaves the
				// other.
				if (count == 2) {

					//Chain from the first driver value
					ForceChainValid = true;
					// forcechains only ever sets ForceChainValid to false, so it has to be reset
					// before each chain. The new array is all zero, meaning no cell has been
					// reached yet.
					int[][] array1 = forcechains(new int[9][9], a, b, value1);
					//does this one fail?
					if (!ForceChainValid) { //chain 1 contradicts itself, so the first value is eliminated
						HintCells[a][b] = true;
						HintRow = a;
						HintColumn = b;
						HintValue = 0;
						HintScribble = value1;
						HintCategory = 22;
						HintScribbleChange = true;
						MasterPossibilities[a][b][value1] = false;
						return true; //found a scribble elimination
					}

					//Chain from the second driver value
					ForceChainValid = true;
					int[][] array2 = forcechains(new int[9][9], a, b, value2);
					//does this one fail?
					if (!ForceChainValid) { //chain 2 contradicts itself, so the second value is eliminated
						HintCells[a][b] = true;
						HintRow = a;
						HintColumn = b;
						HintValue = 0;
						HintScribble = value2;
						HintCategory = 22;
						HintScribbleChange = true;
						MasterPossibilities[a][b][value2] = false;
						return true; //found a scribble elimination
					}

					//Search for cells in the forcing chain arrays that match
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							// Entries hold value+1, so 0 means the chain never reached that cell.
							// The starting cell never matches, as the two chains put value1+1 and
							// value2+1 there.
							if ((array1[i][j] == array2[i][j]) && (array1[i][j] != 0)) {
								int value = array1[i][j];

								//Both chains force the same value, so it can be determined
								HintCells[j][i] = true;
								// The arrays are indexed [column][row], so i is the column and j
								// the row of the forced cell. Below level 3 the starting cell is
								// marked as the reason.
								if (level < 3) HintCells[a][b] = true;
								// The array already holds value+1, which is the 1-9 value.
								HintValue = value;
								HintRow = j;
								HintColumn = i;
								HintCategory = 21;
								HintScribbleChange = false;
								return true;
							}
						}
					}

				}
			}
		}
		//if we get this far, Forcing Chains was not found
		return false;
	}

	/**
	 * Returns the number of current master possibilities a particular {@code<row, column>}
	 * cell has.
	 * 
	 * @param a the row
	 * @param b the column
	 * @return the number of values the cell can contain
	 */
	private static int numOfScribbles(int a, int b) {

		int count = 0;
		for (int c = 0; c < 9; c++) {
			if (MasterPossibilities[a][b][c]) count++;
		}
		return count;
	}

	/**Whether a forcing chain is free of contradictions, reset to true before each chain. */
	private static boolean ForceChainValid = true;

	/**
	 * Recursively builds a forcing chain. The value {@code c} is assumed for cell
	 * (a, b) and stored in the array (indexed [column][row]) as c+1. Every other
	 * cell with two candidates, one of them {@code c}, in the same row, column or
	 * block is then forced to its other candidate.
	 * If a cell is reached again with a different value, ForceChainValid is set
	 * to false.
	 * 
	 * @param array the array of values forced so far
	 * @param a the row of the cell
	 * @param b the column of the cell
	 * @param c the value to assume is true and check the implications of
	 * @return the array of forced values
	 */
	private static int[][] forcechains(int[][] array, int a, int b, int c) {

		// The array is indexed [column][row]. The cell is filled before recursing, so each cell is
		// entered at most once; this bounds the recursion at 81 levels and stops cycles.
		if (array[b][a] == 0) {
			//The cell was blank, fill with our value
			array[b][a] = c+1;

			//follow the chain along the column
			for (int f = 0; f < 9; f++) {
				if (f != a) {
					// Only peers with exactly two candidates are followed; assuming c there leaves
					// just the other one. Peers with three or more candidates are not forced and
					// end this branch. numOfScribbles reads MasterPossibilities, which the chain
					// does not change.
					if (numOfScribbles(f, b) == 2 && MasterPossibilities[f][b][c]) {
						int e = 0;
						// With two candidates, the first index other than c is the other one, so
						// the loop breaks after it.
						for (e = 0; e < 9; e++) {
							//the cell must take its other candidate
							if (MasterPossibilities[f][b][e] && e != c) {
								forcechains(array, f, b, e); //go & recurse
								break;
							}
						}
					}
				}
			}

			//follow the chain along the row
			for (int d = 0; d < 9; d++) {
				if (d != b) {
					if (numOfScribbles(a, d) == 2 && MasterPossibilities[a][d][c]) {
						int e = 0;
						for (e = 0; e < 9; e++) {
							//the cell must take its other candidate
							if (MasterPossibilities[a][d][e] && e != c) {
								forcechains(array, a, d, e); //go & recurse
								break;
							}
						}
					}
				}
			}

			int ablock = 3 * (a / 3);
			int bblock = 3 * (b / 3);

			//follow the chain within the block
			for (int g = ablock; g < ablock + 3; g++) {
				for (int h = bblock; h < bblock + 3; h++) {
					// Cells of the block in the same row or column were already visited above.
					// Calling again with the same other candidate only repeats the comparison
					// already made.
					if (g != a || h != b) { //if not the current cell
						if (numOfScribbles(g, h) == 2 && MasterPossibilities[g][h][c]) {
							int e = 0;
							for (e = 0; e < 9; e++) {
								//the cell must take its other candidate
								if (MasterPossibilities[g][h][e] && e != c) {
									forcechains(array, g, h, e); //go & recurse
									break;
								}
							}
						}
					}
				}
			}

		} else {
			// The only contradiction detected is one cell reached with two different values. For
			// example, a cell forced to 3 (stored 4) along one path and to 7 (stored 8) along
			// another.
			if (array[b][a] != c+1) {
				//the cell was already forced to a different value
				ForceChainValid = false;
			}
		}
		return array;
	}

	/**Used to print the values of a grid at any stage */
	public static void display(int[][] grid) {
		String s = "";
		// Prints one line per first index, so an array indexed [column][row] comes out transposed.
		for (int j=0; j<=8; j++) {
			s = "";
			for (int i=0; i<=8; i++) {
				s = s + (grid[j][i] + " ");
			}
			System.out.println(s);
		}
	}

	/**
	 * Applies the Colouring technique. For every row where a scribble value can
	 * occur in exactly two cells, a chain of alternating colours is built through
	 * the conjugate pairs of that value (see forceColouredChains).
	 * If one colour occurs twice in a row, column or block, the other colour
	 * holds the value. Otherwise an uncoloured cell that sees both colours has
	 * the scribble eliminated.
	 * 
	 * @param level the level of the hint being requested
	 * @return true if a solution found
	 */
	private static boolean MasterColouring(int level) {

		int count = 0;
		int count2 = 0;
		int value1 = 0;
		int value2 = 0;

		for (int c = 0; c < 9; c++) {
			for (int a = 0; a < 9; a++) {

				//count the cells of row a that can hold scribble c
				count = 0;
				for (int b = 0; b < 9; b++) {
					if (MasterPossibilities[a][b][c]) {
						count++;
						if (count == 1) value1 = b;
						if (count == 2) value2 = b;
					}
				}
				// Two cells holding c in row a form a conjugate pair: exactly one of them holds c.
				// The chain starts from the first cell, and forceColouredChains follows the rest.
				if (count == 2) {
					//Row a holds scribble c in exactly two cells, start a chain from the first

					ForceChainValid = true;
					//Get the 'colour' array for the chain if we colour with starting colour 1
					int[][] array1 = forceColouredChains(new int[9][9], a, value1, c, 1);

					//Look for the same colour occurring more than once along the first array index
					for (int d = 0; d < 9; d++) {
						// With the [column][row] layout, this first index d is a column, so the
						// loop counts a colour among the cells of column d.
						count2 = 0;
						//Look for elements with colour 1
						for (int e = 0; e < 9; e++) {
							if (array1[d][e] == 1) count2++;
						}
						// Two cells of one colour in the same unit cannot both hold c. That colour
						// is therefore false, and every cell of the other colour holds c.
						if (count2 > 1) {
							//colour 1 is impossible, so a colour 2 cell holds the value
							for (int f = 0; f < 9; f++) {
								for (int g = 0; g < 9; g++) {
									// f is the column and g the row, hence HintCells[g][f]. Below
									// level 3 the whole chain is marked as the reason.
									if (array1[f][g] == 1 || array1[f][g] == 2) {
										if (level < 3) HintCells[g][f] = true;
									}
									if (array1[f][g] == 2) {
										// Every colour 2 cell holds c; the last one found in the
										// scan is taken as the hint cell.
										HintRow = g;
										HintColumn = f;
									}
								}
							}
							// The hint cell is marked at every level, while the chain marking only
							// happens below level 3.
							HintCells[HintRow][HintColumn] = true;
							HintValue = c + 1;
							HintCategory = 23;
							HintScribbleChange = false;
							return true;
						}

						count2 = 0;
						//Look for elements with colour 2
						for (int e = 0; e < 9; e++) {
							if (array1[d][e] == 2) count2++;
						}
						if (count2 > 1) {
							//colour 2 is impossible, so a colour 1 cell holds the value
							for (int f = 0; f < 9; f++) {
								for (int g = 0; g < 9; g++) {
									if (array1[f][g] == 1 || array1[f][g] == 2) {
										if (level < 3) HintCells[g][f] = true;
									}
									if (array1[f][g] == 1) {
										HintRow = g;
										HintColumn = f;
									}
								}
							}
							HintCells[HintRow][HintColumn] = true;
							HintValue = c + 1;
							HintCategory = 23;
							HintScribbleChange = false;
							return true;
						}
					}

					//Look for the same colour occurring more than once along the second array index
					for (int d = 0; d < 9; d++) {
						count2 = 0;
						//Look for elements with colour 1
						for (int e = 0; e < 9; e++) {
							// Here the second index d is a row, so this counts the colour in row
							// d.
							if (array1[e][d] == 1) count2++;
						}
						if (count2 > 1) {
							for (int f = 0; f < 9; f++) {
								for (int g = 0; g < 9; g++) {
									if (array1[f][g] == 1 || array1[f][g] == 2) {
										if (level < 3) HintCells[g][f] = true;
									}
									if (array1[f][g] == 2) {
										HintRow = g;
										HintColumn = f;
									}
								}
							}
							HintCells[HintRow][HintColumn] = true;
							HintValue = c + 1;
							HintCategory = 23;
							HintScribbleChange = false;
							return true;
						}

						count2 = 0;
						//Look for elements with colour 2
						for (int e = 0; e < 9; e++) {
							if (array1[e][d] == 2) count2++;
						}
						if (count2 > 1) {
							for (int f = 0; f < 9; f++) {
								for (int g = 0; g < 9; g++) {
									if (array1[f][g] == 1 || array1[f][g] == 2) {
										if (level < 3) HintCells[g][f] = true;
									}
									if (array1[f][g] == 1) {
										HintRow = g;
										HintColumn = f;
									}
								}
							}
							HintCells[HintRow][HintColumn] = true;
							HintValue = c + 1;
							HintCategory = 23;
							HintScribbleChange = false;
							return true;
						}
					}

					//Check whether a block has > 1, if so, give hint
					for (int d = 0; d < 9; d++) {
						count2 = 0;
						// e and f step through one 3x3 square of the array, with e as the column
						// and f as the row. The nine squares cover the whole array, so all nine
						// blocks are checked.
						for (int e = 3*(d/3); e < 3*(d/3)+3; e++) {
							for (int f = 3*(d%3); f < 3*(d%3)+3; f++) {
								if (array1[e][f] == 1) count2++;
							}
						}
						if (count2 > 1) {
							for (int f = 0; f < 9; f++) {
								for (int g = 0; g < 9; g++) {
									if (array1[f][g] == 1 || array1[f][g] == 2) {
										if (level < 3) HintCells[g][f] = true;
									}
									if (array1[f][g] == 2) {
										HintRow = g;
										HintColumn = f;
									}
								}
							}
							HintCells[HintRow][HintColumn] = true;
							HintValue = c + 1;
							HintCategory = 23;
							HintScribbleChange = false;
							return true;
						}

						count2 = 0;
						//Look for elements with colour 2
						for (int e = 3*(d/3); e < 3*(d/3)+3; e++) {
							for (int f = 3*(d%3); f < 3*(d%3)+3; f++) {
								if (array1[e][f] == 2) count2++;
							}
						}
						if (count2 > 1) {
							for (int f = 0; f < 9; f++) {
								for (int g = 0; g < 9; g++) {
									if (array1[f][g] == 1 || array1[f][g] == 2) {
										if (level < 3) HintCells[g][f] = true;
									}
									if (array1[f][g] == 1) {
										HintRow = g;
										HintColumn = f;
									}
								}
							}
							HintCells[HintRow][HintColumn] = true;
							HintValue = c + 1;
							HintCategory = 23;
							HintScribbleChange = false;
							return true;
						}
					}

					//No colour conflict, so look for an uncoloured cell holding the scribble
					//that sees both colours, the scribble can be eliminated there
					for (int d = 0; d < 9; d++) {
						for (int e = 0; e < 9; e++) {
							// d is the column and e the row of the cell, so MasterPossibilities is
							// read as [e][d].
							int v = array1[d][e];
							System.out.println("" + d + e + v);
							// Only an uncoloured cell that still holds c can lose it.
							if (MasterPossibilities[e][d][c] && v == 0) {
								System.out.println("checking" + d + e + v);
								//Check row, col and block
								boolean inRow1 = findinRow(array1, 1, d, e);
								boolean inCol1 = findinCol(array1, 1, d, e);
								boolean inBlock1 = findinBlock(array1, 1, d, e);
								boolean cross1 = (inRow1 || inCol1 || inBlock1);

								boolean inRow2 = findinRow(array1, 2, d, e);
								boolean inCol2 = findinCol(array1, 2, d, e);
								boolean inBlock2 = findinBlock(array1, 2, d, e);
								boolean cross2 = (inRow2 || inCol2 || inBlock2);
								// One of the two colours holds c, and this cell sees a cell of
								// each colour. Whichever colour it is, this cell cannot hold c.
								if (cross1 && cross2) {
									System.out.println("found scribble to eliminate !! hurray! at " + d + e);

									//Highlight the chain first if searching for a hint
									for (int f = 0; f < 9; f++) {
										for (int g = 0; g < 9; g++) {

											if (array1[f][g] == 1 || array1[f][g] == 2) {
												if (level < 3) HintCells[g][f] = true;
											}
										}
									}

									//Highlight the elimination itself last
									HintCells[e][d] = true;
									HintRow = e;
									HintColumn = d;
									HintValue = 0;
									HintScribble = c;
									HintCategory = 24;
									HintScribbleChange = true;

									//Eliminate just the current scribble
									MasterPossibilities[e][d][c] = false;

									return true; //found a scribble elimination
								}
							}
						}
					}
				}
			}
		}

		//if we get this far colouring was not found.
		return false;

	}

	/**
	 * Checks if a colour occurs anywhere else along the first array index
	 * 
	 * @param array The colour coded array
	 * @param v	   The colour to look for
	 * @param a   The first index of the current cell
	 * @param b   The second index of the current cell
	 * @return true if the colour was found.
	 */
	private static boolean findinRow(int[][] array, int v, int a, int b) {

		for (int c = 0; c < 9; c++) {
			// The current cell is skipped, so its own entry never counts.
			if (c != b) {
				if (array[a][c] == v) return true;
			}
		}
		return false;
	}

	/**
	 * Checks if a colour occurs anywhere else along the second array index
	 * 
	 * @param array The colour coded array
	 * @param v	   The colour to look for
	 * @param a   The first index of the current cell
	 * @param b   The second index of the current cell
	 * @return true if the colour was found.
	 */
	private static boolean findinCol(int[][] array, int v, int a, int b) {

		for (int r = 0; r < 9; r++) {
			if (r != a) {
				if (array[r][b] == v) return true;
			}
		}
		return false;
	}

	/**
	 * Checks if a colour occurs anywhere else in the current cell's block
	 * 
	 * @param array The colour coded array
	 * @param v	   The colour to look for
	 * @param a   The first index of the current cell
	 * @param b   The second index of the current cell
	 * @return true if the colour was found in this block.
	 */
	private static boolean findinBlock(int[][] array, int v, int a, int b) {

		// Integer division rounds down to the block's first index on each axis, so 7 becomes 6.
		int ablock = 3 * (a / 3);
		int bblock = 3 * (b / 3);

		for (int i = ablock; i < ablock + 3; i++) {
			for (int j = bblock; j < bblock + 3; j++) {
				if ((i != a) || (j != b)) {
					if (array[i][j] == v) return true;
				}
			}
		}
		return false;
	}

	/**Whether a coloured chain is valid or not, assumed true. */
	private static boolean ColouredChainValid = true;

	/**
	 * Recursively colours a chain of conjugate pairs for a scribble value.
	 * The cell (a, b) gets the colour {@code chain} (stored at [column][row]).
	 * If the scribble occurs in only one other cell of the column, row or block,
	 * that cell gets the other colour.
	 * If a cell is reached again with a different colour, ForceChainValid is set
	 * to false.
	 * 
	 * @param array The colour coded array
	 * @param a   The row we are trying to allocate the colour to
	 * @param b   The column we are trying to allocate the colour to
	 * @param c    The scribble value the chain is built for
	 * @param chain The colour (1 or 2) to fill the cell with
	 * @return the array with colours assigned
	 */
	private static int[][] forceColouredChains(int[][] array, int a, int b, int c, int chain) {

		int count = 0;
		int a2 = 0;
		int b2 = 0;
		// Entries are 0 for uncoloured, or colour 1 or 2, in the same [column][row] layout the
		// callers use.
		if (array[b][a] == 0) {
			//colour this cell
			array[b][a] = chain;

			//Now assess column for chain possibilities
			count = 0;
			for (int d = 0; d < 9; d++) {
				if (d != a) {
					// A cell is linked only when it is the single other holder of c in the unit.
					// With two or more other holders, no colour is forced.
					if (MasterPossibilities[d][b][c]) {
						count++;
						// a2 keeps the first other holder and is used only when count is 1, when
						// it is the only one.
						if (count == 1) a2 = d;
					}
				}
			}
			if (count == 1) {
				//If it has one only put it in 'other' colour and recurse
				if (chain == 1) {
					forceColouredChains(array, a2, b, c, 2);
				} else if (chain == 2) {
					forceColouredChains(array, a2, b, c, 1);
				}
			}

			//Now assess row for chain possibilities
			count = 0;
			for (int e = 0; e < 9; e++) {
				if (e != b) {
					if (MasterPossibilities[a][e][c]) {
						count++;
						if (count == 1) b2 = e;
					}
				}
			}
			if (count == 1) {
				//If it has one only put it in 'other' colour and recurse
				if (chain == 1) {
					forceColouredChains(array, a, b2, c, 2);
				} else if (chain == 2) {
					forceColouredChains(array, a, b2, c, 1);
				}
			}

			//Now assess block for chain possibilities
			count = 0;

			int ablock = 3 * (a / 3);
			int bblock = 3 * (b / 3);

			for (int g = ablock; g < ablock + 3; g++) {
				for (int h = bblock; h < bblock + 3; h++) {
					// The block scan includes cells already linked through the row or column.
					// Revisiting one with the colour it already has changes nothing.
					if ((g != a) || (h != b)) { //if not the current cell
						if (MasterPossibilities[g][h][c]) {
							count++;
							if (count == 1) {
								a2 = g;
								b2 = h;
							}
						}
					}
				}
			}
			if (count == 1) {
				//If it has one only put it in 'other' colour and recurse
				if (chain == 1) {
					forceColouredChains(array, a2, b2, c, 2);
					// Returning here is the same as falling through to the end.
					return array;
				} else if (chain == 2) {
					forceColouredChains(array, a2, b2, c, 1);
					return array;
				}
			}

		} else if (array[b][a] != chain) {
			//the cell already has the other colour
			ForceChainValid = false;
		}
		return array;
	}

	/**
	 * Block-block eliminations for blocks above each other in a band of columns.
	 * If a scribble value occurs in exactly the same two columns in two blocks
	 * of the band, it can be eliminated from those two columns in the third block.
	 * Below level 3 the two blocks are highlighted as well as the elimination.
	 * 
	 * @param level The hint level
	 * @return true if an elimination is found
	 */
	private static boolean MasterBlockBlockCols(int level) {
		//i and k are the first rows of the two blocks compared, j is the first column of their band
		int i, j, k;

		//columns holding the scribble in the first block (col1_1, col2_1) and in the second block (col1_2, col2_2)
		int col1_1, col1_2, col2_1, col2_2;

		//flags for the first, second and any further column found holding the scribble
		boolean found1, found2, found3;

		// Here i and k are the top rows of the two blocks and j is the left column of their band.
		// a stops at 1 so each of the three pairs of blocks in a band is compared once.
		for (int a = 0; a < 2; a++) {
			i = 3 * a;

			for (int b = 0; b < 3; b++) {
				j = 3 * b;

				//compare with the blocks below the first block
				for (int c = a + 1; c < 3; c++) {
					k = 3 * c;

					//Now we check each scribble to see if can elim
					for (int z = 0; z < 9; z++) {
						col1_1 = 0;
						col1_2 = 0;
						col2_1 = 0;
						col2_2 = 0;

						found1 = false;
						found2 = false;
						found3 = false;

						//Find the columns of the first block holding the scribble
						for (int d = j; d < j + 3; d++) {
							for (int e = i; e < i + 3; e++) {
								if (!found1 && MasterPossibilities[e][d][z]) {
									found1 = true;
									col1_1 = d;
								}

								if (found1 && !found2 && (col1_1 != d) && MasterPossibilities[e][d][z]) {
									found2 = true;
									col2_1 = d;
								}

								//scribble occurs in a third column, ignore this block
								if (found1 && found2 && (col2_1 != d) && MasterPossibilities[e][d][z]) {
									found3 = true;
								}
							}
						}

						//The scribble is in exactly two columns of the first block, so check the second block
						if (!found3 && found2) {
							found1 = false;
							found2 = false;
							found3 = false;
							for (int d = j; d < j + 3; d++) {
								for (int e = k; e < k + 3; e++) {
									if (!found1 && MasterPossibilities[e][d][z]) {
										found1 = true;
										col1_2 = d;
									}

									if (found1 && !found2 && (col1_1 != d) && MasterPossibilities[e][d][z]) {
										found2 = true;
										col2_2 = d;
									}

									if (found1 && found2 && (col2_1 != d) && MasterPossibilities[e][d][z]) {
										found3 = true;
									}
								}
							}

							//Both blocks hold the scribble in the same two columns
							if (!found3 && found2 && (col1_1 == col1_2) && (col2_1 == col2_2)) {

								// z fills these two columns within the first two blocks, so it can
								// be removed from them in the third block of the band.
								int f = col1_1;

								//Any occurrence in this column outside both blocks can be eliminated
								for (int g = 0; g < 9; g++) {
									if (MasterPossibilities[g][f][z] && !(g >= i && g < i + 3) && !(g >= k && g < k + 3)) {
										//highlight the elimination cell first
										HintCells[g][f] = true;
										if (level < 3) {
											//now highlight the two blocks that give the reason
											for (int h = j; h < j + 3; h++) {
												for (int r = i; r < i + 3; r++) {
													HintCells[r][h] = true;
												}
											}
											for (int s = j; s < j + 3; s++) {
												for (int t = k; t < k + 3; t++) {
													HintCells[t][s] = true;
												}
											}
										}
										HintValue = 0;
										HintRow = g; //the row we are eliminating from
										HintColumn = f; //the column of the cell we eliminate from
										HintScribble = z; //the scribble to eliminate
										HintScribbleChange = true;
										HintCategory = 8;
										MasterPossibilities[g][f][z] = false;
										return true;
									}
								}

								f = col2_1;

								//Any occurrence in this column outside both blocks can be eliminated
								for (int g = 0; g < 9; g++) {
									if (MasterPossibilities[g][f][z] && !(g >= i && g < i + 3) && !(g >= k && g < k + 3)) {
										//highlight the elimination cell first
										HintCells[g][f] = true;
										if (level < 3) {
											//now highlight the two blocks that give the reason
											for (int h = j; h < j + 3; h++) {
												for (int r = i; r < i + 3; r++) {
													HintCells[r][h] = true;
												}
											}
											for (int s = j; s < j + 3; s++) {
												for (int t = k; t < k + 3; t++) {
													HintCells[t][s] = true;
												}
											}
										}
										HintValue = 0;
										HintRow = g; //the row we are eliminating from
										HintColumn = f; //the column of the cell we eliminate from
										HintScribble = z; //the scribble to eliminate
										HintScribbleChange = true;
										HintCategory = 8;
										MasterPossibilities[g][f][z] = false;
										return true;
									}
								}
							}
						}
					} //end scribble for
				}

			}
		}
		//if we get this far, block-block col elimination was not found
		return false;
	}

	/**
	 * Calls the MasterNakedSubsetInRow, Column and Block methods in turn.
	 * If any naked subset finds any cells that can be eliminated, the method will
	 * return true without checking the other types of subset.
	 *
	 * @param size The size of subset to look for (pair--> 2, quad --> 4)
	 * @param level The hint level, below 3 the subset cells are highlighted too
	 * @return Returns true if a naked subset of the size specified is found, otherwise false
	 */
	private static boolean MasterNakedSubset(int size, int level) {
		//Size is 2 for a naked pair, 3 for naked triple etc

		if (MasterNakedSubsetInRow(size, level)) return true;
		if (MasterNakedSubsetInColumn(size, level)) return true;
		if (MasterNakedSubsetInBlock(size, level)) return true;

		return false;
	}

	/**
	 * Searches every row for naked subsets of the given size.
	 * If n cells of a row only have scribbles from the same n values, another
	 * cell in that row with one of those scribbles has that scribble eliminated.
	 *
	 * @param size The size of subset to look for (pair --> 2, quad --> 4).
	 * @param level The hint level, below 3 the subset cells are highlighted too
	 * @return Returns true if an elimination is found, otherwise false
	 */
	private static boolean MasterNakedSubsetInRow(int size, int level) {
		//Size is 2 for a naked pair, 3 for naked triple etc

		boolean[] ValueUsed = new boolean[9];
		boolean CounterOkay = false;
		boolean CounterOkay2 = true;

		//Columns of the cells in the current subset, in descending order
		int[] counter = new int[size];
		int n = -1; //index within counter [i] for initialisation
		int usedcount = 0;

		for (int row = 0; row < 9; row++) {

			//initialise counter
			n = -1;
			// counter starts as the lowest combination in descending order, so for size 3 it holds
			// the columns [2, 1, 0].
			for (int z = size - 1; z >= 0; z--) {
				n++;
				counter[n] = z;
			}

			//While there are more combinations of cells to check
			while ((counter[0] != 9) && CounterOkay2) {
				// counter[0] reaching 9 means GetNextCounter has run past the last combination, as
				// [8, 7, 6] for size 3 becomes [9, 1, 0].
				CounterOkay = false;
				//Skip combinations containing cells without candidates
				while (!CounterOkay && (counter[0] != 9)) {

					//Start by assuming ok, then knock out as we find problems
					CounterOkay = true;
					for (int t = 0; t < size; t++) {
						// Filled cells have no candidates, so any combination containing one is
						// skipped. A size larger than the number of cells with candidates in the
						// row therefore finds nothing.
						if (MasterCellPossibilities(row, counter[t])==0) {
							CounterOkay = false;
						}
					}

					//make the next counter if we have one to make
					if (!CounterOkay) {
						counter = GetNextCounter(counter, size);
					}
				}

				//make sure we have a valid combination, or we will be adding flawed info to HintCells
				if (counter[0] != 9) {
					//initialise vector
					for (int y = 0; y < 9; y++) {
						ValueUsed[y] = false;
					}
					//Each possible scribble value, whether it is found in any of the cells being checked
					for (int x = 0; x < size; x++) {
						for (int w = 0; w < 9; w++) {
							if (MasterPossibilities[row][counter[x]][w]) {
								ValueUsed[w] = true;
							}
						}
					}

					//count the distinct values used by the subset
					usedcount = 0;
					for (int y = 0; y < 9; y++) {
						if (ValueUsed[y]) usedcount++;
					}

					// n cells whose candidates together use only n values must hold exactly those
					// n values between them, so no other cell in the row can hold any of them.
					if (usedcount == size) {
						//It has the required scribbles for that subset size

						//look for an occurrence of these scribbles in other cells of the row
						for (int g = 0; g < 9; g++) {
							//if not in subset
							boolean CellInSubset = false;
							for (int a = 0; a < size; a++) {
								if (counter[a] == g) {
									//cell is in subset of scribbles occurring
									CellInSubset = true;
								}
							}

							if (!CellInSubset) {
								//If this cell is not in the subset, but can contain any of the restricted scribbles
								//then we have found an elimination
								for (int y = 0; y < 9; y++) {
									if ((ValueUsed[y]) && (MasterPossibilities[row][g][y])) {
										HintCells[row][g] = true;
										if (level < 3) {
											//also highlight the cells we get our scribble info from
											for (int a = 0; a < size; a++) {
												HintCells[row][counter[a]] = true;
											}
										}
										HintRow = row;
										HintColumn = g;
										HintValue = 0;
										HintScribble = y;
										HintScribbleChange = true;
										// Sizes 2 to 8 map to categories 9 to 15.
										HintCategory = 7+size;
										MasterPossibilities[row][g][y] = false;
										return true; //found a scribble elimination
									}
								}
							}
						}
					} //end if acceptable
					//get a new state and re-try
					counter = GetNextCounter(counter, size);
				} //end of while for current counter state

			} //end of outer while for current row
		}
		//if we get this far a naked subset of the subset size was not found
		return false;
	}

	/**
	 * Searches every column for naked subsets of the given size.
	 * If n cells of a column only have scribbles from the same n values, another
	 * cell in that column with one of those scribbles has that scribble eliminated.
	 *
	 * @param size The size of subset to look for (2 for pair, 3 for triple etc).
	 * @param level The hint level, below 3 the subset cells are highlighted too
	 * @return Returns true if an elimination is found, otherwise false
	 */
	private static boolean MasterNakedSubsetInColumn(int size, int level) {
		//Size is 2 for a naked pair, 3 for naked triple etc

		boolean[] ValueUsed = new boolean[9];
		boolean CounterOkay = false;
		boolean CounterOkay2 = true;

		//Rows of the cells in the current subset, in descending order
		int[] counter = new int[size];
		int n = -1; //index within counter [i] for initialisation
		int usedcount = 0;

		for (int col = 0; col < 9; col++) {
			n = -1;

			//initialise counter
			for (int z = size - 1; z >= 0; z--) {
				n++;
				counter[n] = z;
			}

			//While there are more combinations of cells to check
			while ((counter[0] != 9) && CounterOkay2) {

				CounterOkay = false;
				//Skip combinations containing cells without candidates
				while (!CounterOkay && (counter[0] != 9)) {

					//Start by assuming ok, then knock out as we find problems
					CounterOkay = true;
					for (int t = 0; t < size; t++) {
						if (MasterCellPossibilities(counter[t], col) == 0) {
							CounterOkay = false;
						}
					}

					//make the next counter if we have one to make
					if (!CounterOkay) {
						counter = GetNextCounter(counter, size);
					}
				}

				//make sure we have a valid combination, or we will be adding flawed info to HintCells
				if (counter[0] != 9) {
					//initialise vector
					for (int y = 0; y < 9; y++) {
						ValueUsed[y] = false;
					}
					for (int x = 0; x < size; x++) {
						for (int w = 0; w < 9; w++) {
							if (MasterPossibilities[counter[x]][col][w]) {
								ValueUsed[w] = true;
							}
						}
					}

					//count the distinct values used by the subset
					usedcount = 0;
					for (int y = 0; y < 9; y++) {
						if (ValueUsed[y]) usedcount++;
					}

					// Same rule as for rows: the subset cells take these values between them, so
					// the other cells of the column cannot.
					if (usedcount == size) {
						//It has the required scribbles for that subset size

						//look for an occurrence of these scribbles in other cells of the column
						for (int g = 0; g < 9; g++) {
							//if not in subset
							boolean CellInSubset = false;
							for (int a = 0; a < size; a++) {
								if (counter[a] == g) {
									//cell is in subset of scribbles occurring
									CellInSubset = true;
								}
							}

							if (!CellInSubset) {
								for (int y = 0; y < 9; y++) {
									if ((ValueUsed[y]) && (MasterPossibilities[g][col][y])) {
										//can eliminate from this cell
										HintCells[g][col] = true;
										if (level < 3) {
											//also highlight the cells we get our scribble info from
											for (int a = 0; a < size; a++) {
												HintCells[counter[a]][col] = true;
											}
										}
										HintRow = g;
										HintColumn = col;
										HintValue = 0;
										HintScribble = y;
										HintScribbleChange = true;
										HintCategory = 7+size;
										MasterPossibilities[g][col][y] = false;
										return true; //found a scribble elimination
									}
								}
							}
						}
					} //end if acceptable
					//get a new state and re-try
					counter = GetNextCounter(counter, size);
				} //end of while for current counter state

			} //end of while for current column
		}
		//if we get this far naked subset not found
		return false;
	}

	/**
	 * Searches every block for naked subsets of the given size.
	 * If n cells of a block only have scribbles from the same n values, another
	 * cell in that block with one of those scribbles has that scribble eliminated.
	 *
	 * @param size The size of subset to look for (pair --> 2, quad --> 4).
	 * @param level The hint level, below 3 the subset cells are highlighted too
	 * @return Returns true if an elimination is found, otherwise false
	 */
	private static boolean MasterNakedSubsetInBlock(int size, int level) {
		//Size is 2 for a naked pair, 3 for naked triple etc

		boolean[] ValueUsed = new boolean[9];
		boolean CounterOkay = false;
		boolean CounterOkay2 = true;

		//Positions (0-8) within the block of the cells in the current subset, in descending order
		int[] counter = new int[size];
		int a = -1; //loop index over the subset
		int n = -1; //index within counter [i] for initialisation
		int usedcount = 0;

		for (int s = 0; s < 3; s++) {
			int r = 3 * s; //top row of the block
			for (int u = 0; u < 3; u++) {
				int v = 3 * u; //left column of the block

				n = -1;
				//initialise counter
				for (int z = size - 1; z >= 0; z--) {
					n++;
					counter[n] = z;
				}

				//While there are more combinations of cells to check
				while ((counter[0] != 9) && CounterOkay2) {
					CounterOkay = false;
					//Skip combinations containing cells without candidates
					while (!CounterOkay && (counter[0] != 9)) {

						//Start by assuming ok, then knock out as we find problems
						CounterOkay = true;
						for (int t = 0; t < size; t++) {
							// Block position 0-8 maps to row offset pos/3 and column offset pos%3,
							// so position 5 is row r+1, column v+2.
							if (MasterCellPossibilities(r+(counter[t]/3), v+(counter[t]%3)) == 0) {
								CounterOkay = false;
							}
						}

						//make the next counter if we have one to make
						if (!CounterOkay) {
							counter = GetNextCounter(counter, size);
						}
					}

					//make sure we have a valid combination, or we will be adding flawed info to HintCells
					if (counter[0] != 9) {
						//initialise vector
						for (int y = 0; y < 9; y++) {
							ValueUsed[y] = false;
						}
						for (int x = 0; x < size; x++) {
							for (int w = 0; w < 9; w++) {
								if (MasterPossibilities[r+(counter[x]/3)][v+(counter[x]%3)][w]) {
									ValueUsed[w] = true;
								}
							}
						}

						//count the distinct values used by the subset
						usedcount = 0;
						for (int y = 0; y < 9; y++) {
							if (ValueUsed[y]) usedcount++;
						}

						if (usedcount == size) {
							//It has the required scribbles for that subset size

							//look for an occurrence of these scribbles in other cells of the block
							for (int g = 0; g < 3; g++) {
								for (int h = 0; h < 3; h++) {
									//if not in subset
									boolean CellInSubset = false;
									for (a = 0; a < size; a++) {
										// The same numbering, 3*g+h, identifies the cell at row
										// offset g and column offset h.
										if (counter[a] == (3*g)+h) {
											//cell is in subset of scribbles occurring
											CellInSubset = true;
										}
									}

									if (!CellInSubset) {
										for (int y = 0; y < 9; y++) {
											if ((ValueUsed[y]) && (MasterPossibilities[r+g][v+h][y])) {
												//can eliminate from this cell
												HintCells[r+g][v+h] = true;
												if (level < 3){
													//also highlight the cells we get our scribble info from
													for (a = 0; a < size; a++) {
														//Translate from a block position 0-->8 to row and column
														HintCells[r+(counter[a]/3)][v+(counter[a]%3)] = true;
													}
												}
												HintRow = r+g;
												HintColumn = v+h;
												HintValue = 0;
												HintScribble = y;
												HintScribbleChange = true;
												HintCategory = 7+size;
												MasterPossibilities[r+g][v+h][y] = false;
												return true; //found a scribble elimination
											}
										}
									}
								}
							}
						} //end if statement
						//get a new state and re-try
						counter = GetNextCounter(counter, size);
					} //end of while for current counter state

				} //end of while for current block
			}
		}	//if we get this far a naked subset not found
		return false;
	}

	/**
	 * Placeholder for a hidden subset search; no hidden subsets are searched for.
	 *
	 * @param size The size of subset to look for (2 for pair, 3 for triple etc).
	 * @return Always false
	 */
	private static boolean MasterHiddenSubset(int size) {
		return false;
	}

	/**
	 * Used to set the difficulty of the current hint/assessed puzzle.
	 * The difficulty stored will always be the hardest step used.
	 * @param diff The integer difficulty of the current step
	 */
	private static void SetHintDifficulty(int diff) {
		// This only raises the value, so the stored difficulty is the highest group reached since
		// the last reset in rateDifficulty.
		if (diff > HintDifficulty)
			HintDifficulty = diff;
	}

	/**
	 * Converts the stored hint difficulty to a PuzzleDifficulty.
	 * @return difficulty of puzzle
	 */
	private static PuzzleDifficulty GetHintDifficulty() {

		// Any value other than 1 to 5 maps to NOT_RATED.
		switch(HintDifficulty) {
		case 5: return PuzzleDifficulty.INSANE;
		case 4: return PuzzleDifficulty.DIFFICULT;
		case 3: return PuzzleDifficulty.TRICKY;
		case 2: return PuzzleDifficulty.MILD;
		case 1: return PuzzleDifficulty.EASY;
		case 0: default: return PuzzleDifficulty.NOT_RATED;
		}
	}

	/**
	 * Returns the text to be displayed to the user depending on the hint category
	 * that is passed to it and the hint level that has been requested.
	 * Category 0 = invalid cell entered, 1 = naked single, 2 = hidden single,
	 * 3 = XYWing, 4 = XWing, 5 = incorrect scribble, 6 = Block-Row/Column,
	 * 7 = no scribbles entered, 8 = Block-Block, 9 to 15 = naked subsets of size 2 to 8,
	 * 21 and 22 = forcing chains, 23 and 24 = colouring, 99 = cell revealed.
	 *
	 * @param hint The category of the relevant hint, for the text
	 * @param level The level of hint expect the text to be returned for
	 * @return Returns the relevant text to be displayed as a hint
	 */
	private static String HintMessage (int hint, int level) {
		// Levels 1 and 2 have their own text. Any other level, including 3 and above, gets the
		// default branch, which describes a change already made.
		switch (hint) {
			case 0 : switch(level) {
					// ErrorCount is the count set by CountErrors during this hint.
					case 1 : return (ErrorCount == 1) ? "You have 1 error in your solution" : "You have " +ErrorCount+ " errors in your solution";
					case 2 : return "Amend the marked cell";
					default : return "The marked cell was an error";
				}
			case 1 : switch(level) {
					case 1 : return "Try checking for naked singles";
					case 2 : return "Look for a naked single in the marked cell";
					default : return "The marked cell was a naked single";
				}
			case 2 : switch(level) {
					case 1 : return "Try checking for hidden singles";
					case 2 : return "Look for a hidden single in the marked cell";
					default : return "The marked cell was a hidden single";
				 }
			case 3 : switch(level) {
					case 1 : return "Try using the XYWing solving strategy";
					case 2 : return "Apply the XYWing strategy to the marked cells";
					default : return "The marked cell had a scribble eliminated using the XYWing strategy";
				}
			case 4 : switch(level) {
					case 1 : return "Try using the XWing solving strategy";
					case 2 : return "Apply the XWing strategy to the marked cells";
					default : return "The marked cell had a scribble eliminated using the XWing strategy";
				}
			case 5 : switch(level) {
					case 1 : return "Try checking your scribbles";
					case 2 : return "Check your scribbles in the marked cell";
					default : return "The marked cell had an incorrect scribble";
				}
			case 6 : switch(level) {
					case 1 : return "Try applying the Block-Row/Column technique";
					case 2 : return "Apply the Block-Row/Column technique to the marked cells";
					default : return "The marked cell had a scribble eliminated using the Block-Row/Column technique";
				}
			case 7 : switch(level) {
					case 1 : return "Try using scribbles in more cells";
					case 2 : return "The marked cell has had some scribbles entered - Try adding scribbles to all cells";
					default : return "Try using the new scribbles";
				}
			case 8 : switch(level) {
					case 1 : return "Try applying the Block-Block technique";
					case 2 : return "Apply the Block-Block technique to the marked cells";
					default : return "The marked cell had a scribble eliminated using the Block-Block technique";
				}
			case 9 : switch(level) {
					case 1 : return "Try checking for a naked pair";
					case 2 : return "Try using the marked naked pair to eliminate a scribble in the marked cell";
					default : return "The marked cell had a scribble eliminated using a naked pair";
				}
			case 10 : switch(level) {
					case 1 : return "Try checking for a naked triple";
					case 2 : return "Try using the marked naked triple to eliminate a scribble in the marked cell";
				default : return "The marked cell had a scribble eliminated using a naked triple";
				}
			case 11 : switch(level) {
					case 1 : return "Try checking for a naked quad";
					case 2 : return "Try using the marked naked quad to eliminate a scribble in the marked cell";
				default : return "The marked cell had a scribble eliminated using a naked quad";
				}
			case 12 : switch(level) {
					case 1 : return "Try checking for a naked subset of size 5";
					case 2 : return "Try using the marked naked subset of size 5 to eliminate a scribble in the marked cell";
				default : return "The marked cell had a scribble eliminated using a naked subset of size 5";
				}
			case 13 : switch(level) {
					case 1 : return "Try checking for a naked subset of size 6";
					case 2 : return "Try using the marked naked subset of size 6 to eliminate a scribble in the marked cell";
				default : return "The marked cell had a scribble eliminated using a naked subset of size 6";
				}
			case 14 : switch(level) {
					case 1 : return "Try checking for a naked subset of size 7";
					case 2 : return "Try using the marked naked subset of size 7 to eliminate a scribble in the marked cell";
				default : return "The marked cell had a scribble eliminated using a naked subset of size 7";
				}
			case 15 : switch(level) {
					case 1 : return "Try checking for a naked subset of size 8";
					case 2 : return "Try using the marked naked subset of size 8 to eliminate a scribble in the marked cell";
				default : return "The marked cell had a scribble eliminated using a naked subset of size 8";
				}
			case 21 : switch(level) {
					case 1 : return "Try applying the Forcing Chains technique";
					case 2 : return "Apply the Forcing Chains technique to the marked cells";
				default : return "The marked cell could be deduced using Forcing Chains";
				}
			case 22 : switch(level) {
					case 1 : return "Try applying the Conflicting Forcing Chains technique";
					case 2 : return "Apply the Conflicting Forcing Chains technique to the marked cells";
				default : return "The marked cell had a scribble eliminated using the Conflicting Forcing Chains technique";
				}
			case 23 : switch(level) {
					case 1 : return "Try applying the Colouring technique";
					case 2 : return "Apply the Colouring technique to the marked cells";
				default : return "The marked cell could be deduced using the Colouring technique";
				}
			case 24 : switch(level) {
					case 1 : return "Try applying the Colouring technique";
					case 2 : return "A scribble can be eliminated by applying the Colouring technique to the marked cells";
				default : return "The marked cell had a scribble eliminated using the Colouring technique";
				}	
	
			//99 is used when no technique found the next step and a cell is revealed
			case 99 : switch(level) {
					case 1 : return "The hint system can help you no more - click again if you wish for it to reveal a cell";
					case 2 : return "The marked cell will be revealed if you click hint again";
				default : return "The marked cell was revealed at your request";		
			}
			// Categories without a case here get this text.
			default : return "The next move is too advanced for the hint system - sorry!";
			}
	}

	/**
	 * Rates the difficulty of a puzzle by solving a copy of it with the hint
	 * strategies. The rating is the hardest group of strategies needed, and the
	 * rating stops when the grid is complete, the strategies run out or the
	 * hardest group is reached.
	 *
	 * @param p The current Puzzle object used to rate the puzzle
	 * @return The difficulty rating of the puzzle
	 */
	public static PuzzleDifficulty rateDifficulty(Puzzle p) {

		System.out.println("HINT - Rating Difficulty");

		//Create a new Puzzle object to work with
		workPuzzle = p.clone();
		setPossibilities(workPuzzle);
		MasterPossibilities = possibilities;
		RemainingCells = CellsRemaining(workPuzzle);
		// Reset here so earlier hints do not raise the rating, since getHint never resets this
		// field. The loop tests RemainingCells before calling the strategies: on a full grid every
		// strategy fails and TrimMasterPossibilities would push HintDifficulty to 5. The
		// HintDifficulty<5 test stops once the hardest group has been needed, since the rating
		// cannot rise further.
		HintDifficulty = 0;

		//Continue looking for hints until grid is complete, or we run out of strategies
		while ((RemainingCells>0) && TrimMasterPossibilities(1) && (HintDifficulty<5)) {

			//We make changes to grid here based on what the hint tells us so we can continue
			if (HintValue != 0) {
				// Only placed values are written to the grid. A scribble elimination stays in
				// MasterPossibilities, so the next round of strategies builds on it.
				workPuzzle.getCell(HintRow,HintColumn).setValue((byte) HintValue);
				// Rebuilding after each placed value also discards every elimination made since
				// the previous value, because MasterPossibilities is the same array.
				setPossibilities(workPuzzle);
				MasterPossibilities = possibilities;
				// Counting down keeps the count without rescanning the grid.
				RemainingCells--;
			}
		}


		System.out.println("HINT - Rated Difficulty (0-5): " + HintDifficulty);

		//return the Difficulty level rating
		return GetHintDifficulty();
	}

	/**
	 * Looks for a naked or hidden single in the working puzzle and raises its
	 * difficulty accordingly. If neither is found, the difficulty is set to TRICKY.
	 *
	 * @return Returns true if a hint is found, otherwise false
	 */
	private static Boolean FoundHint() {
		if (NakedSingle(workPuzzle)) {
			// Only a puzzle still NOT_RATED becomes EASY, so a harder rating already set is kept.
			if (workPuzzle.getDifficulty() == PuzzleDifficulty.NOT_RATED) {
				workPuzzle.setDifficulty(PuzzleDifficulty.EASY);
			}
			return true;
		}
		if (HiddenSingle(workPuzzle)) {
			// MILD replaces only EASY or NOT_RATED.
			if (workPuzzle.getDifficulty() == PuzzleDifficulty.EASY || workPuzzle.getDifficulty() == PuzzleDifficulty.NOT_RATED) {
				workPuzzle.setDifficulty(PuzzleDifficulty.MILD);
			}
			return true;
		}
		// TRICKY is set whenever neither single is found, whatever the current rating.
		workPuzzle.setDifficulty(PuzzleDifficulty.TRICKY);
		return false;
	}

	/**
	 * Checks whether any entered value in {@code p} differs from the solution
	 *
	 * @param p The Puzzle object to scan for errors in the user solution
	 * @return Boolean value - true if an error exists, false otherwise
	 */
	public static boolean ErrorExists(Puzzle p) {
		System.out.println("method errorExists called");
		workPuzzle = p.clone();
		workPuzzle.resetGrid();
		workPuzzle = Generator.solve(workPuzzle);
		for (int a=0;a<9;a++) {
			for (int b=0;b<9;b++) {
				// Blank cells (0) are never errors; only entered values are compared with the
				// solution.
				if ( (p.getCell(a, b).getValue() != 0) && // cell has a value entered
						(workPuzzle.getCell(a, b).getValue() != p.getCell(a, b).getValue()) ){ // differs from solution
					// Returns at the first difference, while CountErrors makes the full count.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Scans the entire grid {@code p} for entered values not compatible with
	 * the solution.
	 * Called internally via the Error() method. This method calls the
	 * Generator to tell us the solution.<br>
	 * This method counts errors and highlights the FIRST one.
	 *
	 * @param p The Puzzle object to check for errors in the entered values.
	 */
	private static void CountErrors(Puzzle p) {

		ErrorCount = 0;
		workPuzzle = p.clone();
		workPuzzle.resetGrid();
		workPuzzle = Generator.solve(workPuzzle);
		for (int a=0;a<9;a++) {
			for (int b=0;b<9;b++) {
				if ( (p.getCell(a, b).getValue() != 0) && 
						(workPuzzle.getCell(a, b).getValue() != p.getCell(a, b).getValue()) ){
					ErrorCount++;
					// Every difference is counted, but only the first in row-major order is
					// marked.
					if (ErrorCount == 1) {
						HintCells[a][b] = true;
						HintRow = a;
						HintColumn = b;
						// At level 3, RevealValue writes this 0 into the cell, clearing the wrong
						// entry.
						HintValue = 0;
					}
				}
			}
		}

	}

	/**
	 * Clears the hint cells before specifying the cells for the next hint.
	 * Both the UI and the back-end grid need to be cleared of hint markers.
	 *
	 * @param p Current Puzzle object We are working with
	 */
	private static void ClearHintCells(Puzzle p) {
		//Remove current hint cell markers from Hint system store (back-end)
		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++) {
				HintCells[a][b] = false;
				//remove current hint cell markers from front-end grid
				p.getCell(a, b).setHintSelected(false);
			}
		}
	}

	/**
	 * Sets the hint cells after locating the 'next' set of hint cells.
	 * Both the UI and the back-end grid need to be marked for the user
	 * to know which cells to focus on as hint cells.
	 *
	 * @param p Current Puzzle object we are working with
	 */
	private static void SetHintCells(Puzzle p) {
		//Set current hint cell markers from Hint system store
		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++) {
				// This only adds markers, so cells already marked on the puzzle, such as by
				// NotUsingScribbles, stay marked. Clearing has to happen before this call.
				if (HintCells[a][b]) p.getCell(a, b).setHintSelected(true);
			}
		}
	}

	/**
	 * Determines whether or not a Naked Single exists in the given grid,
	 * a blank cell that can hold only one value. <br>
	 * The HintCells store is updated to mark the single.
	 *
	 * @param p The Puzzle object to search for naked singles
	 * @return Boolean value - true if a naked single exists, false otherwise
	 */
	private static Boolean NakedSingle(Puzzle p) {
		//check for naked singles
		int value = 0;
		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++) {
				if (p.getCell(a, b).getValue() == 0) {
					int count = 0;	//count is the number of values the cell cannot hold
					//loop through all possible values
					for (int c=1; c<10; c++)
						if (ValueInRow(p, a, c) || ValueInColumn(p, b, c) || ValueInBlock(p, a, b, c))
							count++;
						else
							value = c;
					// count counts excluded values, so 8 excluded leaves exactly one, which is
					// value. A cell with all 9 excluded is skipped.
					if (count == 8) {
						HintCells[a][b] = true;
						HintRow = a;
						HintColumn = b;
						HintValue = value;
						return true; //we found a naked single
					}
				}
			}
		}
		return false; //naked single not found
	}

	/**
	 * Determines whether or not a Hidden Single exists in the given grid, a
	 * value that can only be placed in one cell of a row, column or block.
	 * Updates the HintCells store to mark the single.
	 *
	 * @param p The Puzzle object to search for hidden singles
	 * @return Boolean value - true if hidden single exists, false otherwise
	 */
	private static Boolean HiddenSingle(Puzzle p) {
		int a = 0, b = 0; //loop counter vars used in function
		//Assume false to be returned until proven otherwise
		Boolean found = false;
		//Check the rows for hidden single
		for (a=0; a<9 && !found; a++)
			found = CheckRowForHiddenSingle(p, a);
		//check the columns for hidden single
		for (a=0; a<9 && !found; a++)
			found = CheckColumnForHiddenSingle(p, a);
		//Check each block for hidden singles
		for (a=0; a<3 && b<3 && !found; ) {
			found = CheckBlockForHiddenSingle(p, a, b);
			// b and a walk the 3x3 blocks in row order, so block (1,0) comes after (0,2). The loop
			// condition stops as soon as a single is found.
			if (++b==3) {
				b=0; a++;
			}
		}
		return found;
	}

	/**
	 * The method searches for a hidden single in the given row of the grid.
	 * A hidden single is a value that can occur in only one place in that row.
	 * If a single is found, the method returns true, sets the cell in
	 * the hint cells store, and updates HintValue, HintRow and HintColumn.
	 *
	 * @param p The Puzzle object we are working with
	 * @param row The row we want to search
	 * @return Returns true if a hidden single was found. Otherwise false.
	 */
	private static Boolean CheckRowForHiddenSingle(Puzzle p, int row) {
		//Count of possible cells for each value (1-9)
		int[] Possibilities = new int[10];
		int Column = 0, Value = 0;
		Boolean found = false;
		for (int a=1; a<10; a++) {
			for (int b=0; b<9; b++) {
				//If cell blank and value not used in its row, column or block
				if ( (p.getCell(row, b).getValue() == 0) && (!ValueInRow(p, row, a)) &&
								(!ValueInColumn(p, b, a)) && (!ValueInBlock(p, row, b, a)) )
					//Increment count of possible columns the value can occur in
					Possibilities[a]++;
				//If value can so far occur in only one cell of this row
				if ( (Possibilities[a]==1) && (Value==0) ) {
					//'Select' value as possible for the current loop iteration
					Value = a; Column = b;
				}
				//Unselect value if it comes up again.
				if ( (Possibilities[a]>1) && (Value==a) )
					Value = 0;
			}
		} //Value will be a value that can occur only once in this row
		// Value ends as the lowest value with exactly one possible cell in the row. Once a value's
		// count stays at 1, Value is no longer 0 and no later value can replace it, while a count
		// reaching 2 clears it. For example, if 4 fits only column 6 and 7 fits only column 2,
		// Value is 4 and Column is 6.
		if (Value != 0) {
			found = true;
			//select cell in which this value occurs
			HintCells[row][Column] = true;
			HintRow = row;
			HintColumn = Column;
			HintValue = Value;
		}
		return found;
	}

	/**
	 * The method searches for a hidden single in the given column of the grid.
	 * A hidden single is a value that can occur in only one place in that column.
	 * If a single is found, the method returns true, sets the cell in
	 * the hint cells store, and updates HintValue, HintRow and HintColumn.
	 * 
	 * @param p The Puzzle object we are working with
	 * @param column The column we want to search
	 * @return Returns true if a hidden single was found. Otherwise false.
	 */
	private static Boolean CheckColumnForHiddenSingle(Puzzle p, int column) {
		//Count of possible cells for each value (1-9)
		int[] Possibilities = new int[10];
		int row = 0, Value = 0;
		Boolean found = false;
		for (int a=1; a<10; a++) {
			for (int b=0; b<9; b++) {
				//If cell blank and value not used in its row, column or block
				if ( (p.getCell(b, column).getValue() == 0) &&
						(!ValueInRow(p, b, a)) &&
						(!ValueInColumn(p, column, a)) && 
						(!ValueInBlock(p, b, column, a)) )
					//Increment count of possible rows the value can occur in
					Possibilities[a]++;
				//If value can so far occur in only one cell of this column
				if ( (Possibilities[a]==1) && (Value==0) ) {
					//'Select' value as possible for the current loop iteration
					Value = a; row = b;
				}
				//Unselect value if it comes up again.
				if ( (Possibilities[a]>1) && (Value==a) )
					Value = 0;
			}
		} //Value will be a value that can occur only once in this column
		if (Value != 0) {
			found = true;
			//select cell in which this value occurs
			HintCells[row][column] = true;
			HintRow = row;
			HintColumn = column;
			HintValue = Value;
		}
		return found;
	}

	/**
	 * The method searches for a hidden single in the given block of the grid.
	 * A hidden single is a value that can occur in only one place in that block.
	 * If a single is found, the method returns true, sets the cell in
	 * the hint cells store, and updates HintValue, and the HintRow/Column.
	 * 
	 * @param p The Puzzle object we are working with
	 * @param row The row the block we want to search is in [0-2]
	 * @param column The column the block we want to search is in [0-2]
	 * @return Returns true if a hidden single was found. Otherwise false.
	 */
	private static Boolean CheckBlockForHiddenSingle(Puzzle p, int row, int column) {
		//Count of possible cells for each value (1-9)
		int[] Possibilities = new int[10];
		int Value = 0, BlockRow = 0, BlockColumn = 0;
		Boolean found = false;
		for (int a=1; a<10; a++) {
			for (int b=row*3; b<(row*3)+3; b++)
				for (int c=column*3; c<(column*3)+3; c++) {
					//If cell blank and value not used in its row, column or block
					if ( (p.getCell(b, c).getValue() == 0) &&
							(!ValueInRow(p, b, a)) &&
							(!ValueInColumn(p, c, a)) && 
							(!ValueInBlock(p, b, c, a)) ) {
						//Increment count of possible cells the value can occur in
						Possibilities[a]++;
					}
					//If value can so far occur in only one cell of this block
					if ( (Possibilities[a]==1) && (Value==0) ) {
						//'Select' value as possible for the current loop iteration
						Value = a; BlockRow = b; BlockColumn = c;
					}
					//Unselect value if it comes up again.
					if ( (Possibilities[a]>1) && (Value==a) )
						Value = 0;
				}
		} //Value will be a value that can occur only once in this block
		if (Value != 0) {
			found = true;
			//Highlight the cell in which this value occurs
			HintCells[BlockRow][BlockColumn] = true;
			HintRow = BlockRow;
			HintColumn = BlockColumn;
			HintValue = Value;
		}
		return found;
	}

	/**
	 * Checks whether or not a given value exists in the given column of the
	 * given Puzzle object.
	 *
	 * @param p The Puzzle object we are working on
	 * @param column The column to search
	 * @param value The value to find in that column
	 * @return Boolean value - true if the value is in that column, false otherwise
	 */
	private static Boolean ValueInColumn(Puzzle p, int column, int value) {
		Boolean found = false;
		for (int a=0; (!found && a<9); a++)
			if (p.getCell(a,column).getValue() == value)
				found = true;
		return found;
	}

	/**
	 * Checks whether or not a given value exists in the given row of the
	 * given Puzzle object.
	 *
	 * @param p The Puzzle object we are working on
	 * @param row The row to search
	 * @param value The value to find in that row
	 * @return Boolean value - true if the value is in that row, false otherwise
	 */
	private static Boolean ValueInRow(Puzzle p, int row, int value) {
		Boolean found = false;
		for (int a=0; (!found && a<9); a++)
			if (p.getCell(row,a).getValue() == value)
				found = true;
		return found;
	}

	/**
	 * Checks whether or not a given value exists in the 3x3 block containing
	 * the given cell of the given Puzzle object.
	 *
	 * @param p The Puzzle object we are working on
	 * @param row The row of a cell in the block
	 * @param column The column of a cell in the block
	 * @param value The value to find in that block
	 * @return Boolean value - true if value is in that block, false otherwise
	 */
	private static Boolean ValueInBlock(Puzzle p, int row, int column, int value) {
		Boolean found = false;
		// Integer division rounds down to the block's first row and column, so row 5 gives 3.
		int a = 3*(row/3), b = 3*(column/3); //a = root row, b = root column of block
		for (int i=a; (!found && i<(a+3)); i++)
			for (int j=b; (!found && j<(b+3)); j++)
				if (p.getCell(i,j).getValue() == value)
					found = true;
		return found;
	}

	/**
	 * Counts the number of cells with no value entered in the grid 
	 * contained with the specified Puzzle object.
	 * 
	 * @param p The Puzzle object we are working with
	 * @return The number of zero valued cells in the given Puzzle object
	 */
	private static int CellsRemaining(Puzzle p) {
		int remaining = 81;
		for (int a=0; a<9; a++)
			for (int b=0; b<9; b++)
				if (p.getCell(a,b).getValue()!=0) {
					remaining--;
				}
		return remaining;
	}

	/**
	 * The method is used to update the puzzle to hold the next hint it has 
	 * found.
	 * 
	 * @param p The puzzle to be updated with the next hint
	 * @param uiframe The frame the puzzle is being played on
	 */
	private static void RevealValue(Puzzle p, UIFrame uiframe) {
		// The copy is taken before the change and is what changeMade receives.
		workPuzzle = p.clone();
		// For scribble hints and error hints HintValue is 0, so the cell is left blank; this is
		// how a wrong entered value is cleared.
		p.getCell(HintRow,HintColumn).setValue((byte) HintValue);
		System.out.println("HintValue: " + HintValue);
		// HintScribble is the 0-based index, the same indexing getScribble uses in ScribbleErrors.
		if (HintScribbleChange) p.getCell(HintRow,HintColumn).setScribble(HintScribble, false);
		uiframe.changeMade(workPuzzle);
	}

	//Checks for errors in the entered values, counting them and marking the first
	private static boolean Error(Puzzle p) {
		//Check for any errors in the entered values
		if (!ErrorExists(p)) return false;
		//If any error, highlight the first one found and count the errors.
		CountErrors(p);
		// HintMessage(0, level) reports the ErrorCount and the marked cell that CountErrors has
		// just set.
		return true;
	}

	/**
	 * Determines whether or not a Naked Pair is found in any row, column or
	 * block, marking the cells of any pair found as hint selected.
	 *
	 * @param p The Puzzle object the user is working with
	 * @return Boolean value - true if a pair exists, false otherwise
	 */
	private static boolean NakedPair(Puzzle p) {
		//check for a naked pair in each row, column and block
		boolean returnvalue = false;
		// Every row, column and block is searched without stopping at the first find, so several
		// subsets can be marked at once.
		for (int a=0; a<9; a++)
			//check rows
			if (NakedSubsetInRow(p, a, 2))
				returnvalue = true;
		for (int a=0; a<9; a++)
			//check columns
			if (NakedSubsetInColumn(p, a, 2))
				returnvalue = true;
		for (int a=0; a<3; a++)
			for (int b=0; b<3; b++)
				//check blocks
				if (NakedSubsetInBlock(p, a, b, 2))
					returnvalue = true;
		return returnvalue;
	}

	/**
	 * Looks for two cells in the given row that have the same two possible
	 * values, and marks them as hint selected.
	 *
	 * @param p The Puzzle object the user is working with
	 * @param row The row to search for naked pairs in
	 * @return Boolean value - true if naked pair exists in this row, false otherwise
	 */
	private static boolean NakedPairInRow(Puzzle p, int row) {
		int[][] Possibilities = new int[9][3];
		for (int a=0; a<9; a++) {
			Possibilities[a][0] = 0; //possibility count
			Possibilities[a][1] = 0; //first possible value
			Possibilities[a][2] = 0; //second possible value
			// Values are tried in increasing order, so the two stored values are ascending. Two
			// cells with the same pair, such as both {3, 7}, match slot by slot.
			for (int b=1; b<10; b++)
				if (p.getCell(row, a).getValue()==0 && !ValueInRow(p,row,b) && !ValueInColumn(p,a,b) && !ValueInBlock(p,row,a,b))
					//update array data
					if ( (++Possibilities[a][0])==1 )
						Possibilities[a][1] = b;
					else if (Possibilities[a][0]==2)
						Possibilities[a][2] = b;
		}
		// Only cell pairs with b < a are compared, so each pair of cells is checked once.
		for (int a=1; a<9; a++)
			for (int b=0; b<a; b++)
				if ( (Possibilities[a][0]==2) && (Possibilities[b][0]==2) &&
								(Possibilities[a][1]==Possibilities[b][1]) &&
								(Possibilities[a][2]==Possibilities[b][2]) ) {
					//select the cells of the pair
					p.getCell(row, a).setHintSelected(true);
					p.getCell(row, b).setHintSelected(true);
					return true;
				}
		return false;
	}

	/**
	 * Looks for two cells in the given column that have the same two possible
	 * values, and marks them as hint selected.
	 *
	 * @param p The Puzzle object the user is working with
	 * @param column The column to search for naked pairs in
	 * @return Boolean value - true if naked pair exists in this column, false otherwise
	 */
	private static boolean NakedPairInColumn(Puzzle p, int column) {
		int[][] Possibilities = new int[9][3];
		for (int a=0; a<9; a++) {
			Possibilities[a][0] = 0; //possibility count
			Possibilities[a][1] = 0; //first possible value
			Possibilities[a][2] = 0; //second possible value
			for (int b=1; b<10; b++)
				if (p.getCell(a, column).getValue()==0 && !ValueInRow(p,a,b) && !ValueInColumn(p,column,b) && !ValueInBlock(p,a,column,b))
					//update array data
					if ( (++Possibilities[a][0])==1 )
						Possibilities[a][1] = b;
					else if (Possibilities[a][0]==2)
						Possibilities[a][2] = b;
		}
		for (int a=1; a<9; a++)
			for (int b=0; b<a; b++)
				if ( (Possibilities[a][0]==2) && (Possibilities[b][0]==2) &&
								(Possibilities[a][1]==Possibilities[b][1]) &&
								(Possibilities[a][2]==Possibilities[b][2]) ) {
					//select the cells of the pair
					p.getCell(a, column).setHintSelected(true);
					p.getCell(b, column).setHintSelected(true);
					return true;
				}
		return false;
	}

	/**
	 * Searches a given block of the given grid and returns true if a naked pair
	 * is found. A naked pair is two cells with the same two possible values. The
	 * cells of the pair are marked as hint selected.
	 * 
	 * @param p The Puzzle object the user is working with
	 * @param row The row of the block to search for naked pairs in [0-2]
	 * @param column The column of the block to search for naked pairs in [0-2]
	 * @return Boolean value - true if naked pair exists in this block, false otherwise
	 */
	private static boolean NakedPairInBlock(Puzzle p, int row, int column) {
		int a = 3*row, b = 3*column, n = -1;
		int[][] Possibilities = new int[9][3];
		for (int i=a; i<(a+3); i++)
			for (int j=b; j<(b+3); j++) {
				n++;
				Possibilities[n][0] = 0; //possibility count
				Possibilities[n][1] = 0; //first possible value
				Possibilities[n][2] = 0; //second possible value
				for (int k=1; k<10; k++)
					if ( p.getCell(i, j).getValue()==0 && !ValueInRow(p,i,k) && !ValueInColumn(p,j,k) && !ValueInBlock(p,i,j,k) )
						//update array data
						if ( (++Possibilities[n][0])==1 )
							Possibilities[n][1] = k;
						else if (Possibilities[n][0]==2)
							Possibilities[n][2] = k;
			}
		// Position i in 0-8 maps to row a+i/3 and column b+i%3.
		for (int i=1; i<9; i++)
			for (int j=0; j<i; j++)
				if ( (Possibilities[i][0]==2) && (Possibilities[j][0]==2) &&
								(Possibilities[i][1]==Possibilities[j][1]) &&
								(Possibilities[i][2]==Possibilities[j][2]) ) {
					//select the cells of the pair
					p.getCell(a+(i/3), b+(i%3)).setHintSelected(true);
					p.getCell(a+(j/3), b+(j%3)).setHintSelected(true);
					return true;
				}
		return false;
	}

	/**
	 * If the method finds a naked subset of size (n) in the row passed to it,
	 * then it returns true and selects those cells with those n values being
	 * the only values remaining.
	 *
	 * @param p The Puzzle object the user is working with
	 * @param row The row to search for a naked subset in
	 * @param size The size of subset to look for (2 for pair, 3 for triple etc).
	 * @return Boolean value - True if a subset was found in that row, false otherwise
	 */
	private static boolean NakedSubsetInRow(Puzzle p, int row, int size) {
		//Size is 2 for a naked pair, 3 for naked triple etc
		boolean[] used = new boolean[9];
		boolean returnvalue = false;
		boolean CounterOkay = false;
		boolean CounterOkay2 = true;
		//Possibilities of 0=count, 1-9 possible values
		int[][] Possibilities = new int[9][10];
		//Positions (1-9) of the cells in the current subset, in descending order
		int[] counter = new int[size];
		int a = -1; //index within possibilities for initialisation
		int n = -1; //index within counter [i] for initialisation
		int usedcount = 0;

		//fill out Possibilities array
		for (a=0; a<9; a++) {
			for (int z=0; z<=9; z++) Possibilities[a][z] = 0;
			for (int b=1; b<10; b++)
				if ( p.getCell(row, a).getValue()==0 && !ValueInRow(p,row,b) && 
					!ValueInColumn(p,a,b) && !ValueInBlock(p,row,a,b) ) {
					Possibilities[a][0]++;
					// Possibilities[a] holds the count first and then the values, so a cell with
					// candidates 3 and 7 gives {2, 3, 7, 0, ...}.
					Possibilities[a][Possibilities[a][0]] = b;
				}
		}
		// Positions here are 1-9, one more than the column index, so the search ends when
		// counter[0] reaches 10.
		for (int z=size; z>0; z--) {
			n++;
			counter[n] = z;
		}

		// usedcount == size ends the search with counter still holding the subset, which the
		// marking below relies on.
		while ((counter[0] != 10) && (usedcount != size) && (CounterOkay2)) {
			CounterOkay = false;
			//Skip combinations containing cells without candidates
			while (!CounterOkay && (counter[0] != 10)) {

				//Start by assuming okay, then knock out as we find problems
				CounterOkay = true;
				for (int t = 0; t < size; t++) {
					if (Possibilities[counter[t]-1][0] == 0) {
						CounterOkay = false;
					}
				}

				//make the next counter if we have one to make
				if (!CounterOkay) {
					counter = GetNextCounter(counter, size);
				}
			}

			//make sure we have a valid combination
			if (counter[0] != 10) {
				//Each possible scribble value, whether it is found in any of the cells being checked (9, 0-->8)
				for (int y=0; y<9; y++) used[y] = false;
				//Subtract one because of array range difference 1-->9, 0-->8.
				for (int x=0; x < size; x++)
					for (int w=1; w<10; w++) {
						if (Possibilities[counter[x]-1][w] != 0) {
							// used is indexed by value minus one, so value 7 sets used[6].
							used[Possibilities[counter[x]-1][w]-1] = true;
						}
					}
				usedcount = 0;
				for (int y=0; y<9; y++) if (used[y]) usedcount++;
				if (usedcount == size) {
					returnvalue = true; //There is a naked subset of correct size
				} else {
					//try again with a different state of counters
					counter = GetNextCounter(counter, size);
				}
			}
		}
		if (returnvalue) { //select the subset cells
			// counter holds positions 1-9, so one is subtracted to get the column.
			for (a=0; a<size; a++) p.getCell(row, counter[a]-1).setHintSelected(true);
			return returnvalue;
		} else {
			return returnvalue;
		}
	}

	/**
	 * If the method finds a naked subset of size (n) in the column passed to it,
	 * then it returns true and selects those cells with those n values being
	 * the only values remaining.
	 *
	 * @param p The Puzzle object the user is working with
	 * @param column The column to search for a naked subset in
	 * @param size The size of subset to look for (2 for pair, 3 for triple etc).
	 * @return Boolean value - True if a subset was found in that column, false otherwise
	 */
	private static boolean NakedSubsetInColumn(Puzzle p, int column, int size) {
		//Size is 2 for a naked pair, 3 for naked triple etc
		boolean[] used = new boolean[9];
		boolean returnvalue = false;
		boolean CounterOkay = false;
		boolean CounterOkay2 = true;
		//Possibilities of 0=count, 1-9 possible values
		int[][] Possibilities = new int[9][10];
		//Positions (1-9) of the cells in the current subset, in descending order
		int[] counter = new int[size];
		int a = -1; //index within possibilities for initialisation
		int n = -1; //index within counter [i] for initialisation
		int usedcount = 0;

		//fill out Possibilities array
		for (a=0; a<9; a++) {
			for (int z=0; z<=9; z++) Possibilities[a][z] = 0;
			for (int b=1; b<10; b++)
				if ( p.getCell(a, column).getValue()==0 && !ValueInRow(p,a,b) &&
							!ValueInColumn(p,column,b) && !ValueInBlock(p,a,column,b) ) {
					Possibilities[a][0]++;
					Possibilities[a][Possibilities[a][0]] = b;
				}
		}
		
		for (int z=size; z>0; z--) {
			n++;
			counter[n] = z;
		}

		while ((counter[0] != 10) && (usedcount != size) && (CounterOkay2)) {

			CounterOkay = false;
			//Skip combinations containing cells without candidates
			while (!CounterOkay && (counter[0] != 10)) {

				//Start by assuming okay, then knock out as we find problems
				CounterOkay = true;
				for (int t = 0; t < size; t++) {
					if (Possibilities[counter[t]-1][0] == 0) {
						CounterOkay = false;
					}
				}

				//make the next counter if we have one to make
				if (!CounterOkay) {
					counter = GetNextCounter(counter, size);
				}
			}

			//make sure we have a valid combination
			if (counter[0] != 10) {
				//Each possible scribble value, whether it is found in any of the cells being checked 
				for (int y=0; y<9; y++) used[y] = false;
				//Subtract one because of array range difference 1-->9, 0-->8
				for (int x=0; x < size; x++)
					for (int w=1; w<10; w++) {
						if (Possibilities[counter[x]-1][w] != 0) {
							used[Possibilities[counter[x]-1][w]-1] = true;
						}
					}
				usedcount = 0;
				for (int y=0; y<9; y++) if (used[y]) usedcount++;
				if (usedcount == size) {
					returnvalue = true; //There is a naked subset of correct size
				} else {
					//try again with a different state of counters
					counter = GetNextCounter(counter, size);
				}
			}
		}
		if (returnvalue) { //select the subset cells
			for (a=0; a<size; a++) p.getCell(counter[a]-1, column).setHintSelected(true);
			return returnvalue;
		} else {
			return returnvalue;
		}
	}

	/**
	 * If the method finds a naked subset of size (n) in the block passed to it
	 * then it returns true and selects those cells with those n values being
	 * the only values remaining.
	 *
	 * @param p The Puzzle object the user is working with
	 * @param BlockRow The row of the block to search for naked pairs in [0-2]
	 * @param BlockColumn The column of the block to search for naked pairs in [0-2]
	 * @param size The size of subset to look for (2 for pair, 3 for triple etc).
	 * @return Boolean value - True if a subset was found in that block, false otherwise
	 */
	private static boolean NakedSubsetInBlock(Puzzle p, int BlockRow, int BlockColumn, int size) {
		//Size is 2 for a naked pair, 3 for naked triple etc
		boolean[] used = new boolean[9];
		boolean returnvalue = false;
		boolean CounterOkay = false;
		boolean CounterOkay2 = true;
		//Possibilities of 0=count, 1-9 possible values
		int[][] Possibilities = new int[9][10];
		//Positions (1-9) of the cells in the current subset, in descending order
		int[] counter = new int[size];
		int a = -1; //index within possibilities for initialisation
		int n = -1; //index within counter [i] for initialisation
		int usedcount = 0;

		//ints holding block array co-ordinates (topmost row value, leftmost column value)
		int row = 3*BlockRow, column = 3*BlockColumn;
		//Set possibilities
		for (int s=row; s<row+3; s++)
			for (int t=column; t<column+3; t++) {
				a++;
				for (int z=0; z<=9; z++) Possibilities[a][z] = 0;
				for (int b=1; b<10; b++)
					if (p.getCell(s, t).getValue()==0 && !ValueInRow(p,s,b) && 
							!ValueInColumn(p,t,b) && !ValueInBlock(p,s,t,b) ) {
						Possibilities[a][0]++;
						Possibilities[a][Possibilities[a][0]] = b;
					}
			}

		for (int z=size; z>0; z--) {
			n++;
			counter[n] = z;
		}

		while ((counter[0] != 10) && (usedcount != size) && (CounterOkay2)) {

			CounterOkay = false;
			//Skip combinations containing cells without candidates
			while (!CounterOkay && (counter[0] != 10)) {

				//Start by assuming okay, then knock out as we find problems
				CounterOkay = true;
				for (int t = 0; t < size; t++) {
					if (Possibilities[counter[t]-1][0] == 0) {
						CounterOkay = false;
					}
				}

				//make the next counter if we have one to make
				if (!CounterOkay) {
					counter = GetNextCounter(counter, size);
				}
			}

			//make sure we have a valid combination
			if (counter[0] != 10) {
				//Each possible scribble value, whether it is found in any of the cells being checked 
				for (int y=0; y<9; y++) used[y] = false;
				//Subtract one because of array range difference 1-->9, 0-->8
				for (int x=0; x < size; x++)
					for (int w=1; w<10; w++) {
						if (Possibilities[counter[x]-1][w] != 0) {
							used[Possibilities[counter[x]-1][w]-1] = true;
						}
					}
				usedcount = 0;
				for (int y=0; y<9; y++) if (used[y]) usedcount++;
				if (usedcount == size) {
					returnvalue = true; //There is a naked subset of correct size
				} else {
					//try again with a different state of counters
					counter = GetNextCounter(counter, size);
				}
			}
		}
		if (returnvalue) { //select the subset cells
			// Position p in 1-9 maps to row offset (p-1)/3 and column offset (p-1)%3.
			for (int u=0; u<size; u++) p.getCell(row+((counter[u]-1)/3), column+((counter[u]-1)%3)).setHintSelected(true);
			return returnvalue;
		} else {
			return returnvalue;
		}
	}

	/**
	 * Advances {@code counter}, a descending list of cell positions, to the
	 * next combination. The rightmost position that can be raised without
	 * reaching its left neighbour is incremented, and the positions after it
	 * are reset to their lowest values.
	 *
	 * @param counter The current combination, changed in place
	 * @param size The size of the {@code int} array {@code counter}
	 * @return {@code counter}, holding the next combination
	 */
	private static int[] GetNextCounter (int[] counter, int size) {
		// For size 3 the combinations run [2, 1, 0], [3, 1, 0], [3, 2, 0], [3, 2, 1], [4, 1, 0]
		// and so on, ordered by their highest position.
		int n;
		//find the rightmost position that can be raised
		for (n = size-1; ((n>0) && ( (counter[n]+1) == counter[n-1])); n--) {};

		// When no later position can be raised, n stops at 0 and the leading position is raised.
		counter[n]++;

		//reset the positions after the one raised
		if (n != (size-1)) {
			for (int a = (n+1); a < size; a++) {
				// size-a-1 is the lowest value for slot a, so slot size-1 gets 0 and slot size-2
				// gets 1.
				counter[a] = size-a-1;
			}
		}

		return counter;
	}

	/**
	 * Returns whether or not an XWing elimination exists. If a scribble value
	 * occurs in exactly two columns in each of two rows, and these are the same
	 * two columns, the scribble can be eliminated from the other cells of those
	 * columns. The same is then checked with rows and columns swapped.
	 * 
	 * @param level The level of hint - 2 highlights the four XWing cells too.
	 * @return Boolean value - true if an XWing was found, false otherwise
	 */
	private static boolean XWing(int level) {
		int pos1_1 = -1;
		int pos2_1 = -1;
		int pos1_2 = -1;
		int pos2_2 = -1;
		//First look along rows
		for (int a = 0; a < 9; a++) {
			for (int b = 0; b < 9; b++) {
				//find the columns of the scribble in row a
				int c = 0;
				int count1 = 0;
				// Scanning stops at a third match, so a count1 of 2 means exactly two cells.
				// pos1_1 is then the lower column and pos2_1 the higher.
				while ((c < 9) && (count1 < 3)) {
					if (MasterPossibilities[a][c][b]) {
						count1++;
						if (count1 == 1) pos1_1 = c;
						if (count1 == 2) pos2_1 = c;
					}
					c++;
				}
				//If the scribble occurs exactly twice in this row
				if (count1 == 2) {
					// Only rows below a are paired, so each pair of rows is tried once.
					for (int d = a + 1; d < 9; d++) {
						//find the columns of the scribble in row d
						c = 0;
						int count2 = 0;
						while ((c < 9) && (count2 < 3)) {
							if (MasterPossibilities[d][c][b]) {
								count2++;
								if (count2 == 1) pos1_2 = c;
								if (count2 == 2) pos2_2 = c;
							}
							c++;
						}

						//If the second row has the scribble in the same two columns
						if ((count2 == 2) && (pos1_1 == pos1_2) && (pos2_1 == pos2_2)) {
							// Each of the two rows holds the value in one of these two columns,
							// and together they take both columns. So no other row can hold it in
							// either column.
							for (int g = 0; g < 9; g++) {
								//Loop over the other rows
								if ((g != a) && (g != d)) {
									if (MasterPossibilities[g][pos1_1][b]) {
										// The four corner cells are marked only at level 2. Level
										// 1 displays no cells, and level 3 or more marks only the
										// changed cell.
										if (level == 2) {
											//Highlight the XWing cells
											HintCells[a][pos1_1] = true;
											HintCells[d][pos1_2] = true;
											HintCells[a][pos2_1] = true;
											HintCells[d][pos2_2] = true;
										}
										//Identify the element with the deductible scribble and eliminate it
										HintCells[g][pos1_1] = true;
										HintRow = g;
										HintColumn = pos1_1;
										HintScribble = b;
										HintScribbleChange = true;
										HintValue = 0;
										HintCategory = 4;
										MasterPossibilities[g][pos1_1][b] = false;
										return true;
									}
									if (MasterPossibilities[g][pos2_1][b]) {
										if (level == 2) {
											//Highlight the XWing cells
											HintCells[a][pos1_1] = true;
											HintCells[d][pos1_2] = true;
											HintCells[a][pos2_1] = true;
											HintCells[d][pos2_2] = true;
										}
										//Identify the element with the deductible scribble and eliminate it
										HintCells[g][pos2_1] = true;
										HintRow = g;
										HintColumn = pos2_1;
										HintScribble = b;
										HintScribbleChange = true;
										HintValue = 0;
										HintCategory = 4;
										MasterPossibilities[g][pos2_1][b] = false;
										return true;
									}
								}
							}
						}
					}
				}
			}
		}

		//Now look along columns
		for (int a = 0; a < 9; a++) {
			for (int b = 0; b < 9; b++) {
				//find the rows of the scribble in column a
				int c = 0;
				int count1 = 0;
				while ((c < 9) && (count1 < 3)) {
					if (MasterPossibilities[c][a][b]) {
						count1++;
						if (count1 == 1) pos1_1 = c;
						if (count1 == 2) pos2_1 = c;
					}
					c++;
				}
				//If the scribble occurs exactly twice in this column
				if (count1 == 2) {
					for (int d = a + 1; d < 9; d++) {
						//find the rows of the scribble in column d
						c = 0;
						int count2 = 0;
						while ((c < 9) && (count2 < 3)) {
							if (MasterPossibilities[c][d][b]) {
								count2++;
								if (count2 == 1) pos1_2 = c;
								if (count2 == 2) pos2_2 = c;
							}
							c++;
						}

						//If the second column has the scribble in the same two rows
						if ((count2 == 2) && (pos1_1 == pos1_2) && (pos2_1 == pos2_2)) {
							// Here a and d are columns, and pos1_1 and pos2_1 are rows.
							for (int g = 0; g < 9; g++) {
								//Loop over the other columns
								if ((g != a) && (g != d)) {
									if (MasterPossibilities[pos1_1][g][b]) {
										if (level == 2) {
											//Highlight the XWing cells
											HintCells[pos1_1][a] = true;
											HintCells[pos1_2][d] = true;
											HintCells[pos2_1][a] = true;
											HintCells[pos2_2][d] = true;
										}
										//Identify the element with the deductible scribble and eliminate it
										HintCells[pos1_1][g] = true;
										HintRow = pos1_1;
										HintColumn = g;
										HintScribble = b;
										HintScribbleChange = true;
										HintValue = 0;
										HintCategory = 4;
										MasterPossibilities[pos1_1][g][b] = false;
										return true;
									}
									if (MasterPossibilities[pos2_1][g][b]) {
										if (level == 2) {
											//Highlight the XWing cells
											HintCells[pos1_1][a] = true;
											HintCells[pos1_2][d] = true;
											HintCells[pos2_1][a] = true;
											HintCells[pos2_2][d] = true;
										}
										//Identify the element with the deductible scribble and eliminate it
										HintCells[pos2_1][g] = true;
										HintRow = pos2_1;
										HintColumn = g;
										HintScribble = b;
										HintScribbleChange = true;
										HintCategory = 4;
										HintValue = 0;
										MasterPossibilities[pos2_1][g][b] = false;
										return true;
									}
								}
							}
						}
					}
				}
			}
		}

		//if we get this far, XWing elimination was not found
		return false;
	}

	/**
	 * Checks every cell to see what scribble values are available from the
	 * values in its row, column and block. Stores the information in the
	 * 3D boolean array possibilities[row][column][value], where each element
	 * represents whether or not this number can exist in that cell.
	 * 
	 * @param p The Puzzle object we are working with
	 */
	private static void setPossibilities(Puzzle p) {
		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++)
				for (int c=1; c<10; c++) {
					// A filled cell gets no candidates at all. A blank cell gets value c at index
					// c-1 unless c is already in its row, column or block.
					possibilities[a][b][c-1] = (p.getCell(a, b).getValue()==0 && !ValueInRow(p,a,c) && !ValueInColumn(p,b,c) && !ValueInBlock(p,a,b,c));
				}
		}
	}

	/**
	 * Loops every cell in the grid, and checks their scribble values against the
	 * calculated possibilities to see if they contain any that are contradictions.
	 *
	 * @param p The Puzzle object we are working with
	 * @return true if an incorrect scribble was found
	 */
	private static Boolean ScribbleErrors(Puzzle p) {
		setPossibilities(p);
		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++) {
				if (p.getCell(a, b).getValue()==0) {
					for (int c=0; c<9; c++) {
						// Only scribbles of values already placed in the cell's row, column or
						// block count as wrong here. A scribble ruled out only by a harder
						// strategy does not.
						if (p.getCell(a, b).getScribble(c) && !possibilities[a][b][c]) {
							HintCells[a][b] = true;
							HintRow = a;
							HintColumn = b;
							HintScribble = c;
							// Marking a scribble change lets RevealValue remove this scribble at
							// level 3.
							HintScribbleChange = true;
							HintValue = 0;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Replaces the current user scribbles with the basic possible scribbles.
	 *
	 * @param p The Puzzle object we are working with
	 * @param uiframe The frame to notify of the change
	 */
	public static void ShowMostBasicScribbles (Puzzle p, UIFrame uiframe) {
		// The puzzle as it was before the scribbles change is what changeMade receives.
		workPuzzle = p.clone();
		setPossibilities(p);
		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++) {
				for (int c=0; c<9; c++) {
					// Filled cells have no possibilities, so all their scribbles are cleared.
					if ( possibilities[a][b][c] ) {
						//possibilities holds only the basic scribbles
						p.getCell(a, b).setScribble(c, true);
					} else {
						//remove scribbles set in cell that should not be
						p.getCell(a, b).setScribble(c, false);
					}
				}
			}
		}
		uiframe.changeMade(workPuzzle);
	}

	/**
	 * Looks for a blank cell without any scribbles. At level 2 the basic
	 * scribbles are filled into that cell and it is marked, at level 3 the
	 * basic scribbles are filled into the whole grid.
	 *
	 * @param p The Puzzle object we are working with
	 * @param level The level of hint
	 * @param uiframe The frame we are using for display
	 * @return True if a cell with no scribbles is found. False otherwise.
	 */
	private static boolean NotUsingScribbles(Puzzle p, int level, UIFrame uiframe) {

		for (int a=0; a<9; a++) {
			for (int b=0; b<9; b++) {
				if (p.getCell(a, b).getValue()==0) {
					//go through all the scribbles in this cell and stop if there is one
					boolean scribble = false;
					for (int c=0; c<9; c++) {
						// A single scribble is enough for the cell to count as using scribbles.
						if (p.getCell(a, b).getScribble(c)) {
							scribble = true; break;
						}
					}

					if (!scribble) {
						// HintValue 0 and no scribble change mean RevealValue leaves the cell
						// blank and its scribbles as set here.
						HintValue = 0;
						HintScribbleChange = false;
						HintRow = a;
						HintColumn = b;
						if (level==2) {

							setPossibilities(p);

							for (int d=0; d<9; d++) {
								if (possibilities[a][b][d]) {
									p.getCell(a, b).setScribble(d, true);
								}
							}
							// The cell is marked on the puzzle directly, not in HintCells.
							// SetHintCells only adds markers, so this one stays.
							p.getCell(a, b).setHintSelected(true);
						}
						if (level==3) {
							ShowMostBasicScribbles(p,uiframe);
						}

						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks the grid for XYWing eliminations. A pivot cell with candidates
	 * x and y is paired with a cell with candidates x and z in its row or
	 * column, and a third cell with candidates y and z is searched for. Cells
	 * seeing both pincers can have the scribble z eliminated.
	 * @param level The level of hint - below 3 the wing cells are highlighted too
	 * @return Boolean value - true if an XYWing was found, false otherwise
	 */
	private static boolean XYWing(int level) {

		for (int a=0; a < 9; a++) {
			for (int b=0; b < 9; b++) { //for a pivot cell
				int CellOptionCount = 0;
				int x = -1;
				int y = -1;

				//Find the candidates of the pivot cell
				for (int c=0;c < 9; c++) {
					if (MasterPossibilities[a][b][c]) {
						CellOptionCount++;
						// x is the lower candidate index and y the higher, and the pivot must have
						// exactly two.
						if (x==-1) {		//store the first candidate
							x = c;
						}
						if ((y==-1) && (x!=c)) {	//store the second candidate
							y = c;
						}
					}
				}
				//If 2 scribbles only, the cell can be a pivot
				if (CellOptionCount == 2) {
					//Look along the row for a pincer sharing x with the pivot
					for (int d=0;d < 9; d++) {
						if (d != b) {
							CellOptionCount = 0;
							int w = -1;
							int v = -1;
							for (int e=0; e < 9; e++) {
								if (MasterPossibilities[a][d][e]) {
									CellOptionCount++;
									if (w==-1) {
										w = e;
									}
									if ((v==-1) && (w!=e)) {
										v = e;
									}
								}
							}
							// The first pincer shares x with the pivot, and its other candidate is
							// z. If the pivot holds x this pincer holds z, and if it holds y the
							// second pincer {y, z} holds z. So a cell seeing both pincers cannot
							// hold z.
							if ((CellOptionCount == 2) && ((w == x) || (v == x))){
								//z is the other candidate of the pincer
								int z = 0;
								if (w == x) {
									z = v;
								} else {
									z = w;
								}

								//Look for the second pincer in the pivot's block
								for (int f = (3*(a/3)); f < (3+(3*(a/3))); f++) {
									for (int g = (3*(b/3)); g < (3+(3*(b/3))); g++) {
										if (f != a) {
											w = -1;
											v = -1;
											CellOptionCount = 0;
											for (int h=0; h < 9; h++) {
												if (MasterPossibilities[f][g][h]) {
													CellOptionCount++;
													if (w==-1) {
														w = h;
													}
													if ((v==-1) && (w!=h)) {
														v = h;
													}
												}
											}
											// With w != v this accepts exactly the set {y, z}. If
											// z equals y, no cell can match.
											if ((CellOptionCount == 2) && ((v == y) || (v == z)) && ((w == y) || (w == z))) {
												System.out.println("FOUND AN XYWING");
												for (int i = 3*(d/3); i < 3+(3*(d/3)); i++) {
													if (MasterPossibilities[f][i][z] && (i != g)) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[a][d] = true;
															HintCells[f][g] = true;
														}
														//Identify the element with the deductible scribble and eliminate it
														HintCells[f][i] = true;
														HintValue = 0;
														HintRow = f;
														HintColumn = i;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[f][i][z] = false;
														System.out.println("XYWING 1");
														return true;
													}
												}
												for (int j = 3*(b/3); j < 3+(3*(b/3)); j++) {
													if ((j != b) && (MasterPossibilities[a][j][z]) && (j != d)) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[a][d] = true;
															HintCells[f][g] = true;
														}
														HintCells[a][j] = true;
														HintValue = 0;
														HintRow = a;
														HintColumn = j;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[a][j][z] = false;
														System.out.println("XYWING 2");
														return true;
													}
												}
											}
										}
									}
								}

								//Look for the second pincer in the first pincer's block
								for (int f = (3*(a/3)); f < (3+(3*(a/3))); f++) {
									for (int g = (3*(d/3)); g < (3+(3*(d/3))); g++) {
										if (f != a) {
											w = -1;
											v = -1;
											CellOptionCount = 0;
											for (int h=0; h < 9; h++) {
												if (MasterPossibilities[f][g][h]) {
													CellOptionCount++;
													if (w==-1) {
														w = h;
													}
													if ((v==-1) && (w!=h)) {
														v = h;
													}
												}
											}
											if ((CellOptionCount == 2) && ((v == y) || (v == z)) && ((w == y) || (w == z))) {
												for (int i = 3*(b/3); i < 3+(3*(b/3)); i++) {
													if (MasterPossibilities[f][i][z] && (i != g)) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[a][d] = true;
															HintCells[f][g] = true;
														}
														//Identify the element with the deductible scribble and eliminate it
														HintCells[f][i] = true;
														HintValue = 0;
														HintRow = f;
														HintColumn = i;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[f][i][z] = false;
														System.out.println("XYWING 3");
														return true;
													}
												}
												for (int j = 3*(d/3); j < 3+(3*(d/3)); j++) {
													if ((j != d) && (MasterPossibilities[a][j][z])) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[a][d] = true;
															HintCells[f][g] = true;
														}
														HintCells[a][j] = true;
														HintValue = 0;
														HintRow = a;
														HintColumn = j;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[a][j][z] = false;
														System.out.println("XYWING 4");
														return true;
													}
												}
											}
										}
									}
								}

								//Look for the second pincer in the pivot's column
								for (int f=0; f < 9; f++) {
									// The pivot itself is also scanned here but never matches,
									// since its candidates are {x, y} and z differs from x.
									CellOptionCount = 0;
									w = -1;
									v = -1;
									for (int h=0; h < 9; h++) {
										if (MasterPossibilities[f][b][h]) {
											CellOptionCount++;
											if (w==-1) {
												w = h;
											}
											if ((v==-1) && (w!=h)) {
												v = h;
											}
										}
									}
									// The eliminated cell (f, d) shares row f with the second
									// pincer (f, b) and column d with the first pincer (a, d).
									if ((CellOptionCount == 2) && ((v == y) || (v == z)) && ((w == y) || (w == z)) && MasterPossibilities[f][d][z]) {
										if (level < 3) {
											HintCells[a][b] = true;
											HintCells[a][d] = true;
											HintCells[f][b] = true;
										}
										//Identify the element with the deductible scribble and eliminate it
										HintCells[f][d] = true;
										HintRow = f;
										HintColumn = d;
										HintValue = 0;
										HintScribble = z;
										HintScribbleChange = true;
										HintCategory = 3;
										MasterPossibilities[f][d][z] = false;
										System.out.println("XYWING 5");
										return true;
									}
								}

								//Look for the second pincer in the first pincer's column
								for (int f=0; f < 9; f++) {
									CellOptionCount = 0;
									w = -1;
									v = -1;
									for (int h=0; h < 9; h++) {
										if (MasterPossibilities[f][d][h]) {
											CellOptionCount++;
											if (w==-1) {
												w = h;
											}
											if ((v==-1) && (w!=h)) {
												v = h;
											}
										}
									}
									if ((CellOptionCount == 2) && ((v == y) || (v == z)) && ((w == y) || (w == z)) && MasterPossibilities[f][b][z]) {
										if (level < 3) {
											HintCells[a][b] = true;
											HintCells[a][d] = true;
											HintCells[f][d] = true;
										}
										//Identify the element with the deductible scribble and eliminate it
										HintCells[f][b] = true;
										HintRow = f;
										HintColumn = b;
										HintValue = 0;
										HintScribble = z;
										HintScribbleChange = true;
										HintCategory = 3;
										MasterPossibilities[f][b][z] = false;
										System.out.println("XYWING 6");
										return true;
									}
								}
							}
						}
					}

					//Look along the column for a pincer sharing x with the pivot
					for (int d=0;d < 9; d++) {
						if (d != a) {
							CellOptionCount = 0;
							int w = -1;
							int v = -1;
							for (int e=0; e < 9; e++) {
								if (MasterPossibilities[d][b][e]) {
									CellOptionCount++;
									if (w==-1) {
										w = e;
									}
									if ((v==-1) && (w!=e)) {
										v = e;
									}
								}
							}
							if ((CellOptionCount == 2) && ((w == x) || (v == x))){
								//z is the other candidate of the pincer
								int z = 0;
								if (w == x) {
									z = v;
								} else {
									z = w;
								}

								//Look for the second pincer in the pivot's block
								for (int f = (3*(a/3)); f < (3+(3*(a/3))); f++) {
									for (int g = (3*(b/3)); g < (3+(3*(b/3))); g++) {
										if (g != b) {
											w = -1;
											v = -1;
											CellOptionCount = 0;
											for (int h=0; h < 9; h++) {
												if (MasterPossibilities[f][g][h]) {
													CellOptionCount++;
													if (w==-1) {
														w = h;
													}
													if ((v==-1) && (w!=h)) {
														v = h;
													}
												}
											}
											if ((CellOptionCount == 2) && ((v == y) || (v == z)) && ((w == y) || (w == z))) {
												System.out.println("FOUND AN XYWING");
												for (int i = 3*(d/3); i < 3+(3*(d/3)); i++) {
													if ((MasterPossibilities[i][g][z]) && (i != f)) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[d][b] = true;
															HintCells[f][g] = true;
														}
														HintCells[i][g] = true;
														HintValue = 0;
														HintRow = i;
														HintColumn = g;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[i][g][z] = false;
														System.out.println("XYWING 7");
														return true;
													}
												}
												for (int j = 3*(a/3); j < 3+(3*(a/3)); j++) {
													if ((j != a) && (MasterPossibilities[j][b][z]) && (j != a) && (j != d)) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[d][b] = true;
															HintCells[f][g] = true;
														}
														HintCells[j][b] = true;
														HintValue = 0;
														HintRow = j;
														HintColumn = b;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[j][b][z] = false;
														System.out.println("XYWING 8");
														return true;
													}
												}
											}
										}
									}
								}

								//Look for the second pincer in the first pincer's block
								for (int f = (3*(d/3)); f < (3+(3*(d/3))); f++) {
									for (int g = (3*(b/3)); g < (3+(3*(b/3))); g++) {
										if (g != b) {
											w = -1;
											v = -1;
											CellOptionCount = 0;
											for (int h=0; h < 9; h++) {
												if (MasterPossibilities[f][g][h]) {
													CellOptionCount++;
													if (w==-1) {
														w = h;
													}
													if ((v==-1) && (w!=h)) {
														v = h;
													}
												}
											}
											if ((CellOptionCount == 2) && ((v == y) || (v == z)) && ((w == y) || (w == z))) {
												System.out.println("FOUND AN XYWING");
												for (int i = 3*(a/3); i < 3+(3*(a/3)); i++) {
													if (MasterPossibilities[i][g][z] && (i != f)) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[d][b] = true;
															HintCells[f][g] = true;
														}
														HintCells[i][g] = true;
														HintValue = 0;
														HintRow = i;
														HintColumn = g;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[i][g][z] = false;
														System.out.println("XYWING 9");
														return true;
													}
												}
												for (int j = 3*(d/3); j < 3+(3*(d/3)); j++) {
													if ((j != d) && (MasterPossibilities[j][b][z])) {
														if (level < 3) {
															HintCells[a][b] = true;
															HintCells[d][b] = true;
															HintCells[f][g] = true;
														}
														HintCells[j][b] = true;
														HintValue = 0;
														HintRow = j;
														HintColumn = b;
														HintScribble = z;
														HintScribbleChange = true;
														HintCategory = 3;
														MasterPossibilities[j][b][z] = false;
														System.out.println("XYWING 10");
														return true;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}//repeat for next cell in grid
		}
		//if here, no XYWing elims were found
		return false;
	}

	/**
	 * Counts the remaining master possibilities of a cell
	 * @param row The row of the cell
	 * @param column The column of the cell
	 * @return The number of values the cell can still hold
	 */
	private static int MasterCellPossibilities(int row, int column) {
		int Count = 0;

		for (int a = 0; a < 9; a++) {
			if (MasterPossibilities[row][column][a]) Count++;
		}

		return Count;
	}

	/**
	 * Finds the first blank cell in the grid and takes its value from the
	 * generator's solve method. Only used when no other strategy can continue
	 * solving.
	 * @param p The Puzzle object we are working with
	 * @param level The hint level
	 */
	private static void FinalResortHint(Puzzle p, int level) {

		for (int a=0; a < 9; a++) {
			for (int b=0; b < 9; b++) {
				// The first blank cell in row-major order is revealed.
				if (p.getCell(a,b).getValue() == 0) {
					//Solve a copy and take the value of the first empty cell
					workPuzzle = p.clone();
					workPuzzle = Generator.solve(workPuzzle);
					//Identify a hint
					HintCells[a][b] = true;
					HintRow = a;
					HintColumn = b;
					HintValue = workPuzzle.getCell(a, b).getValue();
					HintScribbleChange = false;
					// If the grid has no blank cell, nothing here is set and the hint fields keep
					// their previous values.
					HintCategory = 99;
					return;
				}
			}
		}
	}
}
