/*
 * A fixed-length circular stack of puzzles. push writes at the pointer and wraps to slot 0 at the
 * end, overwriting the oldest entry. pop and peek step back, wrapping to the last slot. Popping
 * past the stored entries yields null from an emptied slot.
 */
package sudoku.ui;

import sudoku.game.Puzzle;

public class FixedPuzzleStack {

    private Puzzle[] stack;
    private int stackPointer = 0;
    private int length;

    public FixedPuzzleStack(int l) {
        this.length = l;
        this.stack = new Puzzle[l];
    }

    /**
     * With length 3, pushes fill slots 0, 1 and 2, then the pointer returns to 0.
     */
    public void push(Puzzle i){
        stack[stackPointer++] = i;
        if(stackPointer > (length - 1)){
            stackPointer = 0;
            //Start stack again
        }
    }

    /**
     * Nulling the slot means a second pop of it returns null.
     */
    public Puzzle pop(){
        stackPointer--;
        if (stackPointer < 0){
            //Stack at floor. Roll to end of array.
            stackPointer = (length - 1);
        }
        Puzzle result = stack[stackPointer];
        stack[stackPointer] = null;
        return result;
    }

    public Puzzle peek(){
        int top = (stackPointer - 1);
        if(top < 0){
            //Stack at floor. Roll to end of array.
            top = (length- 1);
        }
        return stack[top];
    }

    public void clear(){
        stack = new Puzzle[length];
        stackPointer = 0;
    }

}
